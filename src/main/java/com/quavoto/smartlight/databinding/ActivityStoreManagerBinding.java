/*
 * Gives typed access to the activity_store_manager layout: two text views, a RecyclerView and a
 * title bar inside a LinearLayout root. inflate creates the tree and forwards its root to bind,
 * which searches for each child by ID and builds the binding from the results. If any child cannot
 * be found, bind throws an exception naming it instead of returning a binding with null fields.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityStoreManagerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView createStoreTv;

  public final TextView joinStoreTv;

  /**
   * An androidx RecyclerView, so the matching element in the layout must be that class or a
   * subclass for the cast in bind to pass.
   */
  public final RecyclerView storeRecyclerView;

  public final TitleBar titleBar;

  private ActivityStoreManagerBinding(LinearLayout rootView,
      TextView createStoreTv, TextView joinStoreTv,
      RecyclerView storeRecyclerView, TitleBar titleBar) {
    this.rootView = rootView;
    this.createStoreTv = createStoreTv;
    this.joinStoreTv = joinStoreTv;
    this.storeRecyclerView = storeRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityStoreManagerBinding inflate(LayoutInflater inflater) {
    // No parent is involved: the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ActivityStoreManagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent informs the root's layout params; attaching is left to the check below so bind
    // still receives the new root.
    View root = inflater.inflate(R.layout.activity_store_manager, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStoreManagerBinding bind(View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // On any failed check, control breaks out of this block to the throw, skipping the return.
    missingId: {
      id = R.id.createStoreTv;
      TextView createStoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createStoreTv == null) {
        break missingId;
      }

      id = R.id.joinStoreTv;
      TextView joinStoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (joinStoreTv == null) {
        break missingId;
      }

      id = R.id.storeRecyclerView;
      RecyclerView storeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (storeRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityStoreManagerBinding((LinearLayout) rootView, createStoreTv, joinStoreTv,
          storeRecyclerView, titleBar);
    }
    // id is the ID of the first absent child, converted here into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
