/*
 * Maps the activity_scene_recognition_scene layout onto seven final fields: a LinearLayout root
 * holding a list, a SwipeRefreshLayout container, an add image, a title bar and text labels. The
 * inflate overloads create the tree and delegate to bind. bind searches for each ID and throws if
 * any is missing, so a built instance never holds null views.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


/** ActivitySceneRecognitionScene binding wrapper. */
public final class ActivitySceneRecognitionSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final TextView frameSelectTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCurrentMode;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Reached only from bind, after all seven lookups have returned views.
   */
  private ActivitySceneRecognitionSceneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addImage, @NonNull RecyclerView deviceRecyclerView,
      @NonNull TextView frameSelectTv, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvCurrentMode, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.deviceRecyclerView = deviceRecyclerView;
    this.frameSelectTv = frameSelectTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.tvCurrentMode = tvCurrentMode;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneRecognitionSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneRecognitionSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params. Adding to it happens below, only
    // when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scene_recognition_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneRecognitionSceneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id still naming that view.
    missingId: {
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

      id = R.id.frameSelectTv;
      TextView frameSelectTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (frameSelectTv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The cast throws ClassCastException if the view with this ID is not a SwipeRefreshLayout;
      // only a missing view becomes the NullPointerException below.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_current_mode;
      TextView tvCurrentMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMode == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivitySceneRecognitionSceneBinding((LinearLayout) rootView, addImage,
          deviceRecyclerView, frameSelectTv, swipeRefreshLayout, titleBar, tvCurrentMode, tvEmpty);
    }
    // For example, a layout lacking tvEmpty passes the first six checks and breaks with id set to
    // R.id.tvEmpty, so the message names id/tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
