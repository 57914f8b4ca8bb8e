/*
 * Connects DogOwnerRegister's annotated fields to views in an inflated layout. The constructor
 * looks each id up in source, casts the view to the field's type, stores it on target and wires
 * both buttons to target.onViewClicked. It keeps the target and the two button views so that
 * unbind can null every field, detach both click listeners and drop the target. A second unbind
 * throws IllegalStateException.
 */
package com.ralvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.obnetix.android.R;

public class DogOwnerRegister_ViewBinding<T extends DogOwnerRegister> implements Unbinder {
  protected T target;

  private View view2131298126;

  private View view2131296359;

  @UiThread
  public DogOwnerRegister_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name in its error when the id is missing or the view
    // has a different type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", BootstrapEditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", BootstrapEditText.class);
    // The button is found once as a plain View, then cast for the field and kept in view2131298126
    // so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'onViewClicked'");
    target.sendCodeBtn = Utils.castView(view, R.id.send_code_btn, "field 'sendCodeBtn'", BootstrapButton.class);
    view2131298126 = view;
    // The debouncing wrapper forwards the click to onViewClicked, which tells the two buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_sign_in_button, "field 'emailSignInButton' and method 'onViewClicked'");
    target.emailSignInButton = Utils.castView(view, R.id.email_sign_in_button, "field 'emailSignInButton'", BootstrapButton.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneRegisterForm = Utils.findRequiredViewAsType(source, R.id.phone_register_form, "field 'phoneRegisterForm'", LinearLayout.class);
    target.loginForm = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'loginForm'", ScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.verifyCode = null;
    target.sendCodeBtn = null;
    target.emailSignInButton = null;
    target.phoneRegisterForm = null;
    target.loginForm = null;

    // Listeners are detached so that the views no longer hold the anonymous listeners, which
    // reference target.
    view2131298126.setOnClickListener(null);
    view2131298126 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;

    this.target = null;
  }
}
