/*
 * Binds the rk variant of the energy settings screen. Its field names, view types and lookup order
 * match ActivityEnergySettingsBinding, but it inflates its own layout resource. The inflate
 * overloads delegate to bind, which finds ten child views below a LinearLayout root and either
 * builds the binding or throws naming the first missing id. A caller can also use bind alone on a
 * view tree that is already inflated.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityEnergySettingsRkBinding implements ViewBinding {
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
 * Both seek bars must be RangeSeekBar instances in this layout, or the casts in bind fail with
 * ClassCastException rather than the missing-view exception.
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

private ActivityEnergySettingsRkBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImg,
    @NonNull Button energyBtn, @NonNull ImageView energySwitch, @NonNull ImageView lightAddImg,
    @NonNull ImageView lightReduceImg, @NonNull RangeSeekBar lightSeekBar,
    @NonNull ImageView reduceImg, @NonNull RangeSeekBar seekTimeBar,
    @NonNull LinearLayout settingLayout, @NonNull TitleBar titleBar) {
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

@NonNull
public static ActivityEnergySettingsRkBinding inflate(@NonNull LayoutInflater inflater) {
  // Without a parent, the root is returned detached and has no container-derived layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityEnergySettingsRkBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false keeps the return value as the layout root for bind; parent is used only to build
  // layout params.
  View root = inflater.inflate(R.layout.activity_energy_settings_rk, parent, false);
  // When attaching is requested, addView runs on parent, so parent must not be null in that case.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityEnergySettingsRkBinding bind(@NonNull View rootView) {
  // Any missing view breaks out with its id for the error message.
  int id;
  missingId: {
    // Each step first stores the id, then looks it up, so a break always leaves id pointing at the
    // missing view. If addImg is absent, nothing after it is checked.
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

    // Reached only after all ten lookups succeed; the root cast assumes the layout's top element
    // is a LinearLayout.
    return new ActivityEnergySettingsRkBinding((LinearLayout) rootView, addImg, energyBtn,
        energySwitch, lightAddImg, lightReduceImg, lightSeekBar, reduceImg, seekTimeBar,
        settingLayout, titleBar);
  }
  // Converts the failed int id into a package:type/entry name for the NullPointerException
  // message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
