/*
 * Connects ScanOwnerInfoActivity's ten annotated fields to views of its layout and routes the back
 * and dog-list buttons to its onViewClicked. The constructor resolves every view by id from the
 * given root. It keeps the two clickable views in fields so that unbind can detach their
 * listeners. unbind then nulls every target field and the target itself, so a second call throws.
 */
package com.ralvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.obnetix.android.R;

public class ScanOwnerInfoActivity_ViewBinding<T extends ScanOwnerInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener after the target's own field has been
   * nulled.
   */
  private View btnBackIconView;

  private View btnDogListView;

  @UiThread
  public ScanOwnerInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two-step lookup keeps the raw View for the listener. castView then checks that it is an
    // ImageView, throwing if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.btn_back_icon, "field 'btnBackIcon' and method 'onViewClicked'");
    target.btnBackIcon = Utils.castView(view, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    btnBackIconView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after an accepted one,
    // before the main thread re-enables clicks. A quick double tap therefore calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.evDogOwnerPhone = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_phone, "field 'evDogOwnerPhone'", EditText.class);
    target.evDogOwnerNo = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_no, "field 'evDogOwnerNo'", EditText.class);
    target.evDogOwnerName = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_name, "field 'evDogOwnerName'", EditText.class);
    target.evOrgName = Utils.findRequiredViewAsType(source, R.id.ev_org_name, "field 'evOrgName'", EditText.class);
    target.evVillageName = Utils.findRequiredViewAsType(source, R.id.ev_village_name, "field 'evVillageName'", EditText.class);
    target.evDogOwnerAddress = Utils.findRequiredViewAsType(source, R.id.ev_dog_owner_address, "field 'evDogOwnerAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_dog_list, "field 'btnDogList' and method 'onViewClicked'");
    target.btnDogList = Utils.castView(view, R.id.btn_dog_list, "field 'btnDogList'", BootstrapButton.class);
    btnDogListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBackIcon = null;
    target.btnAddIcon = null;
    target.title = null;
    target.evDogOwnerPhone = null;
    target.evDogOwnerNo = null;
    target.evDogOwnerName = null;
    target.evOrgName = null;
    target.evVillageName = null;
    target.evDogOwnerAddress = null;
    target.btnDogList = null;

    // Removing the listeners cuts the path from the views back to the target, which each listener
    // holds through the final constructor parameter.
    btnBackIconView.setOnClickListener(null);
    btnBackIconView = null;
    btnDogListView.setOnClickListener(null);
    btnDogListView = null;

    this.target = null;
  }
}
