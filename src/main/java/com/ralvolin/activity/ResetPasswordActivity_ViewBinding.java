/*
 * Connects ResetPasswordActivity's annotated fields to the views in its layout and wires both
 * buttons to onViewClicked. The constructor looks up each view by id and fails if a view is
 * missing or has the wrong type. It keeps the two clickable views so unbind can detach their
 * listeners. unbind clears every field and listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.ralvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.obnetix.android.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the back icon's click listener.
   */
  private View view2131296297;

  private View view2131296305;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description string names both
    // for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_back_icon, "field 'btnBackIcon' and method 'onViewClicked'");
    target.btnBackIcon = Utils.castView(view, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    view2131296297 = view;
    // DebouncingOnClickListener filters out repeated taps that arrive together, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_password, "field 'etConfirmNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save_password, "field 'btnSavePassword' and method 'onViewClicked'");
    target.btnSavePassword = Utils.castView(view, R.id.btn_save_password, "field 'btnSavePassword'", BootstrapButton.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBackIcon = null;
    target.btnAddIcon = null;
    target.title = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmNewPassword = null;
    target.btnSavePassword = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // target through the anonymous listeners.
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;

    this.target = null;
  }
}
