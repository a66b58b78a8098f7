/*
 * Binds a row layout holding two text views, content and rightTv, under a RelativeLayout root.
 * Neither field is an image. The inflate overloads pass the row to bind, which checks content and
 * then rightTv. If either is absent, it throws a NullPointerException naming the first one
 * missing.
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

import com.quavoto.smartlight.R;


public final class ItemAdapterNormalNoArrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView rightTv;

  private ItemAdapterNormalNoArrowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView content, @NonNull TextView rightTv) {
    this.rootView = rootView;
    this.content = content;
    this.rightTv = rightTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterNormalNoArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterNormalNoArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches separately so that the returned root is the row, not the parent. parent still
    // supplies layout params when given.
    View root = inflater.inflate(R.layout.item_adapter_normal_no_arrow, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterNormalNoArrowBinding bind(@NonNull View rootView) {
    int id;
    // If content is missing, the break happens before rightTv is searched, so the message names
    // content.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rightTv;
      TextView rightTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      // Only reached when both texts are found. The cast requires a RelativeLayout root.
      return new ItemAdapterNormalNoArrowBinding((RelativeLayout) rootView, content, rightTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
