/*
 * Binds the rcv_item_smart_scene layout: a LinearLayout root holding four ImageViews and one
 * TextView. inflate creates the layout and forwards its root to bind. bind resolves the five
 * children in a fixed order and builds the object only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id. Callers then read the public fields directly,
 * and none of them can be null.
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

import com.quavoto.smartlight.R;


/**
 * Use the {@link #inflate} or
 * {@link #bind} to ensure initialization of views.
 */
public final class RcvItemSmartSceneBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivDeviceIcon;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivGroup;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivLight;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivSwitch;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvSceneName;

  /**
   * Only bind calls this, once each lookup has returned a view.
   */
  private RcvItemSmartSceneBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView ivDeviceIcon,
      @androidx.annotation.NonNull android.widget.ImageView ivGroup,
      @androidx.annotation.NonNull android.widget.ImageView ivLight,
      @androidx.annotation.NonNull android.widget.ImageView ivSwitch,
      @androidx.annotation.NonNull android.widget.TextView tvSceneName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivGroup = ivGroup;
    this.ivLight = ivLight;
    this.ivSwitch = ivSwitch;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RcvItemSmartSceneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RcvItemSmartSceneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the branch below does it, so an attachToParent of true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rcv_item_smart_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RcvItemSmartSceneBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The label gathers all failures into one throw; id is reassigned before each lookup, so after
    // a break it names exactly the view that was not found.
    missingId: {
      // Order matters only for the error: if both iv_group and iv_switch are missing, the message
      // names iv_group, because it is checked first.
      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RcvItemSmartSceneBinding((LinearLayout) rootView, ivDeviceIcon, ivGroup, ivLight,
          ivSwitch, tvSceneName);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
