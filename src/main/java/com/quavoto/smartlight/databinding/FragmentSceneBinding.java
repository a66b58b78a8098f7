/*
 * Wraps the inflated scene layout and keeps typed references to its add button, image, device
 * list, empty view and swipe-refresh container. Callers can inflate the layout through either
 * inflate overload or pass an existing view to bind. Both paths end in bind, which looks up every
 * required child before calling the private constructor. A holder therefore cannot be built with a
 * null field. If any child is absent, construction stops with a NullPointerException that names
 * the resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavoto.smartlight.R;


public final class FragmentSceneBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to LinearLayout, so the layout's top element
   * must be one, or a ClassCastException is raised.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addDeviceBtn;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentSceneBinding(@NonNull LinearLayout rootView, @NonNull Button addDeviceBtn,
      @NonNull ImageView addImage, @NonNull RecyclerView deviceRecyclerView,
      @NonNull LinearLayout emptyView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.addDeviceBtn = addDeviceBtn;
    this.addImage = addImage;
    this.deviceRecyclerView = deviceRecyclerView;
    this.emptyView = emptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, because inflating with attachment would return the
    // parent rather than the new root. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_scene, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id set to the first missing
    // view in this order. For example, if deviceRecyclerView is absent, addDeviceBtn and addImage
    // were found, id holds R.id.deviceRecyclerView, and emptyView is never searched.
    missingId: {
      id = R.id.addDeviceBtn;
      Button addDeviceBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addDeviceBtn == null) {
        break missingId;
      }

      id = R.id.addImage;
      ImageView addImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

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

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast requires a LinearLayout.
      return new FragmentSceneBinding((LinearLayout) rootView, addDeviceBtn, addImage,
          deviceRecyclerView, emptyView, swipeRefreshLayout);
    }
    // The message carries the full name, e.g. "com.quavoto.smartlight:id/emptyView", rather than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, because a full set of lookups returns from inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
