/*
 * Binds the activity_color_select_two_tone_two_yunshu layout to its LinearLayout root and ten
 * required children. The three light controls, lightAddImg, lightReduceImg and lightSeekBar, are
 * bound under both their plain and _down ids. addImg, colorTemperatureSeekBar and reduceImg are
 * bound only in their _down form, so this class has no plain fields for them. As in the other
 * bindings, inflate builds the view tree and passes it to bind, which returns a complete instance
 * or throws, naming the first id it could not find.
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


public final class ActivityColorSelectTwoToneTwoYunshuBinding implements ViewBinding {
  /**
   * Root view received by bind; the layout's top element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the addImg_down id. No plain addImg field exists here, so code written against a
   * binding that has one will not compile against this class.
   */
  @NonNull
  public final DealFastClickImageView addImgDown;

  @NonNull
  public final RangeSeekBar colorTemperatureSeekBarDown;

  @NonNull
  public final DealFastClickImageView lightAddImg;

  @NonNull
  public final DealFastClickImageView lightAddImgDown;

  @NonNull
  public final DealFastClickImageView lightReduceImg;

  @NonNull
  public final DealFastClickImageView lightReduceImgDown;

  @NonNull
  public final RangeSeekBar lightSeekBar;

  @NonNull
  public final RangeSeekBar lightSeekBarDown;

  @NonNull
  public final DealFastClickImageView reduceImgDown;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Reachable only from bind, once all ten lookups have returned non-null views.
   */
  private ActivityColorSelectTwoToneTwoYunshuBinding(@NonNull LinearLayout rootView,
      @NonNull DealFastClickImageView addImgDown,
      @NonNull RangeSeekBar colorTemperatureSeekBarDown, @NonNull DealFastClickImageView lightAddImg,
      @NonNull DealFastClickImageView lightAddImgDown,
      @NonNull DealFastClickImageView lightReduceImg,
      @NonNull DealFastClickImageView lightReduceImgDown, @NonNull RangeSeekBar lightSeekBar,
      @NonNull RangeSeekBar lightSeekBarDown, @NonNull DealFastClickImageView reduceImgDown,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addImgDown = addImgDown;
    this.colorTemperatureSeekBarDown = colorTemperatureSeekBarDown;
    this.lightAddImg = lightAddImg;
    this.lightAddImgDown = lightAddImgDown;
    this.lightReduceImg = lightReduceImg;
    this.lightReduceImgDown = lightReduceImgDown;
    this.lightSeekBar = lightSeekBar;
    this.lightSeekBarDown = lightSeekBarDown;
    this.reduceImgDown = reduceImgDown;
    this.titleBar = titleBar;
  }

  /**
   * Returns the view bind was given, unchanged.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so no container LayoutParams are built for the root and it is not
   * attached.
   */
  @NonNull
  public static ActivityColorSelectTwoToneTwoYunshuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorSelectTwoToneTwoYunshuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than parent,
    // and that root is what bind works on.
    View root = inflater.inflate(R.layout.activity_color_select_two_tone_two_yunshu, parent, false);
    // If this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in the order written. A view under a listed id whose class differs from the
   * cast type throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static ActivityColorSelectTwoToneTwoYunshuBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that failed.
    int id;
    // Any null result breaks out of this block. The return inside the block runs only when every
    // lookup succeeded.
    missingId: {
      id = R.id.addImg_down;
      DealFastClickImageView addImgDown = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImgDown == null) {
        break missingId;
      }

      id = R.id.colorTemperatureSeekBar_down;
      RangeSeekBar colorTemperatureSeekBarDown = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureSeekBarDown == null) {
        break missingId;
      }

      id = R.id.lightAddImg;
      DealFastClickImageView lightAddImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightAddImg == null) {
        break missingId;
      }

      id = R.id.lightAddImg_down;
      DealFastClickImageView lightAddImgDown = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightAddImgDown == null) {
        break missingId;
      }

      id = R.id.lightReduceImg;
      DealFastClickImageView lightReduceImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightReduceImg == null) {
        break missingId;
      }

      id = R.id.lightReduceImg_down;
      DealFastClickImageView lightReduceImgDown = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightReduceImgDown == null) {
        break missingId;
      }

      id = R.id.lightSeekBar;
      RangeSeekBar lightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.lightSeekBar_down;
      RangeSeekBar lightSeekBarDown = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBarDown == null) {
        break missingId;
      }

      id = R.id.reduceImg_down;
      DealFastClickImageView reduceImgDown = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (reduceImgDown == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a LinearLayout.
      return new ActivityColorSelectTwoToneTwoYunshuBinding((LinearLayout) rootView, addImgDown,
          colorTemperatureSeekBarDown, lightAddImg, lightAddImgDown, lightReduceImg,
          lightReduceImgDown, lightSeekBar, lightSeekBarDown, reduceImgDown, titleBar);
    }
    // getResourceName gives the id's readable name; for example, a layout lacking reduceImg_down,
    // with all earlier ids present, produces a message ending in id/reduceImg_down.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
