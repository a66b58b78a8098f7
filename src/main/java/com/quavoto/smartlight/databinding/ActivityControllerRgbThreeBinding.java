/*
 * Gives typed, non-null access to the views of the activity_controller_rgb_three layout, whose
 * root is a LinearLayout. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or hand an already inflated tree straight to bind. bind looks
 * up each of the seventeen child views by id in a fixed order. Only when all are found does it
 * pass them, with the cast root, to the private constructor. The first missing id stops the lookup
 * and surfaces as a NullPointerException naming that id, and a finished binding holds only view
 * references.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.ColorPickerView;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


/**
 * Instances exist only through bind because the constructor is private, so every public field has
 * passed a null check before it is set.
 */
public final class ActivityControllerRgbThreeBinding implements ViewBinding {
  /**
   * The root view handed to bind, kept private and exposed through getRoot with its LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Six DealFastClickImageView fields are bound here: addImg and reduceImg, plus the rgbBright and
   * whiteBright add and reduce images, each resolved by its own id.
   */
  @NonNull
  public final DealFastClickImageView addImg;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final ImageView colorTemperatureIv;

  @NonNull
  public final RelativeLayout colorTemperatureRl;

  /**
   * The three RangeSeekBar fields come from the com.jaygoo.widget library, and each is bound to
   * its own id just like the platform views.
   */
  @NonNull
  public final RangeSeekBar colorTemperatureSeekBar;

  @NonNull
  public final TextView colorTemperatureTv;

  @NonNull
  public final DealFastClickImageView reduceImg;

  @NonNull
  public final DealFastClickImageView rgbBrightAddImg;

  @NonNull
  public final DealFastClickImageView rgbBrightReduceImg;

  @NonNull
  public final RangeSeekBar rgbBrightSeekBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final DealFastClickImageView whiteBrightAddImg;

  @NonNull
  public final DealFastClickImageView whiteBrightReduceImg;

  @NonNull
  public final RelativeLayout whiteBrightRl;

  @NonNull
  public final RangeSeekBar whiteBrightSeekBar;

  @NonNull
  public final TextView whiteBrightTv;

  /**
   * Stores the views exactly as bind found them, with no lookups or checks of its own, so every
   * argument must already be non-null and in this parameter order, which bind follows.
   */
  private ActivityControllerRgbThreeBinding(@NonNull LinearLayout rootView,
      @NonNull DealFastClickImageView addImg, @NonNull ColorPickerView colorPickerView,
      @NonNull RecyclerView colorRecyclerView, @NonNull ImageView colorTemperatureIv,
      @NonNull RelativeLayout colorTemperatureRl, @NonNull RangeSeekBar colorTemperatureSeekBar,
      @NonNull TextView colorTemperatureTv, @NonNull DealFastClickImageView reduceImg,
      @NonNull DealFastClickImageView rgbBrightAddImg,
      @NonNull DealFastClickImageView rgbBrightReduceImg, @NonNull RangeSeekBar rgbBrightSeekBar,
      @NonNull TitleBar titleBar, @NonNull DealFastClickImageView whiteBrightAddImg,
      @NonNull DealFastClickImageView whiteBrightReduceImg,
      @NonNull RelativeLayout whiteBrightRl, @NonNull RangeSeekBar whiteBrightSeekBar,
      @NonNull TextView whiteBrightTv) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.colorPickerView = colorPickerView;
    this.colorRecyclerView = colorRecyclerView;
    this.colorTemperatureIv = colorTemperatureIv;
    this.colorTemperatureRl = colorTemperatureRl;
    this.colorTemperatureSeekBar = colorTemperatureSeekBar;
    this.colorTemperatureTv = colorTemperatureTv;
    this.reduceImg = reduceImg;
    this.rgbBrightAddImg = rgbBrightAddImg;
    this.rgbBrightReduceImg = rgbBrightReduceImg;
    this.rgbBrightSeekBar = rgbBrightSeekBar;
    this.titleBar = titleBar;
    this.whiteBrightAddImg = whiteBrightAddImg;
    this.whiteBrightReduceImg = whiteBrightReduceImg;
    this.whiteBrightRl = whiteBrightRl;
    this.whiteBrightSeekBar = whiteBrightSeekBar;
    this.whiteBrightTv = whiteBrightTv;
  }

  /**
   * Narrows the return type of ViewBinding's getRoot to LinearLayout, so the root can be used as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so no parent is used to build the
   * root's layout parameters.
   */
  @NonNull
  public static ActivityControllerRgbThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so it can build layout parameters for the root.
   * The inflater itself never attaches, and attaching happens once below through addView. If
   * attachToParent is true and parent is null, the call fails with a NullPointerException at
   * addView.
   */
  @NonNull
  public static ActivityControllerRgbThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_controller_rgb_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; otherwise the cast at the constructor call throws
   * ClassCastException, but only after all lookups succeed.
   */
  @NonNull
  public static ActivityControllerRgbThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The lookups run in field order, and that order decides which id is reported: if both
      // colorPickerView and titleBar are absent, the block is left at colorPickerView and titleBar
      // is never searched.
      id = R.id.addImg;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id. The typed local depends on a generic cast, so a view of another class carrying this id
      // fails here with ClassCastException.
      DealFastClickImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.colorRecyclerView;
      RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.colorTemperatureIv;
      ImageView colorTemperatureIv = ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureIv == null) {
        break missingId;
      }

      id = R.id.colorTemperatureRl;
      RelativeLayout colorTemperatureRl = ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureRl == null) {
        break missingId;
      }

      id = R.id.colorTemperatureSeekBar;
      RangeSeekBar colorTemperatureSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.colorTemperatureTv;
      TextView colorTemperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureTv == null) {
        break missingId;
      }

      id = R.id.reduceImg;
      DealFastClickImageView reduceImg = ViewBindings.findChildViewById(rootView, id);
      if (reduceImg == null) {
        break missingId;
      }

      id = R.id.rgbBrightAddImg;
      DealFastClickImageView rgbBrightAddImg = ViewBindings.findChildViewById(rootView, id);
      if (rgbBrightAddImg == null) {
        break missingId;
      }

      id = R.id.rgbBrightReduceImg;
      DealFastClickImageView rgbBrightReduceImg = ViewBindings.findChildViewById(rootView, id);
      if (rgbBrightReduceImg == null) {
        break missingId;
      }

      id = R.id.rgbBrightSeekBar;
      RangeSeekBar rgbBrightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rgbBrightSeekBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.whiteBrightAddImg;
      DealFastClickImageView whiteBrightAddImg = ViewBindings.findChildViewById(rootView, id);
      if (whiteBrightAddImg == null) {
        break missingId;
      }

      id = R.id.whiteBrightReduceImg;
      DealFastClickImageView whiteBrightReduceImg = ViewBindings.findChildViewById(rootView, id);
      if (whiteBrightReduceImg == null) {
        break missingId;
      }

      id = R.id.whiteBrightRl;
      RelativeLayout whiteBrightRl = ViewBindings.findChildViewById(rootView, id);
      if (whiteBrightRl == null) {
        break missingId;
      }

      id = R.id.whiteBrightSeekBar;
      RangeSeekBar whiteBrightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (whiteBrightSeekBar == null) {
        break missingId;
      }

      id = R.id.whiteBrightTv;
      TextView whiteBrightTv = ViewBindings.findChildViewById(rootView, id);
      if (whiteBrightTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view.
      return new ActivityControllerRgbThreeBinding((LinearLayout) rootView, addImg, colorPickerView,
          colorRecyclerView, colorTemperatureIv, colorTemperatureRl, colorTemperatureSeekBar,
          colorTemperatureTv, reduceImg, rgbBrightAddImg, rgbBrightReduceImg, rgbBrightSeekBar,
          titleBar, whiteBrightAddImg, whiteBrightReduceImg, whiteBrightRl, whiteBrightSeekBar,
          whiteBrightTv);
    }
    // Turns the numeric id back into its resource name, e.g. "com.quavoto.smartlight:id/addImg", so
    // the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends here with the same fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
