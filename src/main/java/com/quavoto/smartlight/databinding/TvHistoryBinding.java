/*
 * Wraps the tv_history layout, whose root is a single TextView with no children to look up.
 * inflate creates the layout and passes its root to bind, which rejects null, casts the root and
 * stores it as the only view.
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
public final class TvHistoryBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.TextView rootView;

  /**
   * The stored view is both the root and the only content of the layout.
   */
  private TvHistoryBinding(@androidx.annotation.NonNull android.widget.TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.TextView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TvHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TvHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, not here; that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TvHistoryBinding bind(@androidx.annotation.NonNull View rootView) {
    // The message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new TvHistoryBinding((TextView) rootView);
  }
}
