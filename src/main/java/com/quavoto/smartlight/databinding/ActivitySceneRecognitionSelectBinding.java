/*
 * Wraps the activity_scene_recognition_select layout in three typed fields: a LinearLayout root
 * with a button, a RecyclerView and a title bar. The inflate overloads build the tree, and bind
 * looks up each view and either constructs the binding or throws for the first missing ID.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


/** ActivitySceneRecognitionSelect binding wrapper. */
public final class ActivitySceneRecognitionSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final RecyclerView devicesRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, and only after all three views have been found.
   */
  private ActivitySceneRecognitionSelectBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull RecyclerView devicesRecyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btn = btn;
    this.devicesRecyclerView = devicesRecyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneRecognitionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneRecognitionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is what gets bound. A requested attach uses
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scene_recognition_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneRecognitionSelectBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to that view's ID. For example, with btn present and
    // devicesRecyclerView absent, the message names id/devicesRecyclerView.
    missingId: {
      id = R.id.btn;
      Button btn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.devicesRecyclerView;
      RecyclerView devicesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (devicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySceneRecognitionSelectBinding((LinearLayout) rootView, btn,
          devicesRecyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
