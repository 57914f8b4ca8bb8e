/*
 * Binds ArticleLook's six view fields to views under the given root by id, failing when a view is
 * missing or has the wrong type. It attaches no click handlers. unbind clears the fields once.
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

public class ArticleLook_ViewBinding<T extends ArticleLook> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleLook_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to cast to the field's type. The quoted text
    // names the field in the error.
    target.btnBackIcon = Utils.findRequiredViewAsType(source, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tvArticleContent'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here.
    target.btnBackIcon = null;
    target.title = null;
    target.btnAddIcon = null;
    target.tvArticleTitle = null;
    target.tvArticleContent = null;
    target.webView = null;

    // A null target marks this binding as already cleared.
    this.target = null;
  }
}
