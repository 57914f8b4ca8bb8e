/*
 * Binds DogOwnerGridsActivity's six view fields from the root view and releases them in unbind. No
 * click listeners are set here, because the activity attaches its own in onCreate.
 */
package com.ralvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnetix.android.R;

public class DogOwnerGridsActivity_ViewBinding<T extends DogOwnerGridsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DogOwnerGridsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here rather than leaving a null field.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.btnBackIcon = Utils.findRequiredViewAsType(source, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.btnQuitIcon = Utils.findRequiredViewAsType(source, R.id.btn_quit_icon, "field 'btnQuitIcon'", ImageView.class);
    target.immuneQCode = Utils.findRequiredViewAsType(source, R.id.immune_qr_code, "field 'immuneQCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.btnBackIcon = null;
    target.title = null;
    target.btnAddIcon = null;
    target.btnQuitIcon = null;
    target.immuneQCode = null;

    this.target = null;
  }
}
