/*
 * Binds the activity_single_device_list layout, a LinearLayout root holding a RecyclerView and a
 * TitleBar. inflate produces the tree and delegates to bind. bind resolves both children by id and
 * throws if either is absent, so callers can use the fields without null checks.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySingleDeviceListBinding implements ViewBinding {
  /**
   * The same object getRoot returns, typed as LinearLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view itself is bound here; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySingleDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceRecyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.deviceRecyclerView = deviceRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, but with the parent passed, keeps the parent's layout
    // parameters on root. The optional addView below then attaches it, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_single_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleDeviceListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.deviceRecyclerView;
      // Checked first, so if both children are missing the error names deviceRecyclerView.
      RecyclerView deviceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivitySingleDeviceListBinding((LinearLayout) rootView, deviceRecyclerView,
          titleBar);
    }
    // id always holds a real resource id here, because every break follows an assignment.
    // getResourceName therefore turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
