/*
 * Binds the activity_scene_setting_content layout: a Button, a RecyclerView, a LinearLayout, two
 * TextViews, a SwipeRefreshLayout and a TitleBar under a LinearLayout root. Either inflate
 * overload inflates the layout and hands the result to bind, or a caller passes an existing tree
 * to bind directly. bind resolves all seven children by id and builds the holder only when every
 * one is present. Otherwise it throws an exception naming the first missing id.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneSettingContentBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the given view to LinearLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addDeviceBtn;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  /**
   * Required like every other field: bind fails if no child with R.id.emptyView exists, even
   * though this view may not always be shown.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView energySettingTv;

  @NonNull
  public final TextView selectMattressTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so the constructor only ever receives views that bind has already checked for null.
   */
  private ActivitySceneSettingContentBinding(@NonNull LinearLayout rootView,
      @NonNull Button addDeviceBtn, @NonNull RecyclerView deviceRecyclerView,
      @NonNull LinearLayout emptyView, @NonNull TextView energySettingTv,
      @NonNull TextView selectMattressTv, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addDeviceBtn = addDeviceBtn;
    this.deviceRecyclerView = deviceRecyclerView;
    this.emptyView = emptyView;
    this.energySettingTv = energySettingTv;
    this.selectMattressTv = selectMattressTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneSettingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneSettingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the result is this layout's root, with the parent only
    // supplying layout params. With attachToParent true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_scene_setting_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneSettingContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first. A null result jumps past the return, keeping that id for
    // the error message.
    missingId: {
      id = R.id.addDeviceBtn;
      Button addDeviceBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addDeviceBtn == null) {
        break missingId;
      }

      id = R.id.deviceRecyclerView;
      // findChildViewById returns null when no descendant has the id. A view of another class
      // throws ClassCastException at this cast instead.
      RecyclerView deviceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.energySettingTv;
      TextView energySettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (energySettingTv == null) {
        break missingId;
      }

      id = R.id.selectMattressTv;
      TextView selectMattressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectMattressTv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The lookup searches every descendant, so this view is found even when it is nested rather
      // than a direct child of the root.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded.
      return new ActivitySceneSettingContentBinding((LinearLayout) rootView, addDeviceBtn,
          deviceRecyclerView, emptyView, energySettingTv, selectMattressTv, swipeRefreshLayout,
          titleBar);
    }
    // Example: if addDeviceBtn and deviceRecyclerView exist but emptyView does not, the message
    // names R.id.emptyView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
