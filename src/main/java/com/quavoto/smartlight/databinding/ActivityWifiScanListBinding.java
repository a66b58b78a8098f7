/*
 * Binds the activity_wifi_scan_list layout, whose root is a LinearLayout, to a SwipeRefreshLayout,
 * the TitleBar and a RecyclerView. The inflate methods create the tree and forward it to bind.
 * bind looks up swipeRefreshLayout, titleBar and wifiRecyclerView in that order and throws a
 * NullPointerException naming the first missing one. A returned binding therefore holds all three
 * views.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityWifiScanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RecyclerView wifiRecyclerView;

  private ActivityWifiScanListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull RecyclerView wifiRecyclerView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.wifiRecyclerView = wifiRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiScanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root tag's layout_ attributes unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiScanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching is the explicit addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wifi_scan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiScanListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id set.
    int id;
    missingId: {
      id = R.id.swipeRefreshLayout;
      // The lookup searches the whole subtree under rootView, not only its direct children.
      // wifiRecyclerView can therefore sit inside swipeRefreshLayout and still be found.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wifiRecyclerView;
      RecyclerView wifiRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (wifiRecyclerView == null) {
        break missingId;
      }

      // The root cast comes after the three checks, so a missing child is reported even if the
      // root type is also wrong.
      return new ActivityWifiScanListBinding((LinearLayout) rootView, swipeRefreshLayout, titleBar,
          wifiRecyclerView);
    }
    String missingId = "Missing required view with ID: ";
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
