/*
 * Wires DogOwnerAudit's fields to views in the given root and hooks both the back icon and the
 * save button to the activity's single onViewClicked, which switches on view id. Each clickable
 * view is looked up once as a plain View, then cast into its typed field. That View is also kept
 * here so unbind can later remove its listener. unbind nulls every field and listener and clears
 * target, so the bound fields must not be used after it.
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
import com.obnetix.android.R;

public class DogOwnerAudit_ViewBinding<T extends DogOwnerAudit> implements Unbinder {
  protected T target;

  private View btnBackIconView;

  private View btnDogImmuneSaveView;

  @UiThread
  public DogOwnerAudit_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_back_icon, "field 'btnBackIcon' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description if
    // the type is wrong.
    target.btnBackIcon = Utils.castView(view, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    btnBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.evDogOwnerPhone = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_phone, "field 'evDogOwnerPhone'", EditText.class);
    target.evDogOwnerNo = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_no, "field 'evDogOwnerNo'", EditText.class);
    target.evDogOwnerName = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_name, "field 'evDogOwnerName'", EditText.class);
    target.evDogOwnerAddress = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_address, "field 'evDogOwnerAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_dog_immune_save, "field 'btnDogImmuneSave' and method 'onViewClicked'");
    target.btnDogImmuneSave = Utils.castView(view, R.id.btn_dog_immune_save, "field 'btnDogImmuneSave'", BootstrapButton.class);
    btnDogImmuneSaveView = view;
    // The save button is debounced, so each accepted click leads to exactly one upload call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.immuneApplyScrollview = Utils.findRequiredViewAsType(source, R.id.immune_apply_scrollview, "field 'immuneApplyScrollview'", ScrollView.class);
    target.evOrgName = Utils.findRequiredViewAsType(source, R.id.ev_org_name, "field 'evOrgName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBackIcon = null;
    target.title = null;
    target.btnAddIcon = null;
    target.evDogOwnerPhone = null;
    target.evDogOwnerNo = null;
    target.evDogOwnerName = null;
    target.evDogOwnerAddress = null;
    target.btnDogImmuneSave = null;
    target.immuneApplyScrollview = null;
    target.evOrgName = null;

    btnBackIconView.setOnClickListener(null);
    btnBackIconView = null;
    btnDogImmuneSaveView.setOnClickListener(null);
    btnDogImmuneSaveView = null;

    this.target = null;
  }
}
