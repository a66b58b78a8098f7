/*
 * Binds the activity_copy_scene layout, a LinearLayout root holding a RecyclerView and a TitleBar,
 * to typed fields. inflate inflates the layout and hands the root to bind. bind requires both
 * children and throws a NullPointerException naming the first one it cannot find.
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


public final class ActivityCopySceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView meshUserRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, after confirming both views exist.
   */
  private ActivityCopySceneBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView meshUserRecyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.meshUserRecyclerView = meshUserRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the root is added with
   * parent.addView after inflation and before bind runs.
   */
  @NonNull
  public static ActivityCopySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_copy_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopySceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // meshUserRecyclerView is checked before titleBar, so a layout lacking both reports
      // meshUserRecyclerView.
      id = R.id.meshUserRecyclerView;
      RecyclerView meshUserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (meshUserRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups; a root of another type
      // fails at this point with ClassCastException.
      return new ActivityCopySceneBinding((LinearLayout) rootView, meshUserRecyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
