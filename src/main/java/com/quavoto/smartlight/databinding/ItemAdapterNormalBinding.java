/*
 * Binds a row layout with a content text, a right-hand image, a right-hand text and a red-point
 * view under a LinearLayout root. The inflate overloads build the row and pass it to bind. bind
 * checks the four children in that order and builds the holder only when all are present.
 * Otherwise it throws a NullPointerException naming the first one absent.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class ItemAdapterNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView rightTv;

  /**
   * Typed as plain View, so any widget type under view_red_point is accepted.
   */
  @NonNull
  public final View viewRedPoint;

  private ItemAdapterNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView rightImg, @NonNull TextView rightTv, @NonNull View viewRedPoint) {
    this.rootView = rootView;
    this.content = content;
    this.rightImg = rightImg;
    this.rightTv = rightTv;
    this.viewRedPoint = viewRedPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches afterwards so that bind receives the row root, not the parent. A supplied parent
    // still gives layout params.
    View root = inflater.inflate(R.layout.item_adapter_normal, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterNormalBinding bind(@NonNull View rootView) {
    int id;
    // A break keeps id at the failed lookup. If rightTv is missing, content and rightImg were
    // found and view_red_point is not searched.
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

      id = R.id.view_red_point;
      // No cast is applied, unlike the other children, because the field is a plain View.
      View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewRedPoint == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top element and throws ClassCastException otherwise.
      return new ItemAdapterNormalBinding((LinearLayout) rootView, content, rightImg, rightTv,
          viewRedPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
