/*
 * Binds the activity_goods_sku_list layout to three typed fields: a SwipeRecyclerView, a TitleBar
 * and a text view. inflate builds the view tree and hands its root to bind. bind finds each
 * required view, or throws naming the first one missing, and then calls the private constructor.
 * Callers keep the binding and show getRoot().
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;

public final class ActivityGoodsSkuListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwipeRecyclerView skuListRecyclerView;

  public final TitleBar titleBar;

  public final TextView tvEmpty;

  /**
   * Only bind calls this, after confirming all three views exist, so no field is ever null.
   */
  private ActivityGoodsSkuListBinding(LinearLayout rootView,
      SwipeRecyclerView skuListRecyclerView, TitleBar titleBar, TextView tvEmpty) {
    this.rootView = rootView;
    this.skuListRecyclerView = skuListRecyclerView;
    this.titleBar = titleBar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGoodsSkuListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGoodsSkuListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding to it is a separate step that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_goods_sku_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGoodsSkuListBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id left on that view, so the recycler view is reported
    // first, then the TitleBar, then the text view.
    missingId: {
      id = R.id.skuListRecyclerView;
      SwipeRecyclerView skuListRecyclerView =
          (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (skuListRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a LinearLayout throws ClassCastException here.
      return new ActivityGoodsSkuListBinding((LinearLayout) rootView, skuListRecyclerView, titleBar,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
