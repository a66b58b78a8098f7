/*
 * Binds the dialog_single_choose_do_main layout: title, cancel and confirm text views, a divider,
 * two RadioGroups and five RadioButtons. inflate creates the view tree and hands its root to bind,
 * which resolves all eleven children in a fixed order and calls the private constructor only if
 * none is missing. The binding keeps no selection state; which button is checked is read from the
 * views themselves.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class DialogSingleChooseDoMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final View lineView;

  /**
   * The five RadioButtons are held as separate fields; this class does not record which RadioGroup
   * each one sits in, so that comes only from the layout.
   */
  @NonNull
  public final RadioButton rbFormal;

  @NonNull
  public final RadioButton rbFormalIot;

  @NonNull
  public final RadioButton rbTest;

  @NonNull
  public final RadioButton rbTestCao;

  @NonNull
  public final RadioButton rbTestIot;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RadioGroup rgIot;

  @NonNull
  public final TextView titleTv;

  private DialogSingleChooseDoMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView confirmTv, @NonNull View lineView,
      @NonNull RadioButton rbFormal, @NonNull RadioButton rbFormalIot, @NonNull RadioButton rbTest,
      @NonNull RadioButton rbTestCao, @NonNull RadioButton rbTestIot, @NonNull RadioGroup rg,
      @NonNull RadioGroup rgIot, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.lineView = lineView;
    this.rbFormal = rbFormal;
    this.rbFormalIot = rbFormalIot;
    this.rbTest = rbTest;
    this.rbTestCao = rbTestCao;
    this.rbTestIot = rbTestIot;
    this.rg = rg;
    this.rgIot = rgIot;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleChooseDoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleChooseDoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout's root, which
    // bind casts to LinearLayout; had the inflater attached it, the returned view would be parent.
    View root = inflater.inflate(R.layout.dialog_single_choose_do_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleChooseDoMainBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Ids in the layout use underscores, as rb_formal here, while the fields use camel case, so
      // search the layout for rb_formal rather than rbFormal.
      id = R.id.rb_formal;
      RadioButton rbFormal = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbFormal == null) {
        break missingId;
      }

      id = R.id.rb_formal_iot;
      RadioButton rbFormalIot = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbFormalIot == null) {
        break missingId;
      }

      id = R.id.rb_test;
      RadioButton rbTest = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTest == null) {
        break missingId;
      }

      id = R.id.rb_test_cao;
      RadioButton rbTestCao = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTestCao == null) {
        break missingId;
      }

      id = R.id.rb_test_iot;
      RadioButton rbTestIot = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTestIot == null) {
        break missingId;
      }

      // In DialogSingleTwoBinding the same R.id.rg is bound as a LinearLayout; each binding casts
      // by its own layout, so the id alone does not fix the view type.
      id = R.id.rg;
      RadioGroup rg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rg_iot;
      RadioGroup rgIot = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgIot == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogSingleChooseDoMainBinding((LinearLayout) rootView, cancelTv, confirmTv,
          lineView, rbFormal, rbFormalIot, rbTest, rbTestCao, rbTestIot, rg, rgIot, titleTv);
    }
    // With ten lookups before titleTv, a layout lacking both rb_test and rg reports rb_test, since
    // it is tried first and the break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
