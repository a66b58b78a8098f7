/*
 * Wraps the view_all_lamp_heat_marker layout, whose root is a TextView that also serves as
 * markerTv. inflate creates the layout and passes the root to bind. bind checks for null, casts
 * the root once for each field and stores the same object twice, so getRoot and markerTv always
 * refer to one view.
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
public final class ViewAllLampHeatMarkerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.TextView rootView;

  /**
   * The same object as rootView, exposed publicly under its own name.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView markerTv;

  private ViewAllLampHeatMarkerBinding(@androidx.annotation.NonNull android.widget.TextView rootView,
      @androidx.annotation.NonNull android.widget.TextView markerTv) {
    this.rootView = rootView;
    this.markerTv = markerTv;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.TextView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewAllLampHeatMarkerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ViewAllLampHeatMarkerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_all_lamp_heat_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ViewAllLampHeatMarkerBinding bind(@androidx.annotation.NonNull View rootView) {
    // Fails early with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView; no child lookup is done.
    TextView markerTv = (TextView) rootView;

    return new ViewAllLampHeatMarkerBinding((TextView) rootView, markerTv);
  }
}
