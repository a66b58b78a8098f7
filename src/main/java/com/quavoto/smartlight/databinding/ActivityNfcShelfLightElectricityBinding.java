/*
 * Binds the views of the activity_nfc_shelf_light_electricity layout to typed fields, so callers
 * reach them without their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds all sixteen required children by ID, casts each one to its declared
 * type and hands them, with the root, to the private constructor. The fields are final and set
 * only there, so a binding either holds a full set of non-null views or is never created; a
 * missing child ends bind with a NullPointerException instead.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityNfcShelfLightElectricityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so a root of another type throws ClassCastException, and only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView electricityRangeTv;

  @NonNull
  public final TextView electricityRangeValueTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final RelativeLayout ll;

  /**
   * Looked up through R.id.ll_keep_elec, whose underscore name becomes this camelCase field, so
   * search for the underscore form when tracing this view in the layout.
   */
  @NonNull
  public final LinearLayout llKeepElec;

  @NonNull
  public final EditText maxElectricityEt;

  @NonNull
  public final EditText maxPowerEt;

  @NonNull
  public final EditText maxVoltageEt;

  /**
   * Declared with the app's TitleBar type, so the view under this ID must be a TitleBar or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView uuidTv;

  @NonNull
  public final TextView voltageRangeTv;

  @NonNull
  public final TextView voltageRangeValueTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references and does no lookups of its own.
   */
  private ActivityNfcShelfLightElectricityBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull CheckBox cb, @NonNull TextView deviceNameTv, @NonNull TextView electricityRangeTv,
      @NonNull TextView electricityRangeValueTv, @NonNull ImageView iconIv,
      @NonNull LinearLayout leftLl, @NonNull RelativeLayout ll, @NonNull LinearLayout llKeepElec,
      @NonNull EditText maxElectricityEt, @NonNull EditText maxPowerEt,
      @NonNull EditText maxVoltageEt, @NonNull TitleBar titleBar, @NonNull TextView uuidTv,
      @NonNull TextView voltageRangeTv, @NonNull TextView voltageRangeValueTv) {
    this.rootView = rootView;
    this.btn = btn;
    this.cb = cb;
    this.deviceNameTv = deviceNameTv;
    this.electricityRangeTv = electricityRangeTv;
    this.electricityRangeValueTv = electricityRangeValueTv;
    this.iconIv = iconIv;
    this.leftLl = leftLl;
    this.ll = ll;
    this.llKeepElec = llKeepElec;
    this.maxElectricityEt = maxElectricityEt;
    this.maxPowerEt = maxPowerEt;
    this.maxVoltageEt = maxVoltageEt;
    this.titleBar = titleBar;
    this.uuidTv = uuidTv;
    this.voltageRangeTv = voltageRangeTv;
    this.voltageRangeValueTv = voltageRangeValueTv;
  }

  /**
   * Returns the stored root typed as LinearLayout rather than View, so callers can use layout
   * methods on it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityNfcShelfLightElectricityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so the parent can supply layout
   * params while the root stays detached; addView attaches it afterwards when asked. A null parent
   * works only with attachToParent false, because addView on null throws NullPointerException.
   */
  @NonNull
  public static ActivityNfcShelfLightElectricityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nfc_shelf_light_electricity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, and bind searches only below root, so attaching first does
    // not change which views are found.
    return bind(root);
  }

  @NonNull
  public static ActivityNfcShelfLightElectricityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call, with id
    // still holding the ID it looked for; the order of the checks decides which ID is reported
    // when several are missing.
    missingId: {
      id = R.id.btn;
      // The cast is not checked until run time: if the layout puts another widget type under this
      // ID, this line throws ClassCastException and never reaches the null check.
      Button btn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.deviceNameTv;
      TextView deviceNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.electricityRangeTv;
      TextView electricityRangeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (electricityRangeTv == null) {
        break missingId;
      }

      id = R.id.electricityRangeValueTv;
      TextView electricityRangeValueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (electricityRangeValueTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.leftLl;
      LinearLayout leftLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLl == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_keep_elec;
      LinearLayout llKeepElec = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llKeepElec == null) {
        break missingId;
      }

      id = R.id.maxElectricityEt;
      EditText maxElectricityEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (maxElectricityEt == null) {
        break missingId;
      }

      id = R.id.maxPowerEt;
      EditText maxPowerEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (maxPowerEt == null) {
        break missingId;
      }

      id = R.id.maxVoltageEt;
      EditText maxVoltageEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (maxVoltageEt == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.uuidTv;
      TextView uuidTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uuidTv == null) {
        break missingId;
      }

      id = R.id.voltageRangeTv;
      TextView voltageRangeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voltageRangeTv == null) {
        break missingId;
      }

      id = R.id.voltageRangeValueTv;
      TextView voltageRangeValueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voltageRangeValueTv == null) {
        break missingId;
      }

      return new ActivityNfcShelfLightElectricityBinding((LinearLayout) rootView, btn, cb,
          deviceNameTv, electricityRangeTv, electricityRangeValueTv, iconIv, leftLl, ll, llKeepElec,
          maxElectricityEt, maxPowerEt, maxVoltageEt, titleBar, uuidTv, voltageRangeTv,
          voltageRangeValueTv);
    }
    // Reached only through a break, so id is the first missing view's ID; getResourceName turns
    // the integer into its resource name, so a missing checkbox gives a message ending in id/cb
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
