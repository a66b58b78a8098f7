/*
 * Binds a row layout with a content text and an action image under a RelativeLayout root. The
 * inflate overloads produce the row and pass it to bind. bind finds both children and builds the
 * holder, or throws a NullPointerException naming the first missing resource.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class ItemAdapterMiddleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * Filled from the resource id sb_action. The field name is its camel-case form.
   */
  @NonNull
  public final ImageView sbAction;

  private ItemAdapterMiddleBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull ImageView sbAction) {
    this.rootView = rootView;
    this.content = content;
    this.sbAction = sbAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the row unattached during inflation so that bind receives it rather than the parent. A
    // non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.item_adapter_middle, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterMiddleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The resource id is sb_action, so a failure message shows that form rather than sbAction.
      id = R.id.sb_action;
      ImageView sbAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sbAction == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout.
      return new ItemAdapterMiddleBinding((RelativeLayout) rootView, content, sbAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
