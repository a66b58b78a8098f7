/*
 * Binds the newer energy setting layout: two text views, a content LinearLayout, an ImageView
 * named energySwitch and the title bar, all under a LinearLayout root. bind looks up the five ids
 * in a fixed order and stops at the first absent one. The inflate overloads route through bind, so
 * a caller gets either a fully populated binding or a NullPointerException naming the missing id.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityEnergySettingNewBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView advanceEnergyTv;

@NonNull
public final LinearLayout contentLi;

/**
 * Typed as ImageView; the view at this id must be an ImageView or a subclass, or the cast in bind
 * throws ClassCastException.
 */
@NonNull
public final ImageView energySwitch;

@NonNull
public final TextView generalEnergyTv;

@NonNull
public final TitleBar titleBar;

private ActivityEnergySettingNewBinding(@NonNull LinearLayout rootView,
    @NonNull TextView advanceEnergyTv, @NonNull LinearLayout contentLi,
    @NonNull ImageView energySwitch, @NonNull TextView generalEnergyTv,
    @NonNull TitleBar titleBar) {
  this.rootView = rootView;
  this.advanceEnergyTv = advanceEnergyTv;
  this.contentLi = contentLi;
  this.energySwitch = energySwitch;
  this.generalEnergyTv = generalEnergyTv;
  this.titleBar = titleBar;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityEnergySettingNewBinding inflate(@NonNull LayoutInflater inflater) {
  // Shortcut for a detached root with no parent layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityEnergySettingNewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflation never attaches, so the view returned here is the layout root itself. parent only
  // shapes layout params, and it must be non-null when attachToParent is true, because addView is
  // called on it.
  View root = inflater.inflate(R.layout.activity_energy_setting_new, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityEnergySettingNewBinding bind(@NonNull View rootView) {
  // Any missing view breaks out with its id for the error message.
  int id;
  missingId: {
    id = R.id.advanceEnergyTv;
    TextView advanceEnergyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (advanceEnergyTv == null) {
      break missingId;
    }

    // For example, if only contentLi and titleBar are missing, id is R.id.contentLi when the break
    // happens, so the message names contentLi.
    id = R.id.contentLi;
    LinearLayout contentLi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (contentLi == null) {
      break missingId;
    }

    id = R.id.energySwitch;
    ImageView energySwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (energySwitch == null) {
      break missingId;
    }

    id = R.id.generalEnergyTv;
    TextView generalEnergyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (generalEnergyTv == null) {
      break missingId;
    }

    id = R.id.titleBar;
    TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      break missingId;
    }

    return new ActivityEnergySettingNewBinding((LinearLayout) rootView, advanceEnergyTv, contentLi,
        energySwitch, generalEnergyTv, titleBar);
  }
  // The int id left from the failed step becomes a package:type/entry name, so the exception says
  // which view the layout lacks.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
