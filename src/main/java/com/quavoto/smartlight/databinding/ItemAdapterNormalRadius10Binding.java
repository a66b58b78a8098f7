/*
 * Binds a row layout with a content text, a right-hand image and a right-hand text under a
 * RelativeLayout root. The inflate overloads build the row from its own layout resource and pass
 * it to bind. bind resolves the three children in order. It builds the holder only when all exist,
 * and otherwise throws a NullPointerException for the first missing resource.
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


public final class ItemAdapterNormalRadius10Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set only after a successful lookup, so each public field is non-null once the holder exists.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView rightTv;

  private ItemAdapterNormalRadius10Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView content, @NonNull ImageView rightImg, @NonNull TextView rightTv) {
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
  public static ItemAdapterNormalRadius10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterNormalRadius10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so that bind receives this row, not the parent. A given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_adapter_normal_radius_10, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterNormalRadius10Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break reports the first failure. If content and
    // rightImg exist but rightTv does not, id ends as R.id.rightTv.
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

      // Reached only when all three lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout.
      return new ItemAdapterNormalRadius10Binding((RelativeLayout) rootView, content, rightImg,
          rightTv);
    }
    // getResourceName gives e.g. "com.quavoto.smartlight:id/rightTv", which makes a mismatched layout
    // easy to spot.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since a complete lookup returns from inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
