/*
 * Binds ArticleQuery's four view fields by id and clears them on unbind. The constructor runs on
 * the UI thread and needs a view hierarchy that contains all four ids. unbind can succeed only
 * once.
 */
package com.ralvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnetix.android.R;

public class ArticleQuery_ViewBinding<T extends ArticleQuery> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleQuery_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type; the quoted field name
    // is used in that error message.
    target.btnBackIcon = Utils.findRequiredViewAsType(source, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.jhworks.library.R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.jhworks.library.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBackIcon = null;
    target.title = null;
    target.btnAddIcon = null;
    target.recyclerView = null;

    // Dropping the reference marks this binding as spent.
    this.target = null;
  }
}
