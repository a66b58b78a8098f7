/*
 * Binds the activity_scene_select_time layout, whose LinearLayoutCompat root holds a TitleBar and
 * a TimeWheelLayout. Both inflate overloads end in bind, which looks up the two children by id and
 * throws naming whichever is missing first.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneSelectTimeBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayoutCompat, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TimeWheelLayout twlTimeWheel;

  private ActivitySceneSelectTimeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TitleBar titleBar, @NonNull TimeWheelLayout twlTimeWheel) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.twlTimeWheel = twlTimeWheel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root is returned. A true attachToParent then
    // adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_scene_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneSelectTimeBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress. A null result breaks out with that id intact for the error
    // message.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.twl_time_wheel;
      TimeWheelLayout twlTimeWheel = (TimeWheelLayout) ViewBindings.findChildViewById(rootView, id);
      if (twlTimeWheel == null) {
        break missingId;
      }

      // Reached only when both titleBar and twlTimeWheel were found.
      return new ActivitySceneSelectTimeBinding((LinearLayoutCompat) rootView, titleBar,
          twlTimeWheel);
    }
    // Example: with titleBar present but twlTimeWheel absent, the message names
    // R.id.twl_time_wheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
