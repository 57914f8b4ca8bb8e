/*
 * Attaches the twelve views of the application form to an ImmuneApplyEdit's fields and detaches
 * them later. The constructor resolves each id in the source view with a required, type-checked
 * lookup, so binding fails at once if the layout lacks one. unbind nulls the same twelve fields
 * and the target reference, after which another call throws.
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
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.obnetix.android.R;

public class ImmuneApplyEdit_ViewBinding<T extends ImmuneApplyEdit> implements Unbinder {
  protected T target;

  @UiThread
  public ImmuneApplyEdit_ViewBinding(T target, View source) {
    this.target = target;

    target.btnBackIcon = Utils.findRequiredViewAsType(source, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    // title is the only id taken from the library's R class. Every other id here belongs to the
    // app's R.
    target.title = Utils.findRequiredViewAsType(source, com.jhworks.library.R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.tvApplyFlowNo = Utils.findRequiredViewAsType(source, R.id.tv_apply_flow_no, "field 'tvApplyFlowNo'", EditText.class);
    target.evApplyUser = Utils.findRequiredViewAsType(source, R.id.ev_apply_user, "field 'evApplyUser'", EditText.class);
    target.evApplyDate = Utils.findRequiredViewAsType(source, R.id.ev_apply_date, "field 'evApplyDate'", EditText.class);
    target.evApplyQuantity = Utils.findRequiredViewAsType(source, R.id.ev_apply_quantity, "field 'evApplyQuantity'", EditText.class);
    target.evApplyStatus = Utils.findRequiredViewAsType(source, R.id.ev_apply_status, "field 'evApplyStatus'", EditText.class);
    target.evApplyAuditUser = Utils.findRequiredViewAsType(source, R.id.ev_apply_audit_user, "field 'evApplyAuditUser'", EditText.class);
    target.btnImmuneSave = Utils.findRequiredViewAsType(source, R.id.btn_immune_save, "field 'btnImmuneSave'", BootstrapButton.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BootstrapButton.class);
    // The scroll view is bound last although it is declared first. Order does not matter because
    // each lookup is independent of the others.
    target.immuneApplyScrollview = Utils.findRequiredViewAsType(source, R.id.immune_apply_scrollview, "field 'immuneApplyScrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a repeated unbind stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBackIcon = null;
    target.title = null;
    target.btnAddIcon = null;
    target.tvApplyFlowNo = null;
    target.evApplyUser = null;
    target.evApplyDate = null;
    target.evApplyQuantity = null;
    target.evApplyStatus = null;
    target.evApplyAuditUser = null;
    target.btnImmuneSave = null;
    target.btnBack = null;
    target.immuneApplyScrollview = null;

    this.target = null;
  }
}
