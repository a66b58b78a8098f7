/*
 * Gives typed access to eleven child views of the activity_general_energy_settings layout: a
 * Button, three RangeSeekBar views, six DealFastClickImageView views and a TitleBar. Both inflate
 * methods create the view tree and pass it to bind. bind looks up each child by id in a fixed
 * order and throws on the first one absent. Otherwise it builds a binding whose fields are fixed
 * for its lifetime around a LinearLayout root.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityGeneralEnergySettingsBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind guarantees it is a LinearLayout by casting before
   * construction.
   */
  private final LinearLayout rootView;

  public final Button energyBtn;

  public final DealFastClickImageView gradationAddIv;

  public final DealFastClickImageView gradationReduceIv;

  /**
   * RangeSeekBar comes from the com.jaygoo.widget library; the view under this id must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  public final RangeSeekBar gradationSeekBar;

  public final DealFastClickImageView lightAddIv;

  public final DealFastClickImageView lightReduceIv;

  public final RangeSeekBar lightSeekBar;

  public final DealFastClickImageView timeAddIv;

  public final DealFastClickImageView timeReduceIv;

  public final RangeSeekBar timeSeekBar;

  public final TitleBar titleBar;

  /**
   * Called only from bind once all eleven lookups have succeeded, so every public field here is
   * non-null.
   */
  private ActivityGeneralEnergySettingsBinding(LinearLayout rootView, Button energyBtn,
      DealFastClickImageView gradationAddIv, DealFastClickImageView gradationReduceIv,
      RangeSeekBar gradationSeekBar, DealFastClickImageView lightAddIv,
      DealFastClickImageView lightReduceIv, RangeSeekBar lightSeekBar,
      DealFastClickImageView timeAddIv, DealFastClickImageView timeReduceIv,
      RangeSeekBar timeSeekBar, TitleBar titleBar) {
    this.rootView = rootView;
    this.energyBtn = energyBtn;
    this.gradationAddIv = gradationAddIv;
    this.gradationReduceIv = gradationReduceIv;
    this.gradationSeekBar = gradationSeekBar;
    this.lightAddIv = lightAddIv;
    this.lightReduceIv = lightReduceIv;
    this.lightSeekBar = lightSeekBar;
    this.timeAddIv = timeAddIv;
    this.timeReduceIv = timeReduceIv;
    this.timeSeekBar = timeSeekBar;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach, so the root's layout_ attributes produce
   * no layout parameters at this point.
   */
  public static ActivityGeneralEnergySettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGeneralEnergySettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate matching layout parameters; attaching
    // is left to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_general_energy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGeneralEnergySettingsBinding bind(View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Each null check jumps past the return inside this block; the code after it runs only on a
    // failed lookup.
    missingId: {
      id = R.id.energyBtn;
      Button energyBtn = ViewBindings.findChildViewById(rootView, id);
      if (energyBtn == null) {
        break missingId;
      }

      id = R.id.gradationAddIv;
      // The type parameter of findChildViewById is inferred from this local, so a view of another
      // class under gradationAddIv is caught as a ClassCastException, not a null.
      DealFastClickImageView gradationAddIv = ViewBindings.findChildViewById(rootView, id);
      if (gradationAddIv == null) {
        break missingId;
      }

      id = R.id.gradationReduceIv;
      DealFastClickImageView gradationReduceIv = ViewBindings.findChildViewById(rootView, id);
      if (gradationReduceIv == null) {
        break missingId;
      }

      id = R.id.gradationSeekBar;
      RangeSeekBar gradationSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (gradationSeekBar == null) {
        break missingId;
      }

      id = R.id.lightAddIv;
      DealFastClickImageView lightAddIv = ViewBindings.findChildViewById(rootView, id);
      if (lightAddIv == null) {
        break missingId;
      }

      id = R.id.lightReduceIv;
      DealFastClickImageView lightReduceIv = ViewBindings.findChildViewById(rootView, id);
      if (lightReduceIv == null) {
        break missingId;
      }

      id = R.id.lightSeekBar;
      RangeSeekBar lightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.timeAddIv;
      DealFastClickImageView timeAddIv = ViewBindings.findChildViewById(rootView, id);
      if (timeAddIv == null) {
        break missingId;
      }

      id = R.id.timeReduceIv;
      DealFastClickImageView timeReduceIv = ViewBindings.findChildViewById(rootView, id);
      if (timeReduceIv == null) {
        break missingId;
      }

      id = R.id.timeSeekBar;
      RangeSeekBar timeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (timeSeekBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting here ties the binding to a LinearLayout root; any other root element throws
      // ClassCastException.
      return new ActivityGeneralEnergySettingsBinding((LinearLayout) rootView, energyBtn,
          gradationAddIv, gradationReduceIv, gradationSeekBar, lightAddIv, lightReduceIv,
          lightSeekBar, timeAddIv, timeReduceIv, timeSeekBar, titleBar);
    }
    // id keeps the last id attempted, so the message names the first gap in check order; e.g. if
    // gradationSeekBar and timeSeekBar are both absent, only gradationSeekBar is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
