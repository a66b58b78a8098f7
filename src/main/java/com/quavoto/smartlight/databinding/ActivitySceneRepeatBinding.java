/*
 * Binds the activity_scene_repeat layout, exposing its week-list container and TitleBar as fields
 * with the root typed as a LinearLayoutCompat. The inflate overloads build the view tree and hand
 * it to bind. bind checks the two ids in order and either returns a binding or throws a
 * NullPointerException naming the first one that is missing.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneRepeatBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final LinearLayoutCompat llWeekListContainer;

  public final TitleBar titleBar;

  private ActivitySceneRepeatBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat llWeekListContainer, TitleBar titleBar) {
    this.rootView = rootView;
    this.llWeekListContainer = llWeekListContainer;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivitySceneRepeatBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivitySceneRepeatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySceneRepeatBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_week_list_container;
      LinearLayoutCompat llWeekListContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llWeekListContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a LinearLayoutCompat. Any other root
      // type fails here with a ClassCastException, even when both children were found.
      return new ActivitySceneRepeatBinding((LinearLayoutCompat) rootView, llWeekListContainer,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
