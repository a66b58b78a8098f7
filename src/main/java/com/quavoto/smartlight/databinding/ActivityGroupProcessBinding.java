/*
 * Ties the activity_group_process layout to typed fields: inflate builds the view tree and hands
 * its root to bind, which finds each required child by id and passes them all to the private
 * constructor. The empty-state child is not stored as a bare view but wrapped by
 * LayoutViewEmptyBinding.bind. Fields are final and set once, so a binding always refers to the
 * tree it was bound to.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityGroupProcessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSmartSocketTips;

  /**
   * Holds the binding returned by LayoutViewEmptyBinding.bind for the view_empty child, not the
   * child view itself.
   */
  @NonNull
  public final LayoutViewEmptyBinding viewEmpty;

  private ActivityGroupProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView completeTv, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TextView tvSmartSocketTips,
      @NonNull LayoutViewEmptyBinding viewEmpty) {
    this.rootView = rootView;
    this.completeTv = completeTv;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvSmartSocketTips = tvSmartSocketTips;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for its layout params and always attaches through addView below;
    // parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_group_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupProcessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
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

      id = R.id.tv_smart_socket_tips;
      TextView tvSmartSocketTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSmartSocketTips == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // Runs only after the view_empty lookup succeeded, so the nested bind never receives null.
      LayoutViewEmptyBinding binding_viewEmpty = LayoutViewEmptyBinding.bind(viewEmpty);

      return new ActivityGroupProcessBinding((RelativeLayout) rootView, completeTv, recyclerView,
          titleBar, tvSmartSocketTips, binding_viewEmpty);
    }
    // Reached only through a break, with id still set to the failed lookup: if completeTv and
    // titleBar were both absent, the message names completeTv, in a form ending in id/completeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
