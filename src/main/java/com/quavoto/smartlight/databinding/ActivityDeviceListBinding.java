/*
 * Inflates the device list layout and exposes its RecyclerView, the emptyView container and the
 * title bar. inflate builds the tree, and bind resolves each of the three by ID before calling the
 * private constructor. If one is missing, no binding is made and the first absent ID is reported.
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


public final class ActivityDeviceListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView deviceRecyclerView;

  public final LinearLayout emptyView;

  public final TitleBar titleBar;

  private ActivityDeviceListBinding(LinearLayout rootView,
      RecyclerView deviceRecyclerView, LinearLayout emptyView,
      TitleBar titleBar) {
    this.rootView = rootView;
    this.deviceRecyclerView = deviceRecyclerView;
    this.emptyView = emptyView;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must add getRoot() to the hierarchy.
   */
  public static ActivityDeviceListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceListBinding bind(View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Lookups run deviceRecyclerView, emptyView, titleBar. The first null result breaks out with
    // id set to that lookup.
    missingId: {
      id = R.id.deviceRecyclerView;
      RecyclerView deviceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast needs a LinearLayout at the
      // layout's top level.
      return new ActivityDeviceListBinding((LinearLayout) rootView, deviceRecyclerView, emptyView,
          titleBar);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
