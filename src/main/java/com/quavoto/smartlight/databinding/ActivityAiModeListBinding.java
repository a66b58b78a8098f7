/*
 * Typed binding for activity_ai_mode_list, a LinearLayout root holding a RecyclerView and a
 * TitleBar. inflate creates the tree, and bind looks up both children, throwing a
 * NullPointerException that names whichever is missing first.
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


public final class ActivityAiModeListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvAiMode;

  public final TitleBar titleBar;

  private ActivityAiModeListBinding(LinearLayout rootView, RecyclerView rvAiMode,
      TitleBar titleBar) {
    this.rootView = rootView;
    this.rvAiMode = rvAiMode;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAiModeListBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root is returned as is and attached nowhere.
    return inflate(inflater, null, false);
  }

  public static ActivityAiModeListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation, so the returned root is the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_mode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAiModeListBinding bind(View rootView) {
    int id;
    // With only two checks, a layout missing both views reports rvAiMode, since it is looked up
    // first.
    missingId: {
      id = R.id.rvAiMode;
      RecyclerView rvAiMode = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAiMode == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityAiModeListBinding((LinearLayout) rootView, rvAiMode, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
