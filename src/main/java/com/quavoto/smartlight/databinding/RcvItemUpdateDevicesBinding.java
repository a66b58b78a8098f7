/*
 * Binds the rcv_item_update_devices layout: a LinearLayout root with two ImageViews, a nested
 * LinearLayout, a ProgressBar and four TextViews. inflate creates the layout and passes its root
 * to bind. bind resolves the eight children one after another and either returns a binding with
 * all of them set or throws a NullPointerException naming the first id it could not find. The
 * public fields are final, so a binding always refers to the same views for its whole life.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavoto.smartlight.R;


/**
 * Use the {@link #inflate} or
 * {@link #bind} to ensure initialization of views.
 */
public final class RcvItemUpdateDevicesBinding implements ViewBinding {
  /**
   * getRoot returns this view as it is.
   */
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Declared as an ImageView, so the cb id is expected on an image view, not a checkable widget.
   */
  @androidx.annotation.NonNull
  public final android.widget.ImageView cb;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivLoading;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llProgress;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCurrentVersion;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDeviceName;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvProgress;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvStatus;

  /**
   * Private, so the only path to an instance is bind, after all eight lookups have succeeded.
   */
  private RcvItemUpdateDevicesBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView cb,
      @androidx.annotation.NonNull android.widget.ImageView ivLoading,
      @androidx.annotation.NonNull android.widget.LinearLayout llProgress,
      @androidx.annotation.NonNull android.widget.ProgressBar progressBar,
      @androidx.annotation.NonNull android.widget.TextView tvCurrentVersion,
      @androidx.annotation.NonNull android.widget.TextView tvDeviceName,
      @androidx.annotation.NonNull android.widget.TextView tvProgress,
      @androidx.annotation.NonNull android.widget.TextView tvStatus) {
    this.rootView = rootView;
    this.cb = cb;
    this.ivLoading = ivLoading;
    this.llProgress = llProgress;
    this.progressBar = progressBar;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvDeviceName = tvDeviceName;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RcvItemUpdateDevicesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned without container layout parameters.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RcvItemUpdateDevicesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rcv_item_update_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RcvItemUpdateDevicesBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the shared throw, and id then holds the failing id. For example,
    // with ll_progress absent, the break leaves id at R.id.ll_progress, so the message names that
    // view and the two ImageViews already found are discarded.
    missingId: {
      id = R.id.cb;
      ImageView cb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      // Searched among the views below rootView, so the nested LinearLayout must be a descendant
      // and cannot be the root itself.
      LinearLayout llProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RcvItemUpdateDevicesBinding((LinearLayout) rootView, cb, ivLoading, llProgress,
          progressBar, tvCurrentVersion, tvDeviceName, tvProgress, tvStatus);
    }
    // Reached only through a break, so id always names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
