/*
 * Finds the four views used by ScanDogImmuneQueryActivity by id and assigns them to its fields,
 * failing if any view is missing or has another type. No click listeners are attached here,
 * because the activity sets its own in onCreate. unbind clears the fields and throws
 * IllegalStateException if called a second time.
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

public class ScanDogImmuneQueryActivity_ViewBinding<T extends ScanDogImmuneQueryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanDogImmuneQueryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnBackIcon = Utils.findRequiredViewAsType(source, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBackIcon = null;
    target.btnAddIcon = null;
    target.title = null;
    target.recyclerView = null;

    this.target = null;
  }
}
