/*
 * Connects LoginActivity's annotated view fields to the views in its layout and wires the owner
 * sign-in button to onViewClicked; unbind reverses this. The constructor fills each field by id,
 * and it keeps the one clickable view so that the view's listener can be removed when the binding
 * is cleared.
 */
package com.ralvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.obnetix.android.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the owner sign-in button so unbind can detach the click listener, which captures target.
   */
  private View view2131296345;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different class, so a layout that drops one of these ids fails at bind time.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", BootstrapEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", BootstrapEditText.class);
    target.emailSignInButton = Utils.findRequiredViewAsType(source, R.id.email_sign_in_button, "field 'emailSignInButton'", BootstrapButton.class);
    target.emailLoginForm = Utils.findRequiredViewAsType(source, R.id.email_login_form, "field 'emailLoginForm'", LinearLayout.class);
    target.loginForm = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'loginForm'", ScrollView.class);
    View view = Utils.findRequiredView(source, R.id.dog_owner_sign, "field 'dogOwnerSign' and method 'onViewClicked'");
    target.dogOwnerSign = Utils.castView(view, R.id.dog_owner_sign, "field 'dogOwnerSign'", BootstrapButton.class);
    view2131296345 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first, so a double tap opens the owner sign-in screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.email = null;
    target.password = null;
    target.emailSignInButton = null;
    target.emailLoginForm = null;
    target.loginForm = null;
    target.dogOwnerSign = null;
    target.versionName = null;

    // The listener is removed before the field is dropped, because it holds a reference to target.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;

    this.target = null;
  }
}
