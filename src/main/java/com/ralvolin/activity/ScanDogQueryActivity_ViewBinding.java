/*
 * Binds four views of a ScanDogQueryActivity layout to the activity's fields and clears them
 * again. The constructor looks up each view by id in the given root. unbind nulls those fields and
 * drops the target reference, so it can succeed only once per binding.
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

public class ScanDogQueryActivity_ViewBinding<T extends ScanDogQueryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanDogQueryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, so the
    // layout and the field types must agree.
    target.btnBackIcon = Utils.findRequiredViewAsType(source, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBackIcon = null;
    target.title = null;
    target.btnAddIcon = null;
    target.recyclerView = null;

    this.target = null;
  }
}
