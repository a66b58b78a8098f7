/*
 * Binds activity_advance_energy_setting: a content LinearLayout, two energy TextViews and a
 * TitleBar, all of them required. inflate produces the tree, optionally adds it to a parent and
 * hands it to bind. bind's fixed-order lookups either produce a full binding or end in an
 * exception for the first view not found.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityAdvanceEnergySettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout contentLi;

  public final TextView primaryEnergyTv;

  public final TextView secondEnergyTv;

  public final TitleBar titleBar;

  private ActivityAdvanceEnergySettingBinding(LinearLayout rootView,
      LinearLayout contentLi, TextView primaryEnergyTv, TextView secondEnergyTv,
      TitleBar titleBar) {
    this.rootView = rootView;
    this.contentLi = contentLi;
    this.primaryEnergyTv = primaryEnergyTv;
    this.secondEnergyTv = secondEnergyTv;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAdvanceEnergySettingBinding inflate(LayoutInflater inflater) {
    // A null parent and false mean the root is returned unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityAdvanceEnergySettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the add happens below, so the returned root is
    // the layout root either way.
    View root = inflater.inflate(R.layout.activity_advance_energy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAdvanceEnergySettingBinding bind(View rootView) {
    int id;
    // The check order is contentLi, primaryEnergyTv, secondEnergyTv, titleBar, and the first null
    // stops the rest from running.
    missingId: {
      id = R.id.contentLi;
      LinearLayout contentLi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLi == null) {
        break missingId;
      }

      id = R.id.primaryEnergyTv;
      TextView primaryEnergyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryEnergyTv == null) {
        break missingId;
      }

      id = R.id.secondEnergyTv;
      TextView secondEnergyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondEnergyTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The constructor call is the sole success exit, and every field handed in has passed its
      // null check.
      return new ActivityAdvanceEnergySettingBinding((LinearLayout) rootView, contentLi,
          primaryEnergyTv, secondEnergyTv, titleBar);
    }
    // id was last set for the failing lookup, and its resource name goes into the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
