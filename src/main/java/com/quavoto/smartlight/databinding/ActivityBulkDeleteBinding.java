/*
 * Binds the activity_bulk_delete layout to a RecyclerView, a LinearLayout under R.id.emptyView and
 * a TitleBar held in final fields. inflate builds the layout and passes its root to bind, which
 * finds the three children in order, casts the root to LinearLayout and builds the object, or
 * throws naming the first missing id.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityBulkDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView devicesRecyclerView;

  /**
   * A LinearLayout child found by its own id, separate from the root, which is a LinearLayout too.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private ActivityBulkDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView devicesRecyclerView, @NonNull LinearLayout emptyView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.devicesRecyclerView = devicesRecyclerView;
    this.emptyView = emptyView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulkDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulkDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so attaching stays with addView below; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_bulk_delete, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulkDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.devicesRecyclerView;
      RecyclerView devicesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (devicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // The cast needs a LinearLayout under R.id.emptyView; another view class there throws
      // ClassCastException rather than reporting it missing.
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong class is detected only after all children
      // are found.
      return new ActivityBulkDeleteBinding((LinearLayout) rootView, devicesRecyclerView, emptyView,
          titleBar);
    }
    // id holds the first lookup that returned null, named here for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
