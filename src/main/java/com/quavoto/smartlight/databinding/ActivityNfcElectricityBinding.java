/*
 * Binds the activity_nfc_electricity layout and holds its LinearLayout root plus seventeen views
 * found below it: six TextViews, three EditTexts, three LinearLayouts, a RelativeLayout, a Button,
 * a CheckBox, an ImageView and a TitleBar. Either inflate overload builds the tree and hands it to
 * bind. bind resolves each ID in turn and is the only caller of the private constructor, so an
 * instance always carries all seventeen references. A missing ID ends binding with a
 * NullPointerException that names it.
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


public final class ActivityNfcElectricityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  /**
   * Typed as a LinearLayout. Its layout ID is btn_shelf_light, which is written differently from
   * this camel-case field name.
   */
  @NonNull
  public final LinearLayout btnShelfLight;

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

  @NonNull
  public final LinearLayout llKeepElec;

  /**
   * The three EditTexts are bound as plain views. This class applies no input type, range or
   * initial text to them.
   */
  @NonNull
  public final EditText maxElectricityEt;

  @NonNull
  public final EditText maxPowerEt;

  @NonNull
  public final EditText maxVoltageEt;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView uuidTv;

  @NonNull
  public final TextView voltageRangeTv;

  @NonNull
  public final TextView voltageRangeValueTv;

  /**
   * Only assigns references. Being private, it is called only from bind, which must pass the
   * seventeen views in this exact parameter order.
   */
  private ActivityNfcElectricityBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull LinearLayout btnShelfLight, @NonNull CheckBox cb, @NonNull TextView deviceNameTv,
      @NonNull TextView electricityRangeTv, @NonNull TextView electricityRangeValueTv,
      @NonNull ImageView iconIv, @NonNull LinearLayout leftLl, @NonNull RelativeLayout ll,
      @NonNull LinearLayout llKeepElec, @NonNull EditText maxElectricityEt,
      @NonNull EditText maxPowerEt, @NonNull EditText maxVoltageEt, @NonNull TitleBar titleBar,
      @NonNull TextView uuidTv, @NonNull TextView voltageRangeTv,
      @NonNull TextView voltageRangeValueTv) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnShelfLight = btnShelfLight;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcElectricityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcElectricityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching is left to the
    // explicit addView that follows.
    View root = inflater.inflate(R.layout.activity_nfc_electricity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcElectricityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // IDs are tried in alphabetical order of their names, starting with btn and ending with
      // voltageRangeValueTv. The search covers every level below rootView but not rootView itself.
      id = R.id.btn;
      Button btn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // Resource IDs written with underscores keep them, as R.id.btn_shelf_light and
      // R.id.ll_keep_elec do. The failure message therefore reports the underscored name, not the
      // field name.
      id = R.id.btn_shelf_light;
      LinearLayout btnShelfLight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnShelfLight == null) {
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

      // The cast to LinearLayout runs only after all seventeen lookups succeed. A root of another
      // type throws ClassCastException here.
      return new ActivityNfcElectricityBinding((LinearLayout) rootView, btn, btnShelfLight, cb,
          deviceNameTv, electricityRangeTv, electricityRangeValueTv, iconIv, leftLl, ll,
          llKeepElec, maxElectricityEt, maxPowerEt, maxVoltageEt, titleBar, uuidTv, voltageRangeTv,
          voltageRangeValueTv);
    }
    // Example: if maxPowerEt is found but maxVoltageEt is not, id was last set to
    // R.id.maxVoltageEt, so that name is reported. Later IDs such as titleBar are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
