/*
 * Gives typed, non-null access to the views of the activity_scene_lamp layout. A caller can
 * inflate the layout through inflate, which then calls bind, or can hand an existing root view to
 * bind directly. bind looks up every required child by id in a fixed order and passes the results
 * to the private constructor, which stores them in final fields. When a lookup returns null, bind
 * throws a NullPointerException that names that id, so a binding is never returned with a missing
 * view. The included preview section is exposed as its own LayoutScenePreviewBinding rather than
 * as a plain view.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.ColorPickerView;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;
import com.quavoto.smartlight.widgets.search.TagFlowLayout;


public final class ActivitySceneLampBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and reached through getRoot. bind casts it to
   * LinearLayout only after every child lookup has succeeded, so a root of another type fails with
   * ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DealFastClickImageView addImg;

  @NonNull
  public final RelativeLayout brightnessRl;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout colorDiskLl;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final RangeSeekBar colorTemperatureSeekBar;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final DealFastClickImageView lightAddImg;

  @NonNull
  public final ImageView lightAddImgNew;

  @NonNull
  public final DealFastClickImageView lightReduceImg;

  @NonNull
  public final ImageView lightReduceImgNew;

  @NonNull
  public final RangeSeekBar lightSeekBar;

  @NonNull
  public final RangeSeekBar lightSeekBarNew;

  @NonNull
  public final LinearLayout llContent;

  /**
   * This field holds the nested binding of the included preview layout, not a View. Its inner
   * views are reached through this object, whose root was found under the ll_include_preview id.
   */
  @NonNull
  public final LayoutScenePreviewBinding llIncludePreview;

  @NonNull
  public final DealFastClickImageView reduceImg;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The constructor is private, so instances come only from bind. bind has already checked every
   * argument against null, which lets the constructor simply store them.
   */
  private ActivitySceneLampBinding(@NonNull LinearLayout rootView,
      @NonNull DealFastClickImageView addImg, @NonNull RelativeLayout brightnessRl,
      @NonNull CheckBox checkbox, @NonNull LinearLayout colorDiskLl,
      @NonNull ColorPickerView colorPickerView, @NonNull RecyclerView colorRecyclerView,
      @NonNull RangeSeekBar colorTemperatureSeekBar, @NonNull TagFlowLayout flowLayout,
      @NonNull DealFastClickImageView lightAddImg, @NonNull ImageView lightAddImgNew,
      @NonNull DealFastClickImageView lightReduceImg, @NonNull ImageView lightReduceImgNew,
      @NonNull RangeSeekBar lightSeekBar, @NonNull RangeSeekBar lightSeekBarNew,
      @NonNull LinearLayout llContent, @NonNull LayoutScenePreviewBinding llIncludePreview,
      @NonNull DealFastClickImageView reduceImg, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.brightnessRl = brightnessRl;
    this.checkbox = checkbox;
    this.colorDiskLl = colorDiskLl;
    this.colorPickerView = colorPickerView;
    this.colorRecyclerView = colorRecyclerView;
    this.colorTemperatureSeekBar = colorTemperatureSeekBar;
    this.flowLayout = flowLayout;
    this.lightAddImg = lightAddImg;
    this.lightAddImgNew = lightAddImgNew;
    this.lightReduceImg = lightReduceImg;
    this.lightReduceImgNew = lightReduceImgNew;
    this.lightSeekBar = lightSeekBar;
    this.lightSeekBarNew = lightSeekBarNew;
    this.llContent = llContent;
    this.llIncludePreview = llIncludePreview;
    this.reduceImg = reduceImg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, which is the inflated layout root when the binding
    // came from inflate.
    return rootView;
  }

  @NonNull
  public static ActivitySceneLampBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params for the root, so the
    // root's own width and height attributes do not produce layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneLampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false because passing true would make LayoutInflater return the
    // parent instead of the inflated root that bind needs. parent is still passed so the root gets
    // layout params that match it.
    View root = inflater.inflate(R.layout.activity_scene_lamp, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before the lookups run, so a layout that lacks a required view throws
    // here even though the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySceneLampBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    // When several required views are missing, only the earliest one in this sequence is reported.
    // For example, with both checkbox and titleBar absent, the message names checkbox.
    missingId: {
      id = R.id.addImg;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // instead of throwing when the id is absent. The cast assumes the layout declares a
      // DealFastClickImageView under this id.
      DealFastClickImageView addImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.brightnessRl;
      RelativeLayout brightnessRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (brightnessRl == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.colorDiskLl;
      LinearLayout colorDiskLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorDiskLl == null) {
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

      id = R.id.colorTemperatureSeekBar;
      RangeSeekBar colorTemperatureSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      TagFlowLayout flowLayout = (TagFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.lightAddImg;
      DealFastClickImageView lightAddImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightAddImg == null) {
        break missingId;
      }

      id = R.id.lightAddImgNew;
      ImageView lightAddImgNew = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightAddImgNew == null) {
        break missingId;
      }

      id = R.id.lightReduceImg;
      DealFastClickImageView lightReduceImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightReduceImg == null) {
        break missingId;
      }

      id = R.id.lightReduceImgNew;
      ImageView lightReduceImgNew = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightReduceImgNew == null) {
        break missingId;
      }

      id = R.id.lightSeekBar;
      RangeSeekBar lightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.lightSeekBarNew;
      RangeSeekBar lightSeekBarNew = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBarNew == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_include_preview;
      // Looked up as a plain View because its inner views are resolved by the nested binding
      // created below.
      View llIncludePreview = ViewBindings.findChildViewById(rootView, id);
      if (llIncludePreview == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks and throws its own NullPointerException.
      // A gap inside the preview layout therefore stops this method before reduceImg and titleBar
      // are looked up.
      LayoutScenePreviewBinding binding_llIncludePreview = LayoutScenePreviewBinding.bind(llIncludePreview);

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

      // Reached only when every lookup succeeded.
      return new ActivitySceneLampBinding((LinearLayout) rootView, addImg, brightnessRl, checkbox,
          colorDiskLl, colorPickerView, colorRecyclerView, colorTemperatureSeekBar, flowLayout,
          lightAddImg, lightAddImgNew, lightReduceImg, lightReduceImgNew, lightSeekBar,
          lightSeekBarNew, llContent, binding_llIncludePreview, reduceImg, titleBar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException instead if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate need no try block. The message
    // carries the full resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
