/*
 * Binds the activity_color_select_two_tone layout to its LinearLayout root and seven required
 * children: four DealFastClickImageView controls, two RangeSeekBar sliders and a TitleBar. inflate
 * builds the view tree and hands it to bind, which resolves each id in turn and either returns a
 * fully populated instance or throws, naming the first id it could not find.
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


public final class ActivityColorSelectTwoToneBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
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
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private ActivityColorSelectTwoToneBinding(@NonNull LinearLayout rootView,
      @NonNull DealFastClickImageView addImg, @NonNull RangeSeekBar colorTemperatureSeekBar,
      @NonNull DealFastClickImageView lightAddImg, @NonNull DealFastClickImageView lightReduceImg,
      @NonNull RangeSeekBar lightSeekBar, @NonNull DealFastClickImageView reduceImg,
      @NonNull TitleBar titleBar) {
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

  /**
   * Inflates with no parent, so no LayoutParams come from a container and the result is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityColorSelectTwoToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorSelectTwoToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself; attaching
    // is handled separately so that bind gets that root and not parent.
    View root = inflater.inflate(R.layout.activity_color_select_two_tone, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColorSelectTwoToneBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the error path knows which id failed.
    int id;
    missingId: {
      id = R.id.addImg;
      DealFastClickImageView addImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.colorTemperatureSeekBar;
      RangeSeekBar colorTemperatureSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.lightAddImg;
      DealFastClickImageView lightAddImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightAddImg == null) {
        break missingId;
      }

      id = R.id.lightReduceImg;
      DealFastClickImageView lightReduceImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightReduceImg == null) {
        break missingId;
      }

      id = R.id.lightSeekBar;
      RangeSeekBar lightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.reduceImg;
      DealFastClickImageView reduceImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (reduceImg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Requires the passed root to be a LinearLayout; any other root type throws here.
      return new ActivityColorSelectTwoToneBinding((LinearLayout) rootView, addImg,
          colorTemperatureSeekBar, lightAddImg, lightReduceImg, lightSeekBar, reduceImg, titleBar);
    }
    // Converts the numeric id into its resource name for the message; for example, a missing
    // lightSeekBar gives a name ending in id/lightSeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
