/*
 * Holds typed references to a RecyclerView and a TitleBar inside a LinearLayout root. inflate
 * creates the view tree and passes it to bind, while bind alone wraps a tree that already exists.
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


public final class ActivityPanelSettingNewBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Its LinearLayout type comes from the cast in bind.
   */
  private final LinearLayout rootView;

  public final RecyclerView rcv;

  public final TitleBar titleBar;

  private ActivityPanelSettingNewBinding(LinearLayout rootView,
      RecyclerView rcv, TitleBar titleBar) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPanelSettingNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPanelSettingNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, so any parent is used only for layout params. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_panel_setting_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPanelSettingNewBinding bind(View rootView) {
    int id;
    // With only two lookups, id ends as R.id.rcv if rcv is missing, and as R.id.titleBar if rcv
    // exists but the title bar does not. The break then carries that id to the error message.
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityPanelSettingNewBinding((LinearLayout) rootView, rcv, titleBar);
    }
    // Converts the remembered id to its resource name so the exception says which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
