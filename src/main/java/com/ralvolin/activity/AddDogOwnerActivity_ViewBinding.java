/*
 * Connects AddDogOwnerActivity's fields to views under the given root by id and routes the back
 * and save buttons to its onViewClicked. The constructor looks up each view as required and casts
 * it to the field's type. unbind reverses this by nulling every field and both click listeners,
 * and it may run only once per binding.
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

public class AddDogOwnerActivity_ViewBinding<T extends AddDogOwnerActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners later.
   */
  private View btnBackIconView;

  private View btnDogImmuneSaveView;

  @UiThread
  public AddDogOwnerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout. The text
    // names both the field and the method because this view feeds both.
    view = Utils.findRequiredView(source, R.id.btn_back_icon, "field 'btnBackIcon' and method 'onViewClicked'");
    target.btnBackIcon = Utils.castView(view, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    btnBackIconView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.evDogOwnerPhone = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_phone, "field 'evDogOwnerPhone'", EditText.class);
    target.evDogOwnerNo = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_no, "field 'evDogOwnerNo'", EditText.class);
    target.evDogOwnerName = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_name, "field 'evDogOwnerName'", EditText.class);
    target.dropDogOwnerOrgCode = Utils.findRequiredViewAsType(source, R.id.drop_dog_owner_orgCode, "field 'dropDogOwnerOrgCode'", BootstrapDropDown.class);
    target.evDogOwnerAddress = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_address, "field 'evDogOwnerAddress'", EditText.class);
    // Same pattern as the back icon: the save button is kept for unbind and sends its clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_dog_immune_save, "field 'btnDogImmuneSave' and method 'onViewClicked'");
    target.btnDogImmuneSave = Utils.castView(view, R.id.btn_dog_immune_save, "field 'btnDogImmuneSave'", BootstrapButton.class);
    btnDogImmuneSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.immuneApplyScrollview = Utils.findRequiredViewAsType(source, R.id.immune_apply_scrollview, "field 'immuneApplyScrollview'", ScrollView.class);
    target.evOrgName = Utils.findRequiredViewAsType(source, R.id.ev_org_name, "field 'evOrgName'", EditText.class);
    target.dropDogOwnerOrgVillage = Utils.findRequiredViewAsType(source, R.id.drop_dog_owner_village, "field 'dropDogOwnerOrgVillage'", BootstrapDropDown.class);
    target.evVillageName = Utils.findRequiredViewAsType(source, R.id.ev_village_name, "field 'evVillageName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is cleared so the activity no longer holds its views.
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

    // Listeners are removed before the references are dropped, so the buttons no longer call back
    // into the activity.
    btnBackIconView.setOnClickListener(null);
    btnBackIconView = null;
    btnDogImmuneSaveView.setOnClickListener(null);
    btnDogImmuneSaveView = null;

    this.target = null;
  }
}
