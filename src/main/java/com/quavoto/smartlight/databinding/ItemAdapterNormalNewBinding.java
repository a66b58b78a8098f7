/*
 * Binds a row layout with a content text, a right-hand image and an action image under a
 * RelativeLayout root. Both inflate overloads end in bind, which resolves the three children in
 * order. It either returns the holder or throws a NullPointerException naming the first missing
 * resource.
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


public final class ItemAdapterNormalNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView rightImg;

  /**
   * Resolved from resource id sb_action, which shares that id with the action image in the
   * middle-row binding.
   */
  @NonNull
  public final ImageView sbAction;

  private ItemAdapterNormalNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull ImageView rightImg, @NonNull ImageView sbAction) {
    this.rootView = rootView;
    this.content = content;
    this.rightImg = rightImg;
    this.sbAction = sbAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterNormalNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterNormalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind is given the row root rather than the parent. A non-null
    // parent provides layout params.
    View root = inflater.inflate(R.layout.item_adapter_normal_new, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterNormalNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is content, rightImg, sb_action. For example, with content present and rightImg
    // absent, id is R.id.rightImg and sb_action is never looked up.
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

      id = R.id.sb_action;
      ImageView sbAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sbAction == null) {
        break missingId;
      }

      // Only reached with all three found. The cast requires a RelativeLayout root.
      return new ItemAdapterNormalNewBinding((RelativeLayout) rootView, content, rightImg,
          sbAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
