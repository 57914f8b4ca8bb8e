/*
 * Looks up the DogEdit screen's views under a root view, stores them in the target's fields and
 * wires three buttons to its onViewClicked handlers. unbind later drops those references and
 * listeners. The constructor must run first. unbind may run only once, because it relies on the
 * non-null target and the saved button views that the constructor left behind.
 */
package com.ralvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapDropDown;
import com.obnetix.android.R;

public class DogEdit_ViewBinding<T extends DogEdit> implements Unbinder {
  /**
   * Holds the bound screen until unbind and is null afterwards, which is how a repeat unbind is
   * detected.
   */
  protected T target;

  /**
   * Views that get listeners are kept here so that unbind can still detach the listeners after the
   * target's fields are cleared.
   */
  private View btnDogImmuneSaveView;

  private View btnBackView;

  private View btnDogImmuneTakePhotoView;

  @UiThread
  public DogEdit_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another type,
    // and the quoted field name goes into that error. A layout change that drops or retypes one of
    // these ids therefore fails here at bind time.
    target.gdPhoto = Utils.findRequiredViewAsType(source, R.id.gd_photo, "field 'gdPhoto'", GridView.class);
    target.btnBackIcon = Utils.findRequiredViewAsType(source, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.evDogNo = Utils.findRequiredViewAsType(source, R.id.ev_dog_no, "field 'evDogNo'", EditText.class);
    target.dropDogName = Utils.findRequiredViewAsType(source, R.id.drop_dog_name, "field 'dropDogName'", BootstrapDropDown.class);
    target.evDogLooks = Utils.findRequiredViewAsType(source, R.id.ev_dog_looks, "field 'evDogLooks'", EditText.class);
    target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nick_name, "field 'edtNickName'", EditText.class);
    target.evDogCreateTime = Utils.findRequiredViewAsType(source, R.id.ev_dog_createTime, "field 'evDogCreateTime'", EditText.class);
    target.evDogWeight = Utils.findRequiredViewAsType(source, R.id.ev_dog_weight, "field 'evDogWeight'", EditText.class);
    target.evDogComment = Utils.findRequiredViewAsType(source, R.id.ev_dog_comment, "field 'evDogComment'", EditText.class);
    // One local is reused for the three buttons, so each can be both cast into its field and given
    // a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_dog_immune_save, "field 'btnDogImmuneSave' and method 'onViewClicked'");
    target.btnDogImmuneSave = Utils.castView(view, R.id.btn_dog_immune_save, "field 'btnDogImmuneSave'", BootstrapButton.class);
    btnDogImmuneSaveView = view;
    // DebouncingOnClickListener ignores a rapid second tap, so a quick double tap on save does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Save and back both pass the clicked view, so one handler serves both and has the view to
        // tell which one was pressed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", BootstrapButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.immuneApplyScrollview = Utils.findRequiredViewAsType(source, R.id.immune_apply_scrollview, "field 'immuneApplyScrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_dog_immune_take_photo, "field 'btnDogImmuneTakePhoto' and method 'onViewClicked'");
    target.btnDogImmuneTakePhoto = Utils.castView(view, R.id.btn_dog_immune_take_photo, "field 'btnDogImmuneTakePhoto'", BootstrapButton.class);
    btnDogImmuneTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The take-photo button calls the no-argument overload instead, so its handler receives no
        // view.
        target.onViewClicked();
      }
    });
    target.dogState = Utils.findRequiredViewAsType(source, R.id.dog_state, "field 'dogState'", BootstrapDropDown.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gdPhoto = null;
    target.btnBackIcon = null;
    target.title = null;
    target.btnAddIcon = null;
    target.evDogNo = null;
    target.dropDogName = null;
    target.evDogLooks = null;
    target.edtNickName = null;
    target.evDogCreateTime = null;
    target.evDogWeight = null;
    target.evDogComment = null;
    target.btnDogImmuneSave = null;
    target.btnBack = null;
    target.immuneApplyScrollview = null;
    target.btnDogImmuneTakePhoto = null;
    target.dogState = null;

    // The anonymous listeners capture target, so they are removed from the saved views before the
    // binding lets go of the screen.
    btnDogImmuneSaveView.setOnClickListener(null);
    btnDogImmuneSaveView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDogImmuneTakePhotoView.setOnClickListener(null);
    btnDogImmuneTakePhotoView = null;

    // Clearing target last marks the binding as spent for the check above.
    this.target = null;
  }
}
