/*
 * Holds the views of the activity_software_update layout: a LinearLayout root with a TitleBar and
 * a DownloadButtonView found by ID. Both inflate overloads build the view tree and pass it to
 * bind. bind checks each child before the private constructor stores them in final fields. So a
 * layout missing either ID fails at creation with a NullPointerException instead of at first use.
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
import com.quavoto.smartlight.widgets.DownloadButtonView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySoftwareUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final DownloadButtonView updateBtn;

  /**
   * Private, so bind is the only path to an instance, and every field is set from a view it has
   * already null-checked.
   */
  private ActivitySoftwareUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull DownloadButtonView updateBtn) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoftwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoftwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only to build the root's layout
    // parameters. Attaching happens below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_software_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoftwareUpdateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report its resource name.
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      DownloadButtonView updateBtn = (DownloadButtonView) ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      return new ActivitySoftwareUpdateBinding((LinearLayout) rootView, titleBar, updateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
