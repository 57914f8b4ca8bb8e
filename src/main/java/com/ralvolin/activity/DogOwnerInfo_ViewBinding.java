/*
 * Wires DogOwnerInfo's views: the constructor looks up each required view by id in source, casts
 * it to the field's type and assigns it into target. The three clickable views get debouncing
 * listeners that all forward to onViewClicked, which tells them apart by id. Those three views are
 * also kept here so unbind can detach their listeners. unbind clears every field and listener and
 * may run only once; a second call throws IllegalStateException.
 */
package com.ralvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapDropDown;
import com.obnetix.android.R;

public class DogOwnerInfo_ViewBinding<T extends DogOwnerInfo> implements Unbinder {
  protected T target;

  private View backIconView;

  private View dogImmuneSaveView;

  private View resetPasswordView;

  @UiThread
  public DogOwnerInfo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back_icon, "field 'btnBackIcon' and method 'onViewClicked'");
    target.btnBackIcon = Utils.castView(view, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    backIconView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current click has been
    // handled in that frame, so a rapid double tap is less likely to fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, com.jhworks.library.R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.evDogOwnerPhone = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_phone, "field 'evDogOwnerPhone'", EditText.class);
    target.evDogOwnerNo = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_no, "field 'evDogOwnerNo'", EditText.class);
    target.evDogOwnerName = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_name, "field 'evDogOwnerName'", EditText.class);
    target.dropDogOwnerOrgCode = Utils.findRequiredViewAsType(source, R.id.drop_dog_owner_orgCode, "field 'dropDogOwnerOrgCode'", BootstrapDropDown.class);
    target.evDogOwnerAddress = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_address, "field 'evDogOwnerAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_dog_immune_save, "field 'btnDogImmuneSave' and method 'onViewClicked'");
    target.btnDogImmuneSave = Utils.castView(view, R.id.btn_dog_immune_save, "field 'btnDogImmuneSave'", BootstrapButton.class);
    dogImmuneSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.immuneApplyScrollview = Utils.findRequiredViewAsType(source, R.id.immune_apply_scrollview, "field 'immuneApplyScrollview'", ScrollView.class);
    target.evOrgName = Utils.findRequiredViewAsType(source, R.id.ev_org_name, "field 'evOrgName'", EditText.class);
    target.dropDogOwnerOrgVillage = Utils.findRequiredViewAsType(source, R.id.drop_dog_owner_village, "field 'dropDogOwnerOrgVillage'", BootstrapDropDown.class);
    target.evVillageName = Utils.findRequiredViewAsType(source, R.id.ev_village_name, "field 'evVillageName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'btnResetPassword' and method 'onViewClicked'");
    target.btnResetPassword = Utils.castView(view, R.id.btn_reset_password, "field 'btnResetPassword'", BootstrapButton.class);
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBackIcon = null;
    target.title = null;
    target.btnAddIcon = null;
    target.evDogOwnerPhone = null;
    target.evDogOwnerNo = null;
    target.evDogOwnerName = null;
    target.dropDogOwnerOrgCode = null;
    target.evDogOwnerAddress = null;
    target.btnDogImmuneSave = null;
    target.immuneApplyScrollview = null;
    target.evOrgName = null;
    target.dropDogOwnerOrgVillage = null;
    target.evVillageName = null;
    target.btnResetPassword = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    backIconView.setOnClickListener(null);
    backIconView = null;
    dogImmuneSaveView.setOnClickListener(null);
    dogImmuneSaveView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;

    this.target = null;
  }
}
