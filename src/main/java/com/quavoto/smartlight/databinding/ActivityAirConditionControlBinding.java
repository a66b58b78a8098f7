/*
 * Binds the views of the air-conditioner control layout to typed, public final fields so calling
 * code can reach each widget without doing its own lookups. A caller either inflates the layout
 * through one of the inflate methods, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks up every required child by resource id in a fixed order, casts it
 * to its declared widget type and hands all of them to the private constructor. If any lookup
 * returns null, bind throws instead of returning a partial binding. The finished object only holds
 * references, so its views belong to the hierarchy returned by getRoot.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


/**
 * Instances come only from bind, since the constructor is private, so every public field is
 * non-null once a caller holds a binding.
 */
public final class ActivityAirConditionControlBinding implements ViewBinding {
  /**
   * Refers to the same LinearLayout object as rootView, because bind casts the root once and
   * passes it to the constructor under both names.
   */
  public final LinearLayout airConditionRoot;

  public final LinearLayout cardMode;

  public final LinearLayout cardPower;

  public final LinearLayout cardTemp;

  public final LinearLayout cardWind;

  /**
   * The item, icon (iv) and label (tv) fields come in sets that share an option name, such as
   * itemModeCool, ivModeCool and tvModeCool. Each one is looked up under its own id anywhere below
   * the root, so only its id and class matter to bind, not where it is nested in the layout.
   */
  public final LinearLayout itemModeAuto;

  public final LinearLayout itemModeCool;

  public final LinearLayout itemModeDry;

  public final LinearLayout itemModeFan;

  public final LinearLayout itemModeHeat;

  public final LinearLayout itemWindAuto;

  public final LinearLayout itemWindHigh;

  public final LinearLayout itemWindLow;

  public final LinearLayout itemWindMid;

  public final ImageView ivModeAuto;

  public final ImageView ivModeCool;

  public final ImageView ivModeDry;

  public final ImageView ivModeFan;

  public final ImageView ivModeHeat;

  public final ImageView ivModeIconCenter;

  public final ImageView ivPower;

  public final ImageView ivTempMinus;

  public final ImageView ivTempPlus;

  public final ImageView ivWindAuto;

  public final ImageView ivWindHigh;

  public final ImageView ivWindLow;

  public final ImageView ivWindMid;

  public final LinearLayout llMatch;

  public final LinearLayout llModes;

  public final LinearLayout llWinds;

  public final ScrollView scrollView;

  /**
   * Typed as the platform SeekBar, so a view with this id of any other class makes the cast in
   * bind fail.
   */
  public final SeekBar seekTemp;

  /**
   * TitleBar is the project's own widget class, so the layout must declare this id with that class
   * or a subclass for the cast in bind to succeed.
   */
  public final TitleBar titleBar;

  public final TextView tvModeAuto;

  public final TextView tvModeCenter;

  public final TextView tvModeCool;

  public final TextView tvModeDry;

  public final TextView tvModeFan;

  public final TextView tvModeHeat;

  public final TextView tvPower;

  public final TextView tvTempTitle;

  public final TextView tvTempValue;

  public final TextView tvTemperature;

  public final TextView tvTemperatureUnit;

  public final TextView tvWindAuto;

  public final TextView tvWindHigh;

  public final TextView tvWindLow;

  public final TextView tvWindMid;

  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than the plain View that the ViewBinding interface declares.
   */
  private final LinearLayout rootView;

  /**
   * Only stores references, because all casts and null checks happen in bind before this runs.
   * Many neighbouring parameters share a type, so a swapped argument in bind would still compile;
   * the argument order there must match this parameter order exactly.
   */
  private ActivityAirConditionControlBinding(LinearLayout rootView, LinearLayout airConditionRoot,
                                             LinearLayout cardMode, LinearLayout cardPower, LinearLayout cardTemp, LinearLayout cardWind,
                                             LinearLayout itemModeAuto, LinearLayout itemModeCool, LinearLayout itemModeDry,
                                             LinearLayout itemModeFan, LinearLayout itemModeHeat, LinearLayout itemWindAuto,
                                             LinearLayout itemWindHigh, LinearLayout itemWindLow, LinearLayout itemWindMid,
                                             ImageView ivModeAuto, ImageView ivModeCool, ImageView ivModeDry, ImageView ivModeFan,
                                             ImageView ivModeHeat, ImageView ivModeIconCenter, ImageView ivPower,
                                             ImageView ivTempMinus, ImageView ivTempPlus, ImageView ivWindAuto, ImageView ivWindHigh,
                                             ImageView ivWindLow, ImageView ivWindMid, LinearLayout llMatch, LinearLayout llModes,
                                             LinearLayout llWinds, ScrollView scrollView, SeekBar seekTemp, TitleBar titleBar,
                                             TextView tvModeAuto, TextView tvModeCenter, TextView tvModeCool, TextView tvModeDry,
                                             TextView tvModeFan, TextView tvModeHeat, TextView tvPower, TextView tvTempTitle,
                                             TextView tvTempValue, TextView tvTemperature, TextView tvTemperatureUnit,
                                             TextView tvWindAuto, TextView tvWindHigh, TextView tvWindLow, TextView tvWindMid) {
    this.rootView = rootView;
    this.airConditionRoot = airConditionRoot;
    this.cardMode = cardMode;
    this.cardPower = cardPower;
    this.cardTemp = cardTemp;
    this.cardWind = cardWind;
    this.itemModeAuto = itemModeAuto;
    this.itemModeCool = itemModeCool;
    this.itemModeDry = itemModeDry;
    this.itemModeFan = itemModeFan;
    this.itemModeHeat = itemModeHeat;
    this.itemWindAuto = itemWindAuto;
    this.itemWindHigh = itemWindHigh;
    this.itemWindLow = itemWindLow;
    this.itemWindMid = itemWindMid;
    this.ivModeAuto = ivModeAuto;
    this.ivModeCool = ivModeCool;
    this.ivModeDry = ivModeDry;
    this.ivModeFan = ivModeFan;
    this.ivModeHeat = ivModeHeat;
    this.ivModeIconCenter = ivModeIconCenter;
    this.ivPower = ivPower;
    this.ivTempMinus = ivTempMinus;
    this.ivTempPlus = ivTempPlus;
    this.ivWindAuto = ivWindAuto;
    this.ivWindHigh = ivWindHigh;
    this.ivWindLow = ivWindLow;
    this.ivWindMid = ivWindMid;
    this.llMatch = llMatch;
    this.llModes = llModes;
    this.llWinds = llWinds;
    this.scrollView = scrollView;
    this.seekTemp = seekTemp;
    this.titleBar = titleBar;
    this.tvModeAuto = tvModeAuto;
    this.tvModeCenter = tvModeCenter;
    this.tvModeCool = tvModeCool;
    this.tvModeDry = tvModeDry;
    this.tvModeFan = tvModeFan;
    this.tvModeHeat = tvModeHeat;
    this.tvPower = tvPower;
    this.tvTempTitle = tvTempTitle;
    this.tvTempValue = tvTempValue;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureUnit = tvTemperatureUnit;
    this.tvWindAuto = tvWindAuto;
    this.tvWindHigh = tvWindHigh;
    this.tvWindLow = tvWindLow;
    this.tvWindMid = tvWindMid;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes are not turned into layout params
   * until the caller adds the view to a container itself.
   */
  public static ActivityAirConditionControlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAirConditionControlBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Inflating with true
    // would return the parent instead of the layout root, and bind needs the root, so attaching is
    // left to the separate addView below. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_air_condition_control, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly. With a null parent and false, the result is the same as the one-argument
    // inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns an inflated root into a binding or fails on the first missing id. rootView must itself
   * be a LinearLayout, otherwise the cast below throws ClassCastException before any lookup runs.
   */
  public static ActivityAirConditionControlBinding bind(View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed and the code after the block can name it.
    int id;
    // The labelled block works as a forward jump. Every failed lookup breaks out to the error path
    // after it, while success returns from inside, so leaving the block means a view was missing.
    missingId: {
      LinearLayout airConditionRoot = (LinearLayout) rootView;

      id = R.id.cardMode;
      // findChildViewById searches the views below rootView, not rootView itself. A child that has
      // the id but a different class throws ClassCastException at this cast rather than the
      // NullPointerException at the end.
      LinearLayout cardMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardMode == null) {
        break missingId;
      }

      id = R.id.cardPower;
      LinearLayout cardPower = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardPower == null) {
        break missingId;
      }

      id = R.id.cardTemp;
      LinearLayout cardTemp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardTemp == null) {
        break missingId;
      }

      id = R.id.cardWind;
      LinearLayout cardWind = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardWind == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent the error names only the
      // first one in the sequence. For example, if both item_mode_auto and tv_wind_mid are
      // missing, only item_mode_auto is reported.
      id = R.id.item_mode_auto;
      LinearLayout itemModeAuto = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemModeAuto == null) {
        break missingId;
      }

      id = R.id.item_mode_cool;
      LinearLayout itemModeCool = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemModeCool == null) {
        break missingId;
      }

      id = R.id.item_mode_dry;
      LinearLayout itemModeDry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemModeDry == null) {
        break missingId;
      }

      id = R.id.item_mode_fan;
      LinearLayout itemModeFan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemModeFan == null) {
        break missingId;
      }

      id = R.id.item_mode_heat;
      LinearLayout itemModeHeat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemModeHeat == null) {
        break missingId;
      }

      id = R.id.item_wind_auto;
      LinearLayout itemWindAuto = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemWindAuto == null) {
        break missingId;
      }

      id = R.id.item_wind_high;
      LinearLayout itemWindHigh = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemWindHigh == null) {
        break missingId;
      }

      id = R.id.item_wind_low;
      LinearLayout itemWindLow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemWindLow == null) {
        break missingId;
      }

      id = R.id.item_wind_mid;
      LinearLayout itemWindMid = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemWindMid == null) {
        break missingId;
      }

      id = R.id.iv_mode_auto;
      ImageView ivModeAuto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModeAuto == null) {
        break missingId;
      }

      id = R.id.iv_mode_cool;
      ImageView ivModeCool = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModeCool == null) {
        break missingId;
      }

      id = R.id.iv_mode_dry;
      ImageView ivModeDry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModeDry == null) {
        break missingId;
      }

      id = R.id.iv_mode_fan;
      ImageView ivModeFan = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModeFan == null) {
        break missingId;
      }

      id = R.id.iv_mode_heat;
      ImageView ivModeHeat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModeHeat == null) {
        break missingId;
      }

      id = R.id.iv_mode_icon_center;
      ImageView ivModeIconCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModeIconCenter == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_temp_minus;
      ImageView ivTempMinus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTempMinus == null) {
        break missingId;
      }

      id = R.id.iv_temp_plus;
      ImageView ivTempPlus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTempPlus == null) {
        break missingId;
      }

      id = R.id.iv_wind_auto;
      ImageView ivWindAuto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWindAuto == null) {
        break missingId;
      }

      id = R.id.iv_wind_high;
      ImageView ivWindHigh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWindHigh == null) {
        break missingId;
      }

      id = R.id.iv_wind_low;
      ImageView ivWindLow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWindLow == null) {
        break missingId;
      }

      id = R.id.iv_wind_mid;
      ImageView ivWindMid = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWindMid == null) {
        break missingId;
      }

      id = R.id.ll_match;
      LinearLayout llMatch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMatch == null) {
        break missingId;
      }

      id = R.id.ll_modes;
      LinearLayout llModes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llModes == null) {
        break missingId;
      }

      id = R.id.ll_winds;
      LinearLayout llWinds = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWinds == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_temp;
      SeekBar seekTemp = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekTemp == null) {
        break missingId;
      }

      // The id titleBar is also used by the match layout's binding. Each bind searches only its
      // own root, so the shared name does not mix up the two layouts.
      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_mode_auto;
      TextView tvModeAuto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeAuto == null) {
        break missingId;
      }

      id = R.id.tv_mode_center;
      TextView tvModeCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeCenter == null) {
        break missingId;
      }

      id = R.id.tv_mode_cool;
      TextView tvModeCool = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeCool == null) {
        break missingId;
      }

      id = R.id.tv_mode_dry;
      TextView tvModeDry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeDry == null) {
        break missingId;
      }

      id = R.id.tv_mode_fan;
      TextView tvModeFan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeFan == null) {
        break missingId;
      }

      id = R.id.tv_mode_heat;
      TextView tvModeHeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeHeat == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_temp_title;
      TextView tvTempTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTempTitle == null) {
        break missingId;
      }

      id = R.id.tv_temp_value;
      TextView tvTempValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTempValue == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_unit;
      TextView tvTemperatureUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureUnit == null) {
        break missingId;
      }

      id = R.id.tv_wind_auto;
      TextView tvWindAuto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWindAuto == null) {
        break missingId;
      }

      id = R.id.tv_wind_high;
      TextView tvWindHigh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWindHigh == null) {
        break missingId;
      }

      id = R.id.tv_wind_low;
      TextView tvWindLow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWindLow == null) {
        break missingId;
      }

      id = R.id.tv_wind_mid;
      TextView tvWindMid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWindMid == null) {
        break missingId;
      }

      // Reached only when all 47 child lookups have succeeded. Arguments must line up one for one
      // with the constructor's parameters, the root coming first and again as airConditionRoot.
      return new ActivityAirConditionControlBinding((LinearLayout) rootView, airConditionRoot,
              cardMode, cardPower, cardTemp, cardWind, itemModeAuto, itemModeCool, itemModeDry,
              itemModeFan, itemModeHeat, itemWindAuto, itemWindHigh, itemWindLow, itemWindMid,
              ivModeAuto, ivModeCool, ivModeDry, ivModeFan, ivModeHeat, ivModeIconCenter, ivPower,
              ivTempMinus, ivTempPlus, ivWindAuto, ivWindHigh, ivWindLow, ivWindMid, llMatch,
              llModes, llWinds, scrollView, seekTemp, titleBar, tvModeAuto, tvModeCenter,
              tvModeCool, tvModeDry, tvModeFan, tvModeHeat, tvPower, tvTempTitle, tvTempValue,
              tvTemperature, tvTemperatureUnit, tvWindAuto, tvWindHigh, tvWindLow, tvWindMid);
    }
    // Runs only after a break. It turns the numeric id into its full resource name in
    // package:type/entry form, so the message names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException is what callers see when the layout lacks any required view; bind
    // never returns a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
