/*
 * Connects the login activity's fields to their views and sends all three button clicks to its
 * onViewClicked, then undoes both on unbind. The constructor looks up each required view in the
 * source and casts the buttons to BootstrapButton. It keeps the raw button views so that unbind
 * can detach their listeners. Unbind nulls the activity's fields, clears the listeners and drops
 * the target, so a second unbind throws.
 */
package com.ralvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.obnetix.android.R;

public class DogOwnerLoginActivity_ViewBinding<T extends DogOwnerLoginActivity> implements Unbinder {
  protected T target;

  private View loginView;

  private View registerView;

  private View loginInfoButtonView;

  @UiThread
  public DogOwnerLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has a different type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", BootstrapEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", BootstrapEditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", BootstrapButton.class);
    // The raw view is kept in this binder so its listener can still be removed after the activity
    // field is nulled.
    loginView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on the main thread, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", BootstrapButton.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The register and information buttons share the same target method; onViewClicked tells
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_info_button, "field 'loginInfoButton' and method 'onViewClicked'");
    target.loginInfoButton = Utils.castView(view, R.id.login_info_button, "field 'loginInfoButton'", BootstrapButton.class);
    loginInfoButtonView = view;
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
    // A null target means unbind has already run; a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.password = null;
    target.login = null;
    target.register = null;
    target.loginInfoButton = null;

    // Listeners are cleared before the view references are dropped, since the stored views are the
    // only way back to them.
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginInfoButtonView.setOnClickListener(null);
    loginInfoButtonView = null;

    // Clearing the target last arms the check above for any later call.
    this.target = null;
  }
}
