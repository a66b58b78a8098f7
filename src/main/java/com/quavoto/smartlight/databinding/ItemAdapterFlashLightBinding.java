/*
 * Binds a row layout that holds two text views, content and rightTvFlash, under a LinearLayout
 * root. The inflate overloads build the row and pass it to bind. bind checks content first, then
 * rightTvFlash, and throws a NullPointerException naming whichever is missing first.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class ItemAdapterFlashLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView rightTvFlash;

  private ItemAdapterFlashLightBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView rightTvFlash) {
    this.rootView = rootView;
    this.content = content;
    this.rightTvFlash = rightTvFlash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterFlashLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterFlashLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches separately below so that bind gets the row root instead of the parent. The parent
    // still supplies layout params when given.
    View root = inflater.inflate(R.layout.item_adapter_flash_light, parent, false);
    // A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterFlashLightBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up. If content is absent the message names content even when
    // rightTvFlash is also absent.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rightTvFlash;
      TextView rightTvFlash = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightTvFlash == null) {
        break missingId;
      }

      // Only reached with both texts found. The cast requires a LinearLayout top element.
      return new ItemAdapterFlashLightBinding((LinearLayout) rootView, content, rightTvFlash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
