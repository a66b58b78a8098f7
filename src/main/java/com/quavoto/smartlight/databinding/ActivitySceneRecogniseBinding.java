/*
 * Gives typed access to the seventeen named views of the activity_scene_recognise layout under a
 * LinearLayout root: status images, open, close and mode rows, their labels and a title bar.
 * Objects are built through bind, called directly or through either inflate overload. bind checks
 * each ID in a fixed order and reaches the private constructor only when all of them are present.
 * A failed check jumps past the constructor call to code that turns the remembered ID into a
 * resource name and throws. Once built, the object only hands out its final references and the
 * root.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


/** ActivitySceneRecognise binding wrapper. */
public final class ActivitySceneRecogniseBinding implements ViewBinding {
  /**
   * Returned by getRoot and not otherwise exposed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseStatus;

  /**
   * Declared as a plain View, not an ImageView, so using ImageView methods needs a cast. bind
   * accepts any view type for this ID.
   */
  @NonNull
  public final View ivDivider;

  @NonNull
  public final ImageView ivOpenStatus;

  @NonNull
  public final ImageView ivSetStatus;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final LinearLayout llSetMode;

  @NonNull
  public final LinearLayout llSetModeAiOffHeader;

  @NonNull
  public final LinearLayout llSetModeRow;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvSelectedMode;

  @NonNull
  public final TextView tvSetModeAiOff;

  /**
   * Private; bind is the only caller and passes non-null views, so every field stays non-null.
   */
  private ActivitySceneRecogniseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseStatus, @NonNull View ivDivider, @NonNull ImageView ivOpenStatus,
      @NonNull ImageView ivSetStatus, @NonNull ImageView ivTip, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llControl, @NonNull LinearLayout llOpen,
      @NonNull LinearLayout llSetMode, @NonNull LinearLayout llSetModeAiOffHeader,
      @NonNull LinearLayout llSetModeRow, @NonNull TitleBar titleBar, @NonNull TextView tvClose,
      @NonNull TextView tvOpen, @NonNull TextView tvRoom, @NonNull TextView tvSelectedMode,
      @NonNull TextView tvSetModeAiOff) {
    this.rootView = rootView;
    this.ivCloseStatus = ivCloseStatus;
    this.ivDivider = ivDivider;
    this.ivOpenStatus = ivOpenStatus;
    this.ivSetStatus = ivSetStatus;
    this.ivTip = ivTip;
    this.llClose = llClose;
    this.llControl = llControl;
    this.llOpen = llOpen;
    this.llSetMode = llSetMode;
    this.llSetModeAiOffHeader = llSetModeAiOffHeader;
    this.llSetModeRow = llSetModeRow;
    this.titleBar = titleBar;
    this.tvClose = tvClose;
    this.tvOpen = tvOpen;
    this.tvRoom = tvRoom;
    this.tvSelectedMode = tvSelectedMode;
    this.tvSetModeAiOff = tvSetModeAiOff;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneRecogniseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneRecogniseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root rather than the parent is what gets bound;
    // attaching is done separately below when requested.
    View root = inflater.inflate(R.layout.activity_scene_recognise, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneRecogniseBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each null check exit with id pointing at the missing view. The order of the
    // lookups decides which view is reported when several are missing.
    missingId: {
      id = R.id.iv_close_status;
      ImageView ivCloseStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseStatus == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      // No cast here, so any view type with this ID is accepted; the other lookups throw
      // ClassCastException on a type mismatch.
      View ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.iv_open_status;
      ImageView ivOpenStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOpenStatus == null) {
        break missingId;
      }

      id = R.id.iv_set_status;
      ImageView ivSetStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetStatus == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llControl;
      LinearLayout llControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.ll_set_mode;
      LinearLayout llSetMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSetMode == null) {
        break missingId;
      }

      id = R.id.llSetModeAiOffHeader;
      LinearLayout llSetModeAiOffHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSetModeAiOffHeader == null) {
        break missingId;
      }

      id = R.id.llSetModeRow;
      LinearLayout llSetModeRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSetModeRow == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.tvSelectedMode;
      TextView tvSelectedMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedMode == null) {
        break missingId;
      }

      id = R.id.tvSetModeAiOff;
      TextView tvSetModeAiOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetModeAiOff == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws after all the lookups have succeeded.
      return new ActivitySceneRecogniseBinding((LinearLayout) rootView, ivCloseStatus, ivDivider,
          ivOpenStatus, ivSetStatus, ivTip, llClose, llControl, llOpen, llSetMode,
          llSetModeAiOffHeader, llSetModeRow, titleBar, tvClose, tvOpen, tvRoom, tvSelectedMode,
          tvSetModeAiOff);
    }
    // Example: with iv_close_status present and iv_divider absent, id equals R.id.iv_divider when
    // the block is left, and the message ends with a name of the form package:id/iv_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
