/*
 * Binds the activity_scene_rgb_two layout: two RangeSeekBar controls, four DealFastClickImageView
 * step images, open, close and custom buttons, two container layouts, a TitleBar and an included
 * preview held as its own LayoutScenePreviewBinding. inflate creates the tree and passes it to
 * bind. bind resolves thirteen ids in a fixed order and builds the binding only if every one
 * exists; otherwise it throws a NullPointerException naming the first missing id.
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


public final class ActivitySceneRgbTwoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final DealFastClickImageView addImg;

  public final Button closeBtn;

  public final RangeSeekBar colorTemperatureSeekBar;

  public final Button customBtn;

  /**
   * Typed as DealFastClickImageView, so the layout must declare that class at lightAddImg and
   * lightReduceImg. A plain ImageView there would make bind fail with a ClassCastException.
   */
  public final DealFastClickImageView lightAddImg;

  public final DealFastClickImageView lightReduceImg;

  public final RangeSeekBar lightSeekBar;

  public final LinearLayout llContent;

  public final LinearLayout llControl;

  /**
   * Binding for the included preview layout rather than its root view; callers reach the preview's
   * children through this field.
   */
  public final LayoutScenePreviewBinding llIncludePreview;

  public final Button openBtn;

  public final DealFastClickImageView reduceImg;

  public final TitleBar titleBar;

  /**
   * Only bind calls this, passing views in the alphabetical field order used for the lookups. Four
   * arguments share DealFastClickImageView, so reordering them compiles but misbinds.
   */
  private ActivitySceneRgbTwoBinding(LinearLayout rootView,
      DealFastClickImageView addImg, Button closeBtn,
      RangeSeekBar colorTemperatureSeekBar, Button customBtn,
      DealFastClickImageView lightAddImg, DealFastClickImageView lightReduceImg,
      RangeSeekBar lightSeekBar, LinearLayout llContent,
      LinearLayout llControl, LayoutScenePreviewBinding llIncludePreview,
      Button openBtn, DealFastClickImageView reduceImg,
      TitleBar titleBar) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySceneRgbTwoBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  public static ActivitySceneRgbTwoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is supplied only for layout params; attaching happens manually below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_rgb_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySceneRgbTwoBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first failed lookup breaks out with id still set to it. For example, with customBtn and
    // titleBar both absent, the exception names customBtn, the fourth check, and titleBar is never
    // searched for.
    missingId: {
      id = R.id.addImg;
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

      // The include's root is looked up by the id on its include tag and checked for null like any
      // other required view.
      id = R.id.ll_include_preview;
      View llIncludePreview = ViewBindings.findChildViewById(rootView, id);
      if (llIncludePreview == null) {
        break missingId;
      }
      // Wrapped before the remaining openBtn, reduceImg and titleBar lookups run.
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

      // Reached only after all thirteen lookups succeed. The root must be a LinearLayout or this
      // cast throws a ClassCastException.
      return new ActivitySceneRgbTwoBinding((LinearLayout) rootView, addImg, closeBtn,
          colorTemperatureSeekBar, customBtn, lightAddImg, lightReduceImg, lightSeekBar, llContent,
          llControl, binding_llIncludePreview, openBtn, reduceImg, titleBar);
    }
    // Resolves the leftover int id to its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
