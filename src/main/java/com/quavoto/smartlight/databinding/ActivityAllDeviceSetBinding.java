/*
 * Wraps the inflated activity_all_device_set layout in an object whose final fields point straight
 * at twenty of its child views, so callers avoid repeated id lookups. Callers either go through
 * one of the two inflate methods, which inflate the layout and hand its root to bind, or call bind
 * on a root they already hold. bind finds each child by id in a fixed order and passes them, with
 * the root cast to LinearLayout, to the private constructor. The object keeps no state beyond
 * these references, and a missing child stops binding with an exception naming the first absent
 * id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityAllDeviceSetBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed LinearLayout because bind casts the root to
   * that class before building the object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child that bind found under the matching R.id entry, so after
   * construction none of them is null and none is ever reassigned.
   */
  @NonNull
  public final TextView allDeviceSetTv;

  @NonNull
  public final ImageView autoModeIv;

  @NonNull
  public final RelativeLayout autoModeRl;

  @NonNull
  public final TextView autoModeTv;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final TextView colorTemperatureRange;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout energyLayout;

  @NonNull
  public final TextView energySetStatusTv;

  @NonNull
  public final TextView energySetTv;

  @NonNull
  public final TextView moreFirmwareUpdate;

  @NonNull
  public final Button openBtn;

  @NonNull
  public final Button powerOffCloseBtn;

  @NonNull
  public final Button powerOffOpenBtn;

  @NonNull
  public final RelativeLayout powerOffRl;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView setLightLimitTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGradientTime;

  /**
   * Private, so bind is the only caller, and it calls it only after every lookup returned a
   * non-null view; no checks are repeated here.
   */
  private ActivityAllDeviceSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allDeviceSetTv, @NonNull ImageView autoModeIv,
      @NonNull RelativeLayout autoModeRl, @NonNull TextView autoModeTv, @NonNull Button closeBtn,
      @NonNull TextView colorTemperatureRange, @NonNull TextView content,
      @NonNull RelativeLayout energyLayout, @NonNull TextView energySetStatusTv,
      @NonNull TextView energySetTv, @NonNull TextView moreFirmwareUpdate, @NonNull Button openBtn,
      @NonNull Button powerOffCloseBtn, @NonNull Button powerOffOpenBtn,
      @NonNull RelativeLayout powerOffRl, @NonNull TextView resetTv, @NonNull ImageView rightImg,
      @NonNull TextView setLightLimitTv, @NonNull TitleBar titleBar,
      @NonNull TextView tvGradientTime) {
    this.rootView = rootView;
    this.allDeviceSetTv = allDeviceSetTv;
    this.autoModeIv = autoModeIv;
    this.autoModeRl = autoModeRl;
    this.autoModeTv = autoModeTv;
    this.closeBtn = closeBtn;
    this.colorTemperatureRange = colorTemperatureRange;
    this.content = content;
    this.energyLayout = energyLayout;
    this.energySetStatusTv = energySetStatusTv;
    this.energySetTv = energySetTv;
    this.moreFirmwareUpdate = moreFirmwareUpdate;
    this.openBtn = openBtn;
    this.powerOffCloseBtn = powerOffCloseBtn;
    this.powerOffOpenBtn = powerOffOpenBtn;
    this.powerOffRl = powerOffRl;
    this.resetTv = resetTv;
    this.rightImg = rightImg;
    this.setLightLimitTv = setLightLimitTv;
    this.titleBar = titleBar;
    this.tvGradientTime = tvGradientTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllDeviceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllDeviceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the inflater read layout params from a
    // non-null parent, while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.activity_all_device_set, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, so callers
      // must pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    // Binding runs after any attachment, so the returned object already refers to views that sit
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAllDeviceSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.allDeviceSetTv;
      // The cast is checked only when a view exists under the id; a child of another class throws
      // ClassCastException here instead of taking the missing-view path.
      TextView allDeviceSetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allDeviceSetTv == null) {
        break missingId;
      }

      id = R.id.autoModeIv;
      ImageView autoModeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (autoModeIv == null) {
        break missingId;
      }

      id = R.id.autoModeRl;
      RelativeLayout autoModeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoModeRl == null) {
        break missingId;
      }

      id = R.id.autoModeTv;
      TextView autoModeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoModeTv == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      Button closeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.colorTemperatureRange;
      TextView colorTemperatureRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureRange == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.energyLayout;
      RelativeLayout energyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (energyLayout == null) {
        break missingId;
      }

      id = R.id.energySetStatusTv;
      TextView energySetStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (energySetStatusTv == null) {
        break missingId;
      }

      id = R.id.energySetTv;
      TextView energySetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (energySetTv == null) {
        break missingId;
      }

      // The layout id uses underscores while the field uses camelCase; renaming the id in the
      // layout means changing this reference too.
      id = R.id.more_firmware_update;
      TextView moreFirmwareUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.openBtn;
      Button openBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.powerOffCloseBtn;
      Button powerOffCloseBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (powerOffCloseBtn == null) {
        break missingId;
      }

      id = R.id.powerOffOpenBtn;
      Button powerOffOpenBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (powerOffOpenBtn == null) {
        break missingId;
      }

      id = R.id.powerOffRl;
      RelativeLayout powerOffRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (powerOffRl == null) {
        break missingId;
      }

      id = R.id.resetTv;
      TextView resetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.setLightLimitTv;
      TextView setLightLimitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setLightLimitTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // TitleBar is the project's own widget class, so the element under this id must be that
      // class or a subclass for the cast to pass.
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Last lookup; if it fails, id holds R.id.tv_gradient_time and every earlier view was found.
      id = R.id.tv_gradient_time;
      TextView tvGradientTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradientTime == null) {
        break missingId;
      }

      // The root cast comes only after every child lookup succeeded, so a root that is not a
      // LinearLayout throws ClassCastException rather than reporting a missing id.
      return new ActivityAllDeviceSetBinding((LinearLayout) rootView, allDeviceSetTv, autoModeIv,
          autoModeRl, autoModeTv, closeBtn, colorTemperatureRange, content, energyLayout,
          energySetStatusTv, energySetTv, moreFirmwareUpdate, openBtn, powerOffCloseBtn,
          powerOffOpenBtn, powerOffRl, resetTv, rightImg, setLightLimitTv, titleBar, tvGradientTime);
    }
    // Reached only by a break, so id is the first id whose lookup returned null; getResourceName
    // turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames one of these ids fails here, at bind time, instead of
    // later on a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
