/*
 * Wraps the inflated activity_eye_protection_setting layout, giving typed, final references to its
 * LinearLayout root and ten child views: five ImageViews, one Button, two RangeSeekBar sliders, a
 * nested LinearLayout and a TitleBar. Both inflate overloads end in bind, which resolves every
 * child by id before the private constructor runs. As a result, an instance never exists with a
 * null field. The only state is these references, fixed at construction.
 */
package com.quavoto.smartlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityEyeProtectionSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot(); bind's cast fixes its type as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImg;

  @NonNull
  public final Button energyBtn;

  @NonNull
  public final ImageView energySwitch;

  @NonNull
  public final ImageView lightAddImg;

  @NonNull
  public final ImageView lightReduceImg;

  /**
   * RangeSeekBar comes from the com.jaygoo.widget library, not the Android framework, so the
   * layout must declare that same class for bind's cast to succeed.
   */
  @NonNull
  public final RangeSeekBar lightSeekBar;

  @NonNull
  public final ImageView reduceImg;

  @NonNull
  public final RangeSeekBar seekTimeBar;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so the only way in is bind, which has already rejected a null for every view
   * argument.
   */
  private ActivityEyeProtectionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addImg, @NonNull Button energyBtn, @NonNull ImageView energySwitch,
      @NonNull ImageView lightAddImg, @NonNull ImageView lightReduceImg,
      @NonNull RangeSeekBar lightSeekBar, @NonNull ImageView reduceImg,
      @NonNull RangeSeekBar seekTimeBar, @NonNull LinearLayout settingLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.energyBtn = energyBtn;
    this.energySwitch = energySwitch;
    this.lightAddImg = lightAddImg;
    this.lightReduceImg = lightReduceImg;
    this.lightSeekBar = lightSeekBar;
    this.reduceImg = reduceImg;
    this.seekTimeBar = seekTimeBar;
    this.settingLayout = settingLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams for the root from. The
   * root's layout attributes only take effect once it is added to a parent later.
   */
  @NonNull
  public static ActivityEyeProtectionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEyeProtectionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build LayoutParams
    // and returns the layout's own root. Passing true would return the parent instead, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_eye_protection_setting, parent, false);
    // Passing true with a null parent throws a NullPointerException here, so attaching requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEyeProtectionSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight past the return while id still holds
    // the resource that was not found. Lookups run in field-name order, so if energySwitch and
    // titleBar are both absent, energySwitch is the one reported.
    missingId: {
      id = R.id.addImg;
      ImageView addImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.energyBtn;
      Button energyBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (energyBtn == null) {
        break missingId;
      }

      id = R.id.energySwitch;
      ImageView energySwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (energySwitch == null) {
        break missingId;
      }

      id = R.id.lightAddImg;
      ImageView lightAddImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightAddImg == null) {
        break missingId;
      }

      id = R.id.lightReduceImg;
      ImageView lightReduceImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightReduceImg == null) {
        break missingId;
      }

      id = R.id.lightSeekBar;
      RangeSeekBar lightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.reduceImg;
      ImageView reduceImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reduceImg == null) {
        break missingId;
      }

      id = R.id.seekTimeBar;
      RangeSeekBar seekTimeBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekTimeBar == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      LinearLayout settingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityEyeProtectionSettingBinding((LinearLayout) rootView, addImg, energyBtn,
          energySwitch, lightAddImg, lightReduceImg, lightSeekBar, reduceImg, seekTimeBar,
          settingLayout, titleBar);
    }
    // Turns the numeric id into its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
