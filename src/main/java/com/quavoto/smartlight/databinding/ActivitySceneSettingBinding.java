/*
 * Binds the activity_scene_setting layout to typed fields: a LinearLayout row, three TextViews and
 * a TitleBar under a LinearLayout root. Callers inflate through one of the two overloads or pass
 * an existing view tree to bind. bind checks each of the five required children by id and either
 * returns the filled holder or throws an exception naming the first id it could not resolve.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGuesture;

  @NonNull
  public final TextView markAreaTv;

  @NonNull
  public final TextView sceneSettingTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGesture;

  /**
   * Private, so instances exist only after bind has confirmed every view is non-null.
   */
  private ActivitySceneSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGuesture, @NonNull TextView markAreaTv,
      @NonNull TextView sceneSettingTv, @NonNull TitleBar titleBar, @NonNull TextView tvGesture) {
    this.rootView = rootView;
    this.llGuesture = llGuesture;
    this.markAreaTv = markAreaTv;
    this.sceneSettingTv = sceneSettingTv;
    this.titleBar = titleBar;
    this.tvGesture = tvGesture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. Attaching happens by
    // hand below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneSettingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id searched. The first
    // missing view in this order is the one reported.
    missingId: {
      id = R.id.ll_guesture;
      // null here means no descendant of the root has R.id.ll_guesture. A view of another class
      // would throw at the cast instead.
      LinearLayout llGuesture = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGuesture == null) {
        break missingId;
      }

      id = R.id.markAreaTv;
      TextView markAreaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (markAreaTv == null) {
        break missingId;
      }

      id = R.id.sceneSettingTv;
      TextView sceneSettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sceneSettingTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_gesture;
      TextView tvGesture = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGesture == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new ActivitySceneSettingBinding((LinearLayout) rootView, llGuesture, markAreaTv,
          sceneSettingTv, titleBar, tvGesture);
    }
    // Example: if markAreaTv and llGuesture exist but sceneSettingTv does not, the message gives
    // the resource name of R.id.sceneSettingTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
