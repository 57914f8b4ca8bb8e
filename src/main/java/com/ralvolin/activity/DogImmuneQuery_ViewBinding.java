/*
 * Looks up the DogImmuneQuery screen's nine views under a root view and assigns them to the
 * activity's fields, with no listeners attached. unbind sets them to null again and throws if
 * called a second time.
 */
package com.ralvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnetix.android.R;

public class DogImmuneQuery_ViewBinding<T extends DogImmuneQuery> implements Unbinder {
  protected T target;

  @UiThread
  public DogImmuneQuery_ViewBinding(T target, View source) {
    this.target = target;

    // Every id is required, so a layout that lacks one of them, or holds a view of the wrong type,
    // throws here rather than leaving a null field for onCreate to hit.
    target.btnBackIcon = Utils.findRequiredViewAsType(source, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutFind = Utils.findRequiredViewAsType(source, R.id.layout_find, "field 'layoutFind'", LinearLayout.class);
    target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtPhoneNum'", EditText.class);
    // The field keeps its spelling edtOnwerName, while the layout id is edt_owner_name.
    target.edtOnwerName = Utils.findRequiredViewAsType(source, R.id.edt_owner_name, "field 'edtOnwerName'", EditText.class);
    target.btnFind = Utils.findRequiredViewAsType(source, R.id.btn_find, "field 'btnFind'", Button.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBackIcon = null;
    target.title = null;
    target.btnAddIcon = null;
    target.recyclerView = null;
    target.layoutFind = null;
    target.edtPhoneNum = null;
    target.edtOnwerName = null;
    target.btnFind = null;
    target.tvName = null;

    // With target nulled, the guard above turns any further unbind into an IllegalStateException.
    this.target = null;
  }
}
