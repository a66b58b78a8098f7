/*
 * Binds the activity_scene_qie_xiang layout, rooted at a LinearLayout, to typed fields for its
 * buttons, seek bar, containers and title bar. Both inflate overloads lead into bind, which
 * resolves each ID in turn and builds the object through the private constructor only when all ten
 * are found. One child, ll_include_preview, is not stored as a view but wrapped in a
 * LayoutScenePreviewBinding, so the included layout's own views are reached through that nested
 * binding.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


/** ActivitySceneQieXiang binding wrapper. */
public final class ActivitySceneQieXiangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final Button customBtn;

  @NonNull
  public final ImageView lightAddImg;

  @NonNull
  public final ImageView lightReduceImg;

  @NonNull
  public final RangeSeekBar lightSeekBar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llControl;

  /**
   * Holds the nested binding that bind builds from the included view, not the view itself.
   */
  @NonNull
  public final LayoutScenePreviewBinding llIncludePreview;

  @NonNull
  public final Button openBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null.
   */
  private ActivitySceneQieXiangBinding(@NonNull LinearLayout rootView, @NonNull Button closeBtn,
      @NonNull Button customBtn, @NonNull ImageView lightAddImg, @NonNull ImageView lightReduceImg,
      @NonNull RangeSeekBar lightSeekBar, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llControl, @NonNull LayoutScenePreviewBinding llIncludePreview,
      @NonNull Button openBtn, @NonNull TitleBar titleBar) {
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

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneQieXiangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneQieXiangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. Attaching, when asked for, happens through
    // addView below, and the returned binding always wraps the layout root. A non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_qie_xiang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneQieXiangBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id still set to the ID just searched, which the code after
    // the block turns into the error message.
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

      id = R.id.ll_include_preview;
      // Found as a plain View because it is passed straight to the nested binding's bind instead
      // of being cast.
      View llIncludePreview = ViewBindings.findChildViewById(rootView, id);
      if (llIncludePreview == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; it runs before
      // openBtn and titleBar are looked up.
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

      return new ActivitySceneQieXiangBinding((LinearLayout) rootView, closeBtn, customBtn,
          lightAddImg, lightReduceImg, lightSeekBar, llContent, llControl, binding_llIncludePreview,
          openBtn, titleBar);
    }
    // getResourceName resolves the last assigned id. For example, if only openBtn is absent the
    // message names package:id/openBtn; only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
