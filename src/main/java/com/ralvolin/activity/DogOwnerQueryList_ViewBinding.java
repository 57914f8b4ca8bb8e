/*
 * Connects the owner list activity's seven view fields to views in the source layout and clears
 * them again on unbind. Unlike the login binder, it attaches no listeners, because the activity
 * sets its own click handlers in onCreate after binding. Each lookup fails with the quoted field
 * name if the id is missing or the view has a different type. Because the target is cleared at the
 * end of unbind, a second call throws.
 */
package com.ralvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnetix.android.R;

public class DogOwnerQueryList_ViewBinding<T extends DogOwnerQueryList> implements Unbinder {
  protected T target;

  @UiThread
  public DogOwnerQueryList_ViewBinding(T target, View source) {
    this.target = target;

    // Every view is required; none of these lookups allows a missing view.
    target.btnBackIcon = Utils.findRequiredViewAsType(source, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.btnFind = Utils.findRequiredViewAsType(source, R.id.btn_find, "field 'btnFind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the bound view fields are nulled; the activity's adapter and orgCode fields are left as
    // they are.
    target.btnBackIcon = null;
    target.title = null;
    target.btnAddIcon = null;
    target.recyclerView = null;
    target.edtPhone = null;
    target.edtName = null;
    target.btnFind = null;

    this.target = null;
  }
}
