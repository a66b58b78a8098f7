/*
 * Binds the three child views of the activity_goods_heat_join_store layout to final fields on a
 * LinearLayout root. Either inflate method inflates the layout and delegates to bind. bind stops
 * at the first absent view with an error naming its id, and otherwise builds the binding.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityGoodsHeatJoinStoreBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button joinBtn;

  /**
   * Typed EditText, so bind accepts any EditText subclass under this id and rejects other TextView
   * types with ClassCastException.
   */
  public final EditText joinCodeEt;

  public final TitleBar titleBar;

  private ActivityGoodsHeatJoinStoreBinding(LinearLayout rootView, Button joinBtn,
      EditText joinCodeEt, TitleBar titleBar) {
    this.rootView = rootView;
    this.joinBtn = joinBtn;
    this.joinCodeEt = joinCodeEt;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGoodsHeatJoinStoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGoodsHeatJoinStoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaches only through addView below, never inside the inflater; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_goods_heat_join_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGoodsHeatJoinStoreBinding bind(View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Every break lands after this block with id naming the failed lookup; only full success
    // returns.
    missingId: {
      id = R.id.joinBtn;
      Button joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.joinCodeEt;
      EditText joinCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (joinCodeEt == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All three views are non-null here; the root is cast to LinearLayout, which fails for any
      // other root type.
      return new ActivityGoodsHeatJoinStoreBinding((LinearLayout) rootView, joinBtn, joinCodeEt,
          titleBar);
    }
    // The name comes from the id left by the last attempt, so joinBtn is reported before
    // joinCodeEt if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
