/*
 * Gives typed, non-null access to the views of the activity_scene_monochrome layout: three
 * buttons, two seek bars with their paired image views, two LinearLayout containers, the title bar
 * and an included preview section. inflate builds the layout and calls bind, and bind looks up
 * each required child by id in a fixed order before passing them to the private constructor. A
 * missing view makes bind throw a NullPointerException that names the first absent id, so a
 * returned binding never holds a null field. The preview section is wrapped in its own
 * LayoutScenePreviewBinding.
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


public final class ActivitySceneMonochromeBinding implements ViewBinding {
  /**
   * bind casts the layout's outermost view to LinearLayout after all lookups succeed, and getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final Button customBtn;

  @NonNull
  public final RangeSeekBar led1SeekBar;

  @NonNull
  public final DealFastClickImageView led1add;

  @NonNull
  public final DealFastClickImageView led1reduce;

  @NonNull
  public final DealFastClickImageView led2Add;

  @NonNull
  public final DealFastClickImageView led2Reduce;

  @NonNull
  public final RangeSeekBar led2SeekBar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llControl;

  /**
   * This field holds a nested binding rather than a View. Views inside the included preview layout
   * are reached through it.
   */
  @NonNull
  public final LayoutScenePreviewBinding llIncludePreview;

  @NonNull
  public final Button openBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind once every view has been found non-null.
   */
  private ActivitySceneMonochromeBinding(@NonNull LinearLayout rootView, @NonNull Button closeBtn,
      @NonNull Button customBtn, @NonNull RangeSeekBar led1SeekBar,
      @NonNull DealFastClickImageView led1add, @NonNull DealFastClickImageView led1reduce,
      @NonNull DealFastClickImageView led2Add, @NonNull DealFastClickImageView led2Reduce,
      @NonNull RangeSeekBar led2SeekBar, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llControl, @NonNull LayoutScenePreviewBinding llIncludePreview,
      @NonNull Button openBtn, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.customBtn = customBtn;
    this.led1SeekBar = led1SeekBar;
    this.led1add = led1add;
    this.led1reduce = led1reduce;
    this.led2Add = led2Add;
    this.led2Reduce = led2Reduce;
    this.led2SeekBar = led2SeekBar;
    this.llContent = llContent;
    this.llControl = llControl;
    this.llIncludePreview = llIncludePreview;
    this.openBtn = openBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneMonochromeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneMonochromeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root itself, which bind needs.
    // parent still provides layout params for that root.
    View root = inflater.inflate(R.layout.activity_scene_monochrome, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it. The root
    // is attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneMonochromeBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    // Lookups go from closeBtn through the led views and containers to openBtn and titleBar. With,
    // for example, led2Add and openBtn both missing, only led2Add is reported.
    missingId: {
      id = R.id.closeBtn;
      // findChildViewById searches below rootView and returns null rather than throwing for an
      // absent id. The cast assumes a Button is declared under this id.
      Button closeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.customBtn;
      Button customBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (customBtn == null) {
        break missingId;
      }

      id = R.id.led1SeekBar;
      RangeSeekBar led1SeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (led1SeekBar == null) {
        break missingId;
      }

      id = R.id.led1add;
      DealFastClickImageView led1add = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (led1add == null) {
        break missingId;
      }

      id = R.id.led1reduce;
      DealFastClickImageView led1reduce = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (led1reduce == null) {
        break missingId;
      }

      id = R.id.led2Add;
      DealFastClickImageView led2Add = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (led2Add == null) {
        break missingId;
      }

      id = R.id.led2Reduce;
      DealFastClickImageView led2Reduce = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (led2Reduce == null) {
        break missingId;
      }

      id = R.id.led2SeekBar;
      RangeSeekBar led2SeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (led2SeekBar == null) {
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
      // Fetched as a plain View because the nested binding below resolves its children.
      View llIncludePreview = ViewBindings.findChildViewById(rootView, id);
      if (llIncludePreview == null) {
        break missingId;
      }
      // The nested bind performs its own checks and throws its own NullPointerException, so a gap
      // in the preview layout ends this method before openBtn and titleBar are looked up.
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

      // Reached only when all thirteen lookups succeeded.
      return new ActivitySceneMonochromeBinding((LinearLayout) rootView, closeBtn, customBtn,
          led1SeekBar, led1add, led1reduce, led2Add, led2Reduce, led2SeekBar, llContent, llControl,
          binding_llIncludePreview, openBtn, titleBar);
    }
    // getResourceName turns the numeric id into its package:type/name form. It throws
    // Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
