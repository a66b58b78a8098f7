/*
 * Binds the device-type scene layout: a LinearLayout root with two TextViews and a TitleBar.
 * inflate creates the tree and passes it to bind, which resolves the three children in the order
 * groupTv, singleDeviceTv, titleBar. bind throws, naming the first one absent, so a returned
 * instance has all fields set.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneDeviceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupTv;

  @NonNull
  public final TextView singleDeviceTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySceneDeviceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupTv, @NonNull TextView singleDeviceTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.groupTv = groupTv;
    this.singleDeviceTv = singleDeviceTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, goes to bind; addView attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.activity_scene_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneDeviceTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.groupTv;
      TextView groupTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupTv == null) {
        break missingId;
      }

      id = R.id.singleDeviceTv;
      TextView singleDeviceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singleDeviceTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all three lookups, so a root of another type
      // throws ClassCastException only once every child has been found.
      return new ActivitySceneDeviceTypeBinding((LinearLayout) rootView, groupTv, singleDeviceTv,
          titleBar);
    }
    // For example, a missing singleDeviceTv yields a NullPointerException whose message ends in
    // "id/singleDeviceTv", and titleBar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
