/*
 * Binds a list row layout with a content text, a right-hand image and a right-hand text under a
 * RelativeLayout root. Both inflate overloads route into bind, which finds each child in order.
 * The private constructor runs only when all three children are present, and otherwise a
 * NullPointerException names the first missing resource.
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


public final class ItemAdapterBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same content id as the other row bindings, and is resolved inside this row's root
   * only.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView rightTv;

  private ItemAdapterBottomBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull ImageView rightImg, @NonNull TextView rightTv) {
    this.rootView = rootView;
    this.content = content;
    this.rightImg = rightImg;
    this.rightTv = rightTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so that the row root is returned. A supplied parent is used for
    // layout params.
    View root = inflater.inflate(R.layout.item_adapter_bottom, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, rightImg, rightTv. If rightImg is missing, id ends as R.id.rightImg and
    // rightTv is never checked.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.rightTv;
      TextView rightTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      // The root cast means the layout must start with a RelativeLayout.
      return new ItemAdapterBottomBinding((RelativeLayout) rootView, content, rightImg, rightTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
