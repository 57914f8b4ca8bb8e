/*
 * Binds seven views of a grid screen onto the fields of a GridsMainActivity and clears them again.
 * The constructor looks each view up by id in the given source view and stores it with its
 * expected type. unbind nulls the same fields and drops the target, so it can run only once per
 * binding.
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

public class GridsMainActivity_ViewBinding<T extends GridsMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GridsMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type. A layout lacking any of these ids therefore fails here, during
    // construction.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.btnBackIcon = Utils.findRequiredViewAsType(source, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    // Only title is resolved from the library's R class. The other ids come from the app's R, so
    // the layout has to use ids from both.
    target.title = Utils.findRequiredViewAsType(source, com.jhworks.library.R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.btnQuitIcon = Utils.findRequiredViewAsType(source, R.id.btn_quit_icon, "field 'btnQuitIcon'", ImageView.class);
    target.immuneQrCode = Utils.findRequiredViewAsType(source, R.id.immune_qr_code, "field 'immuneQrCode'", ImageView.class);
    target.btnScanIcon = Utils.findRequiredViewAsType(source, R.id.btn_scan_icon, "field 'btnScanIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.btnBackIcon = null;
    target.title = null;
    target.btnAddIcon = null;
    target.btnQuitIcon = null;
    target.immuneQrCode = null;
    target.btnScanIcon = null;

    this.target = null;
  }
}
