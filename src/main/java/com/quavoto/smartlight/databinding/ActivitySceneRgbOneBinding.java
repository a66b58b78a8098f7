/*
 * Binds the activity_scene_rgb_one layout: open, close and custom buttons, two step images and a
 * RangeSeekBar, two container layouts, a TitleBar, and an included preview layout exposed through
 * its own LayoutScenePreviewBinding. inflate creates the tree and delegates to bind, which
 * resolves ten ids one after another. The binding is constructed only after every lookup succeeds,
 * so its view fields are never null.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneRgbOneBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button closeBtn;

  public final Button customBtn;

  public final ImageView lightAddImg;

  public final ImageView lightReduceImg;

  public final RangeSeekBar lightSeekBar;

  public final LinearLayout llContent;

  public final LinearLayout llControl;

  /**
   * Holds a binding for the included layout rather than a bare view, so the preview's children are
   * reached as fields of llIncludePreview.
   */
  public final LayoutScenePreviewBinding llIncludePreview;

  public final Button openBtn;

  public final TitleBar titleBar;

  private ActivitySceneRgbOneBinding(LinearLayout rootView, Button closeBtn,
      Button customBtn, ImageView lightAddImg, ImageView lightReduceImg,
      RangeSeekBar lightSeekBar, LinearLayout llContent,
      LinearLayout llControl, LayoutScenePreviewBinding llIncludePreview,
      Button openBtn, TitleBar titleBar) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.customBtn = customBtn;
    this.lightAddImg = lightAddImg;
    this.lightReduceImg = lightReduceImg;
    this.lightSeekBar = lightSeekBar;
    this.llContent = llContent;
    this.llControl = llControl;
    this.llIncludePreview = llIncludePreview;
    this.openBtn = openBtn;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySceneRgbOneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySceneRgbOneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so inflation can resolve layout params. The view is attached
    // separately below, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_rgb_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySceneRgbOneBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id set to
    // that view. For example, if both closeBtn and openBtn are absent, the message names closeBtn
    // because it is checked first.
    missingId: {
      id = R.id.closeBtn;
      Button closeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.customBtn;
      Button customBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (customBtn == null) {
        break missingId;
      }

      id = R.id.lightAddImg;
      ImageView lightAddImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightAddImg == null) {
        break missingId;
      }

      id = R.id.lightReduceImg;
      ImageView lightReduceImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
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

      // The include is found by the id given at its include site, then wrapped by
      // LayoutScenePreviewBinding.bind. This happens before openBtn and titleBar are checked.
      id = R.id.ll_include_preview;
      View llIncludePreview = ViewBindings.findChildViewById(rootView, id);
      if (llIncludePreview == null) {
        break missingId;
      }
      LayoutScenePreviewBinding binding_llIncludePreview = LayoutScenePreviewBinding.bind(llIncludePreview);

      id = R.id.openBtn;
      Button openBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivitySceneRgbOneBinding((LinearLayout) rootView, closeBtn, customBtn, lightAddImg,
          lightReduceImg, lightSeekBar, llContent, llControl, binding_llIncludePreview, openBtn,
          titleBar);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. The
    // call is made only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
