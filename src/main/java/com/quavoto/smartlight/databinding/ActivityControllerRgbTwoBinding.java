/*
 * Gives typed, non-null access to the seven child views of the activity_controller_rgb_two layout,
 * which is rooted in a LinearLayout. Both inflate overloads funnel into bind, which resolves the
 * ids in field order. It builds the binding through the private constructor only when every view
 * is present. The first absent id ends the lookup and is reported by resource name in a
 * NullPointerException.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


/**
 * Holds references only. The ids addImg, reduceImg, colorTemperatureSeekBar and titleBar are the
 * same R.id constants used by the three-channel binding, but each binding searches only inside the
 * root it is given.
 */
public final class ActivityControllerRgbTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DealFastClickImageView addImg;

  @NonNull
  public final RangeSeekBar colorTemperatureSeekBar;

  @NonNull
  public final DealFastClickImageView lightAddImg;

  @NonNull
  public final DealFastClickImageView lightReduceImg;

  @NonNull
  public final RangeSeekBar lightSeekBar;

  @NonNull
  public final DealFastClickImageView reduceImg;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Assigns without checks; bind is the only caller and has already null-checked each argument.
   */
  private ActivityControllerRgbTwoBinding(@NonNull LinearLayout rootView,
      @NonNull DealFastClickImageView addImg,
      @NonNull RangeSeekBar colorTemperatureSeekBar, @NonNull DealFastClickImageView lightAddImg,
      @NonNull DealFastClickImageView lightReduceImg, @NonNull RangeSeekBar lightSeekBar,
      @NonNull DealFastClickImageView reduceImg, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.colorTemperatureSeekBar = colorTemperatureSeekBar;
    this.lightAddImg = lightAddImg;
    this.lightReduceImg = lightReduceImg;
    this.lightSeekBar = lightSeekBar;
    this.reduceImg = reduceImg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityControllerRgbTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so addView below is the single place the root joins
   * parent. Passing attachToParent as true therefore requires a non-null parent.
   */
  @NonNull
  public static ActivityControllerRgbTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_controller_rgb_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControllerRgbTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Order matters for the error: with lightSeekBar and titleBar both absent, the message names
      // lightSeekBar, because the lookup stops at the first null.
      id = R.id.addImg;
      DealFastClickImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.colorTemperatureSeekBar;
      RangeSeekBar colorTemperatureSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.lightAddImg;
      DealFastClickImageView lightAddImg = ViewBindings.findChildViewById(rootView, id);
      if (lightAddImg == null) {
        break missingId;
      }

      id = R.id.lightReduceImg;
      DealFastClickImageView lightReduceImg = ViewBindings.findChildViewById(rootView, id);
      if (lightReduceImg == null) {
        break missingId;
      }

      id = R.id.lightSeekBar;
      RangeSeekBar lightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.reduceImg;
      DealFastClickImageView reduceImg = ViewBindings.findChildViewById(rootView, id);
      if (reduceImg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all seven lookups, so a root of another type is only
      // detected once every child has been found.
      return new ActivityControllerRgbTwoBinding((LinearLayout) rootView, addImg,
          colorTemperatureSeekBar, lightAddImg, lightReduceImg, lightSeekBar, reduceImg, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
