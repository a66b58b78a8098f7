/*
 * Inflates the device detail layout and exposes its RecyclerView and title bar through final
 * fields. inflate feeds the new tree to bind, which finds both children by ID and throws naming
 * the first one missing, so a returned binding always holds both.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


/**
 * 设备-详情
 */
public final class ActivityDeviceDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView deviceRecyclerView;

  public final TitleBar titleBar;

  private ActivityDeviceDetailBinding(LinearLayout rootView,
      RecyclerView deviceRecyclerView, TitleBar titleBar) {
    this.rootView = rootView;
    this.deviceRecyclerView = deviceRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDeviceDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent after inflation, so parent must not be
   * null then. With false, parent only informs the root's layout parameters.
   */
  public static ActivityDeviceDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceDetailBinding bind(View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // deviceRecyclerView is checked before titleBar, so if both are absent the message names
    // deviceRecyclerView.
    missingId: {
      id = R.id.deviceRecyclerView;
      RecyclerView deviceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceDetailBinding((LinearLayout) rootView, deviceRecyclerView, titleBar);
    }
    // id here is whichever lookup triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
