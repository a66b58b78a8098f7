/*
 * Binds the energy settings layout, which pairs two RangeSeekBar controls with ImageView add and
 * reduce buttons, a button, a switch image and a settings container under a LinearLayout root.
 * Both inflate overloads create the tree and hand it to bind. bind resolves the ten child ids one
 * after another and builds the binding only when all are found. The fields are final and set once
 * in the private constructor, so the binding stays tied to the one view tree passed to bind.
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


public final class ActivityEnergySettingsBinding implements ViewBinding {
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
 * lightSeekBar and seekTimeBar are RangeSeekBar widgets from an external library; the layout must
 * use that class at these ids for the casts in bind to succeed.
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

private ActivityEnergySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImg,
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
public static ActivityEnergySettingsBinding inflate(@NonNull LayoutInflater inflater) {
  // Null parent and no attaching: the root comes back detached, with no layout params from a
  // container.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityEnergySettingsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The false flag makes inflate return the layout root, which bind needs; parent is passed only
  // so the root's layout params fit it.
  View root = inflater.inflate(R.layout.activity_energy_settings, parent, false);
  // Attaching is opt-in and calls addView on parent, so parent must be non-null whenever
  // attachToParent is true.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityEnergySettingsBinding bind(@NonNull View rootView) {
  // Any missing view breaks out with its id for the error message.
  int id;
  missingId: {
    // The ten lookups run in declaration order. If lightSeekBar and titleBar are both absent, the
    // break happens at lightSeekBar, and only that id appears in the message.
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

    // All ten views and the root, cast to LinearLayout, go to the constructor in its parameter
    // order; a root of another type throws ClassCastException here.
    return new ActivityEnergySettingsBinding((LinearLayout) rootView, addImg, energyBtn,
        energySwitch, lightAddImg, lightReduceImg, lightSeekBar, reduceImg, seekTimeBar,
        settingLayout, titleBar);
  }
  // id still holds the lookup that failed; getResourceName turns it into a readable name for the
  // exception.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
