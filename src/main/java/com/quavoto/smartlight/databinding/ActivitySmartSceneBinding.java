/*
 * Binds the activity_smart_scene layout, whose LinearLayout root is also exposed as the field
 * main, next to a RecyclerView and a TitleBar. inflate builds the tree and calls bind. bind takes
 * main straight from the root and looks up the other two children by id. If either is missing it
 * throws with that child's resource name.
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


public final class ActivitySmartSceneBinding implements ViewBinding {
  /**
   * Points at the same object as main; both come from the single cast of rootView in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself rather than a descendant, so rootView and main are the same object.
   * getRoot and main can be used interchangeably.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySmartSceneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull RecyclerView rcv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.main = main;
    this.rcv = rcv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout parameters; attaching is a separate step, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_smart_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartSceneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Taken by casting the root instead of a child lookup, because a search among descendants
      // would not return the root itself. This line sets no id, so it can never be the reported
      // failure.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivitySmartSceneBinding((LinearLayout) rootView, main, rcv, titleBar);
    }
    // Only rcv or titleBar can be named here, since main is never looked up and cannot be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
