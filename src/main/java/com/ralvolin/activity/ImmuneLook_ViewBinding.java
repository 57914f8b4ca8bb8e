/*
 * Binds the back icon, title, add icon and WebView to an ImmuneLook, failing on any missing or
 * wrongly typed view. unbind nulls the four fields and the target; a second call throws
 * IllegalStateException.
 */
package com.ralvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnetix.android.R;

public class ImmuneLook_ViewBinding<T extends ImmuneLook> implements Unbinder {
  protected T target;

  @UiThread
  public ImmuneLook_ViewBinding(T target, View source) {
    this.target = target;

    target.btnBackIcon = Utils.findRequiredViewAsType(source, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.jhworks.library.R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    // The WebView is looked up by the app's webview id, which must be a WebView in the layout, or
    // binding fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBackIcon = null;
    target.title = null;
    target.btnAddIcon = null;
    target.webView = null;

    this.target = null;
  }
}
