/*
 * Holds typed references to the views of the rcv_item_shop_control layout: a RelativeLayout root,
 * one FlexboxLayout and five TextViews. Callers either use inflate, which creates the layout and
 * hands its root to bind, or pass an already inflated root straight to bind. bind looks up each
 * child by id in a fixed order and throws on the first one it cannot find, so a returned instance
 * never holds a null view.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.quavoto.smartlight.R;


/**
 * Use the {@link #inflate} or
 * {@link #bind} to ensure initialization of views.
 */
public final class RcvItemShopControlBinding implements ViewBinding {
  /**
   * getRoot returns this view unchanged.
   */
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.flexbox.FlexboxLayout llShop;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvAllClose;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvAllOpen;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCurrent;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvDeviceCount;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvShopName;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private RcvItemShopControlBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull com.google.android.flexbox.FlexboxLayout llShop,
      @androidx.annotation.NonNull android.widget.TextView tvAllClose,
      @androidx.annotation.NonNull android.widget.TextView tvAllOpen,
      @androidx.annotation.NonNull android.widget.TextView tvCurrent,
      @androidx.annotation.NonNull android.widget.TextView tvDeviceCount,
      @androidx.annotation.NonNull android.widget.TextView tvShopName) {
    this.rootView = rootView;
    this.llShop = llShop;
    this.tvAllClose = tvAllClose;
    this.tvAllOpen = tvAllOpen;
    this.tvCurrent = tvCurrent;
    this.tvDeviceCount = tvDeviceCount;
    this.tvShopName = tvShopName;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RcvItemShopControlBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RcvItemShopControlBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root layout parameters of the parent's
    // type; attach is always false here. Attaching happens below, and only when asked, in which
    // case parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.rcv_item_shop_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RcvItemShopControlBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the shared error path below, and id always holds the lookup
    // in progress. For example, if tv_all_open is absent, the break leaves id at R.id.tv_all_open,
    // the message names that id, and the views already found are dropped.
    missingId: {
      id = R.id.ll_shop;
      FlexboxLayout llShop = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShop == null) {
        break missingId;
      }

      id = R.id.tv_all_close;
      TextView tvAllClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllClose == null) {
        break missingId;
      }

      id = R.id.tv_all_open;
      TextView tvAllOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllOpen == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new RcvItemShopControlBinding((RelativeLayout) rootView, llShop, tvAllClose,
          tvAllOpen, tvCurrent, tvDeviceCount, tvShopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
