/*
 * Binds the activity_scene_relay layout to typed references for its RecyclerView and TitleBar.
 * Callers either inflate the layout, which then calls bind, or call bind on a view tree they
 * already hold. bind looks up each required child by id and returns a binding holding all of them,
 * or throws if one is absent.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneRelayBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerRelay;

  public final TitleBar titleBar;

  private ActivitySceneRelayBinding(LinearLayout rootView,
      RecyclerView recyclerRelay, TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerRelay = recyclerRelay;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySceneRelayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySceneRelayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while always attaching false lets the inflater use parent to build the root's
    // layout params without adding the view. Attaching happens below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_relay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySceneRelayBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_relay;
      RecyclerView recyclerRelay = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerRelay == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivitySceneRelayBinding((LinearLayout) rootView, recyclerRelay, titleBar);
    }
    // Reached only through a break, so id still holds the id that failed. If recycler_relay is
    // absent, the message names it and titleBar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
