/*
 * Binds the activity_transfer_group layout to a text view, an androidx RecyclerView and a title
 * bar under a RelativeLayout root. inflate creates the view tree and passes its root to bind. bind
 * looks up each of the three children by ID and either returns a complete binding or throws on the
 * first one it cannot find. The constructor is private and only bind calls it.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityTransferGroupBinding implements ViewBinding {
  /**
   * Layout root, handed back by getRoot typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final TextView completeTv;

  public final RecyclerView recyclerView;

  public final TitleBar titleBar;

  private ActivityTransferGroupBinding(RelativeLayout rootView,
      TextView completeTv, RecyclerView recyclerView,
      TitleBar titleBar) {
    this.rootView = rootView;
    this.completeTv = completeTv;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityTransferGroupBinding inflate(LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller must put the root into a window or container.
    return inflate(inflater, null, false);
  }

  public static ActivityTransferGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's layout params; attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.activity_transfer_group, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTransferGroupBinding bind(View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run completeTv, then recyclerView, then titleBar; the first absent one ends the
    // block.
    missingId: {
      id = R.id.completeTv;
      TextView completeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityTransferGroupBinding((RelativeLayout) rootView, completeTv, recyclerView,
          titleBar);
    }
    // id is the failing lookup's ID, turned into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
