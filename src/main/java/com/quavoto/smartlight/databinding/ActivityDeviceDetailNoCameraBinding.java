/*
 * Holds the same two views as ActivityDeviceDetailBinding, a RecyclerView and a title bar, but
 * inflates the activity_device_detail_no_camera layout. inflate builds the tree and passes it to
 * bind, which finds each child by ID and either constructs the binding or throws naming the first
 * absent one.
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
 * 设备-详情 - No Cameras
 */
public final class ActivityDeviceDetailNoCameraBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView deviceRecyclerView;

  public final TitleBar titleBar;

  private ActivityDeviceDetailNoCameraBinding(LinearLayout rootView,
      RecyclerView deviceRecyclerView, TitleBar titleBar) {
    this.rootView = rootView;
    this.deviceRecyclerView = deviceRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is a detached tree the caller must add to a
   * window or container.
   */
  public static ActivityDeviceDetailNoCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceDetailNoCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_detail_no_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceDetailNoCameraBinding bind(View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Both lookups use the same ids as ActivityDeviceDetailBinding, so either layout must declare
    // deviceRecyclerView and titleBar.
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

      // The root cast requires the layout's top-level view to be a LinearLayout.
      return new ActivityDeviceDetailNoCameraBinding((LinearLayout) rootView, deviceRecyclerView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
