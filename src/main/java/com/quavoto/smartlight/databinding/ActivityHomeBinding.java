/*
 * Binds the activity_home layout, which must contain a CustomerViewPager with id contentViewPager
 * and a HomeBar with id homeBar. inflate builds the tree and delegates to bind, which returns the
 * holder only when both are found.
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

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.CustomerViewPager;
import com.quavoto.smartlight.widgets.HomeBar;


public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomerViewPager contentViewPager;

  @NonNull
  public final HomeBar homeBar;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomerViewPager contentViewPager, @NonNull HomeBar homeBar) {
    this.rootView = rootView;
    this.contentViewPager = contentViewPager;
    this.homeBar = homeBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but never attaches here; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.contentViewPager;
      // The cast expects a CustomerViewPager; a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      CustomerViewPager contentViewPager = (CustomerViewPager) ViewBindings.findChildViewById(rootView, id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.homeBar;
      HomeBar homeBar = (HomeBar) ViewBindings.findChildViewById(rootView, id);
      if (homeBar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout, matching the return type of
      // getRoot.
      return new ActivityHomeBinding((LinearLayout) rootView, contentViewPager, homeBar);
    }
    // If contentViewPager is missing, id still holds its value and homeBar is never searched, so
    // only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
