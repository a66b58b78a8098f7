/*
 * Gives typed access to the scene_dali layout: a LinearLayout root holding a TitleBar, three
 * Buttons, two RangeSeekBars, four DealFastClickImageView controls, two LinearLayout containers
 * and an included preview layout. The inflate methods create the view tree and hand it to bind.
 * bind fetches every required child by id in a fixed order and wraps the included preview in its
 * own LayoutScenePreviewBinding. It then either returns an instance with every field set or
 * throws, naming the first id it could not find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneDaliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DealFastClickImageView addImg;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final RangeSeekBar colorTemperatureSeekBar;

  @NonNull
  public final Button customBtn;

  @NonNull
  public final DealFastClickImageView lightAddImg;

  @NonNull
  public final DealFastClickImageView lightReduceImg;

  @NonNull
  public final RangeSeekBar lightSeekBar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llControl;

  /**
   * Not a view but a nested binding, built by LayoutScenePreviewBinding.bind from the included
   * layout's root; the preview's own child views are reached through this object.
   */
  @NonNull
  public final LayoutScenePreviewBinding llIncludePreview;

  @NonNull
  public final Button openBtn;

  @NonNull
  public final DealFastClickImageView reduceImg;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySceneDaliBinding(@NonNull LinearLayout rootView,
      @NonNull DealFastClickImageView addImg, @NonNull Button closeBtn,
      @NonNull RangeSeekBar colorTemperatureSeekBar, @NonNull Button customBtn,
      @NonNull DealFastClickImageView lightAddImg, @NonNull DealFastClickImageView lightReduceImg,
      @NonNull RangeSeekBar lightSeekBar, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llControl, @NonNull LayoutScenePreviewBinding llIncludePreview,
      @NonNull Button openBtn, @NonNull DealFastClickImageView reduceImg,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.closeBtn = closeBtn;
    this.colorTemperatureSeekBar = colorTemperatureSeekBar;
    this.customBtn = customBtn;
    this.lightAddImg = lightAddImg;
    this.lightReduceImg = lightReduceImg;
    this.lightSeekBar = lightSeekBar;
    this.llContent = llContent;
    this.llControl = llControl;
    this.llIncludePreview = llIncludePreview;
    this.openBtn = openBtn;
    this.reduceImg = reduceImg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneDaliBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view's layout attributes have no container to resolve against,
    // and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneDaliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, not parent. When
    // attachToParent is true, the root is added by hand, and bind still gets the right view.
    View root = inflater.inflate(R.layout.activity_scene_dali, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneDaliBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Because id is written before each lookup, the resource-name lookup after the block can
    // report exactly which view failed.
    missingId: {
      id = R.id.addImg;
      // Lookups run in alphabetical order of the field names, so when several views are missing,
      // the exception names whichever comes first in that order, starting with addImg.
      DealFastClickImageView addImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      Button closeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.colorTemperatureSeekBar;
      RangeSeekBar colorTemperatureSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.customBtn;
      Button customBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (customBtn == null) {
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

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llControl;
      LinearLayout llControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_include_preview;
      // Kept as a plain View with no cast, since it is only checked for presence and then passed
      // on to LayoutScenePreviewBinding.bind.
      View llIncludePreview = ViewBindings.findChildViewById(rootView, id);
      if (llIncludePreview == null) {
        break missingId;
      }
      // The stored field is this nested binding, not the found view, so callers reach the preview
      // widgets through llIncludePreview's own fields.
      LayoutScenePreviewBinding binding_llIncludePreview = LayoutScenePreviewBinding.bind(llIncludePreview);

      id = R.id.openBtn;
      Button openBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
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

      // Reached only after all thirteen lookups succeed. The root is cast to LinearLayout, so a
      // root of another type throws ClassCastException here.
      return new ActivitySceneDaliBinding((LinearLayout) rootView, addImg, closeBtn,
          colorTemperatureSeekBar, customBtn, lightAddImg, lightReduceImg, lightSeekBar, llContent,
          llControl, binding_llIncludePreview, openBtn, reduceImg, titleBar);
    }
    // For example, a missing lightSeekBar leaves id equal to R.id.lightSeekBar, so the
    // NullPointerException message ends in "id/lightSeekBar", and the checks from llContent onward
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
