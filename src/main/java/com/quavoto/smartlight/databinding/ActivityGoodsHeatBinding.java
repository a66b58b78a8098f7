/*
 * Binds the activity_goods_heat layout's four child views to typed fields on a LinearLayout root.
 * The inflate overloads build the tree and call bind, which also serves trees inflated elsewhere.
 * bind checks each id in turn and throws on the first missing view. When all four are present it
 * returns a binding whose fields stay fixed.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickTextView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityGoodsHeatBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView goodsNumber;

  /**
   * DealFastClickTextView is a widget from the app's own package; bind requires the view under
   * this id to be that class or a subclass.
   */
  public final DealFastClickTextView singleLampHeat;

  public final TitleBar titleBar;

  public final TextView wifiConfiguration;

  private ActivityGoodsHeatBinding(LinearLayout rootView, TextView goodsNumber,
      DealFastClickTextView singleLampHeat, TitleBar titleBar, TextView wifiConfiguration) {
    this.rootView = rootView;
    this.goodsNumber = goodsNumber;
    this.singleLampHeat = singleLampHeat;
    this.titleBar = titleBar;
    this.wifiConfiguration = wifiConfiguration;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGoodsHeatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGoodsHeatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is supplied for layout parameter generation only; attaching happens separately below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_goods_heat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGoodsHeatBinding bind(View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // The labeled block lets each null check exit to the shared error path with id naming the
    // failed view.
    missingId: {
      id = R.id.goodsNumber;
      TextView goodsNumber = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumber == null) {
        break missingId;
      }

      id = R.id.singleLampHeat;
      DealFastClickTextView singleLampHeat = ViewBindings.findChildViewById(rootView, id);
      if (singleLampHeat == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wifiConfiguration;
      TextView wifiConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (wifiConfiguration == null) {
        break missingId;
      }

      // Constructed only after all four lookups succeed; the cast needs a LinearLayout root or
      // throws ClassCastException.
      return new ActivityGoodsHeatBinding((LinearLayout) rootView, goodsNumber, singleLampHeat,
          titleBar, wifiConfiguration);
    }
    // e.g. if singleLampHeat and wifiConfiguration are both missing, singleLampHeat is reported
    // because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
