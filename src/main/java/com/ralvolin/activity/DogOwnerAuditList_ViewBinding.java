/*
 * Binds DogOwnerAuditList's annotated view fields from a root view, routes the find button to
 * onViewClicked, and undoes both in unbind. If any listed id is missing or of the wrong type, the
 * constructor throws during the lookup instead of leaving a null field.
 */
package com.ralvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnetix.android.R;

public class DogOwnerAuditList_ViewBinding <T extends DogOwnerAuditList> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the find button's listener.
   */
  private View btnFindView;

  @UiThread
  public DogOwnerAuditList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.btnBackIcon = Utils.findRequiredViewAsType(source, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_find, "method 'onViewClicked'");
    btnFindView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not start
    // two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBackIcon = null;
    target.title = null;
    target.btnAddIcon = null;
    target.recyclerView = null;
    target.edtPhone = null;
    target.edtName = null;

    btnFindView.setOnClickListener(null);
    btnFindView = null;

    this.target = null;
  }
}
