/*
 * Binds the back icon, title, add icon and RecyclerView onto an ImmuneApplyQuery and clears them
 * on unbind. Each lookup is required and type-checked against the source view. unbind nulls all
 * four fields and the target, so calling it twice throws IllegalStateException.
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

public class ImmuneApplyQuery_ViewBinding<T extends ImmuneApplyQuery> implements Unbinder {
  protected T target;

  @UiThread
  public ImmuneApplyQuery_ViewBinding(T target, View source) {
    this.target = target;

    target.btnBackIcon = Utils.findRequiredViewAsType(source, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, com.jhworks.library.R.id.title, "field 'barTitle'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    // recycler_view and title come from the library's R class, matching the ids the activity's
    // annotations resolve to.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.jhworks.library.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBackIcon = null;
    target.barTitle = null;
    target.btnAddIcon = null;
    target.recyclerView = null;

    this.target = null;
  }
}
