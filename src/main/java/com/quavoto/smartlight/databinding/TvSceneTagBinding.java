/*
 * Wraps the tv_scene_tag layout, whose root is itself a TextView, so bind has no ids to resolve.
 * inflate creates the layout and hands the root to bind, which rejects null, casts it and stores
 * that view as the whole binding.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavoto.smartlight.R;


/**
 * Use the {@link #inflate} or
 * {@link #bind} to ensure initialization of views.
 */
public final class TvSceneTagBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.TextView rootView;

  /**
   * Holds the root only; no other views are exposed.
   */
  private TvSceneTagBinding(@androidx.annotation.NonNull android.widget.TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.TextView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TvSceneTagBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given container layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TvSceneTagBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here; with attachToParent true it must also be
    // non-null.
    View root = inflater.inflate(R.layout.tv_scene_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TvSceneTagBinding bind(@androidx.annotation.NonNull View rootView) {
    // Throws a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a TextView.
    return new TvSceneTagBinding((TextView) rootView);
  }
}
