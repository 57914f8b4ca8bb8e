/*
 * Binds the DogImmuneEdit screen's views from a root view into the target's fields and wires only
 * the save button to a click handler. unbind later clears the fields and that listener. The
 * constructor has to run before unbind, and unbind can run once, since a second call finds the
 * target already null and throws.
 */
package com.ralvolin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapDropDown;
import com.ralvolin.view.MyAutoCompleteTextView;
import com.obnetix.android.R;

public class DogImmuneEdit_ViewBinding<T extends DogImmuneEdit> implements Unbinder {
  protected T target;

  /**
   * Only the save button gets a listener, so it is the only view kept for unbind to detach.
   */
  private View btnDogImmuneSaveView;

  @UiThread
  public DogImmuneEdit_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws during construction,
    // and the error names the quoted field.
    target.btnBackIcon = Utils.findRequiredViewAsType(source, R.id.btn_back_icon, "field 'btnBackIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnAddIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_icon, "field 'btnAddIcon'", ImageView.class);
    target.evDogImmuneNo = Utils.findRequiredViewAsType(source, R.id.ev_dog_immune_no, "field 'evDogImmuneNo'", EditText.class);
    target.evDogImmuneDog = Utils.findRequiredViewAsType(source, R.id.ev_dog_immune_dog, "field 'evDogImmuneDog'", BootstrapDropDown.class);
    target.evDogImmuneDate = Utils.findRequiredViewAsType(source, R.id.ev_dog_immune_date, "field 'evDogImmuneDate'", EditText.class);
    target.evDogImmuneQuantity = Utils.findRequiredViewAsType(source, R.id.ev_dog_immune_quantity, "field 'evDogImmuneQuantity'", EditText.class);
    target.evDogImmuneUseQuantity = Utils.findRequiredViewAsType(source, R.id.ev_dog_immune_use_quantity, "field 'evDogImmuneUseQuantity'", EditText.class);
    target.evDogImmuneBatch = Utils.findRequiredViewAsType(source, R.id.ev_dog_immune_batch, "field 'evDogImmuneBatch'", EditText.class);
    target.immuneVaccineFactory = Utils.findRequiredViewAsType(source, R.id.immune_vaccine_factory, "field 'immuneVaccineFactory'", BootstrapDropDown.class);
    target.immuneVaccineKind = Utils.findRequiredViewAsType(source, R.id.immune_vaccine_kind, "field 'immuneVaccineKind'", BootstrapDropDown.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_dog_immune_save, "field 'btnDogImmuneSave' and method 'onViewClicked'");
    target.btnDogImmuneSave = Utils.castView(view, R.id.btn_dog_immune_save, "field 'btnDogImmuneSave'", BootstrapButton.class);
    btnDogImmuneSaveView = view;
    // Taps are debounced, so a quick second tap on save is dropped instead of calling the handler
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onViewClicked is called, so the handler is not told which view was
        // clicked.
        target.onViewClicked();
      }
    });
    // The back button is only stored here. Any click behaviour for it has to be set by the target
    // itself.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BootstrapButton.class);
    target.immuneApplyScrollview = Utils.findRequiredViewAsType(source, R.id.immune_apply_scrollview, "field 'immuneApplyScrollview'", ScrollView.class);
    target.XQCode = Utils.findRequiredViewAsType(source, R.id.XQCode, "field 'XQCode'", ImageView.class);
    // The field dogOwnerName is filled from the dog_owner id, so renaming either one means
    // updating this line.
    target.dogOwnerName = Utils.findRequiredViewAsType(source, R.id.dog_owner, "field 'dogOwnerName'", MyAutoCompleteTextView.class);
    target.immuneCountLinearlayout = Utils.findRequiredViewAsType(source, R.id.immune_count_linearlayout, "field 'immuneCountLinearlayout'", LinearLayout.class);
    target.immuneCount = Utils.findRequiredViewAsType(source, R.id.immune_count, "field 'immuneCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBackIcon = null;
    target.title = null;
    target.btnAddIcon = null;
    target.evDogImmuneNo = null;
    target.evDogImmuneDog = null;
    target.evDogImmuneDate = null;
    target.evDogImmuneQuantity = null;
    target.evDogImmuneUseQuantity = null;
    target.evDogImmuneBatch = null;
    target.immuneVaccineFactory = null;
    target.immuneVaccineKind = null;
    target.btnDogImmuneSave = null;
    target.btnBack = null;
    target.immuneApplyScrollview = null;
    target.XQCode = null;
    target.dogOwnerName = null;
    target.immuneCountLinearlayout = null;
    target.immuneCount = null;

    // The listener captures target, so it is removed from the saved view before the screen is
    // released.
    btnDogImmuneSaveView.setOnClickListener(null);
    btnDogImmuneSaveView = null;

    // Nulling target last is what makes the check above fail on later calls.
    this.target = null;
  }
}
