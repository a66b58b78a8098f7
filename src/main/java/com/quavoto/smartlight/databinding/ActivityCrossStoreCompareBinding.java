/*
 * Binds the activity_cross_store_compare layout, a LinearLayout root with two TextViews and a
 * TitleBar, to typed fields. Callers get an instance only through inflate or bind, and both
 * inflate overloads end in bind. bind checks each id in turn and throws a NullPointerException
 * with the resource name of the first view it cannot find.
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
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityCrossStoreCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsHeatTv;

  @NonNull
  public final TextView storeHeatTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Takes the views bind has already verified; no null checks are repeated here.
   */
  private ActivityCrossStoreCompareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goodsHeatTv, @NonNull TextView storeHeatTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.goodsHeatTv = goodsHeatTv;
    this.storeHeatTv = storeHeatTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrossStoreCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView rather than by the inflater, and it needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityCrossStoreCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cross_store_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrossStoreCompareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // If goodsHeatTv is absent, the lookup stops here and storeHeatTv and titleBar are never
      // searched, so only goodsHeatTv appears in the message.
      id = R.id.goodsHeatTv;
      TextView goodsHeatTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsHeatTv == null) {
        break missingId;
      }

      id = R.id.storeHeatTv;
      TextView storeHeatTv = ViewBindings.findChildViewById(rootView, id);
      if (storeHeatTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views; the root must also be a LinearLayout
      // for this cast to succeed.
      return new ActivityCrossStoreCompareBinding((LinearLayout) rootView, goodsHeatTv,
          storeHeatTv, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
