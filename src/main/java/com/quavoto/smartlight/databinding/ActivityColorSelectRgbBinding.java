/*
 * Binds the activity_color_select_rgb layout to typed references for its LinearLayout root and ten
 * required child views. The inflate overloads inflate that layout and pass the result to bind, and
 * a caller holding an already inflated view can call bind directly. bind looks each id up in a
 * fixed order and builds an instance only when all ten are found; otherwise it throws and no
 * instance exists. All fields are final and set once in the private constructor, so every instance
 * holds all of its views.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.ColorPickerView;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityColorSelectRgbBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; bind casts the view it receives to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DealFastClickImageView addImg;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final ImageView colorTemperatureIv;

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
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityColorSelectRgbBinding(@NonNull LinearLayout rootView,
      @NonNull DealFastClickImageView addImg, @NonNull ColorPickerView colorPickerView,
      @NonNull RecyclerView colorRecyclerView, @NonNull ImageView colorTemperatureIv,
      @NonNull RangeSeekBar colorTemperatureSeekBar, @NonNull DealFastClickImageView lightAddImg,
      @NonNull DealFastClickImageView lightReduceImg, @NonNull RangeSeekBar lightSeekBar,
      @NonNull DealFastClickImageView reduceImg, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.colorPickerView = colorPickerView;
    this.colorRecyclerView = colorRecyclerView;
    this.colorTemperatureIv = colorTemperatureIv;
    this.colorTemperatureSeekBar = colorTemperatureSeekBar;
    this.lightAddImg = lightAddImg;
    this.lightReduceImg = lightReduceImg;
    this.lightSeekBar = lightSeekBar;
    this.reduceImg = reduceImg;
    this.titleBar = titleBar;
  }

  /**
   * Returns the exact view bind received; after inflate, this is the inflated layout root and
   * never the parent container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes get no LayoutParams from any container
   * and nothing is attached.
   */
  @NonNull
  public static ActivityColorSelectRgbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityColorSelectRgbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false makes the inflater return the layout's own root rather than parent,
    // which bind needs. Passing parent still lets the root's layout parameters be built for that
    // container.
    View root = inflater.inflate(R.layout.activity_color_select_rgb, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root as the value that is bound below.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup casts to the declared widget type, so a view that has the right id but another
   * type fails with ClassCastException at its cast.
   */
  @NonNull
  public static ActivityColorSelectRgbBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below. Control reaches
    // the return inside the block only when all ten lookups succeed.
    missingId: {
      id = R.id.addImg;
      DealFastClickImageView addImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = (ColorPickerView) ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.colorRecyclerView;
      RecyclerView colorRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.colorTemperatureIv;
      ImageView colorTemperatureIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureIv == null) {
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

      // rootView must itself be a LinearLayout, or this cast throws.
      return new ActivityColorSelectRgbBinding((LinearLayout) rootView, addImg, colorPickerView,
          colorRecyclerView, colorTemperatureIv, colorTemperatureSeekBar, lightAddImg,
          lightReduceImg, lightSeekBar, reduceImg, titleBar);
    }
    // The String and the block label share a name without conflict, because Java keeps labels
    // apart from variables. getResourceName turns the int into a readable name; for example, a
    // missing reduceImg gives a name ending in id/reduceImg.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when views later in the order
    // are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
