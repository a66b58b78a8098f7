/*
 * Binds the activity_group_data layout to a SwipeRecyclerView and a TitleBar. inflate builds the
 * view tree and hands its root to bind. bind finds both views, or throws naming the missing one,
 * before calling the private constructor.
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;

public final class ActivityGroupDataBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwipeRecyclerView groupRecyclerView;

  public final TitleBar titleBar;

  /**
   * Reached only through bind, after both views were found, so neither field is null.
   */
  private ActivityGroupDataBinding(LinearLayout rootView, SwipeRecyclerView groupRecyclerView,
      TitleBar titleBar) {
    this.rootView = rootView;
    this.groupRecyclerView = groupRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGroupDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGroupDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGroupDataBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The recycler view is checked before the TitleBar. If both are missing, only the recycler
    // view's id reaches the error message.
    missingId: {
      id = R.id.groupRecyclerView;
      SwipeRecyclerView groupRecyclerView =
          (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityGroupDataBinding((LinearLayout) rootView, groupRecyclerView, titleBar);
    }
    // getResourceName converts the id left by the failed lookup into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
