/*
 * Binds the activity_shop_setting layout to typed fields for two TextViews and a TitleBar. inflate
 * builds the view tree and passes it to bind, which finds each child by id and then calls the
 * private constructor. bind is the only caller of that constructor and it throws when any child is
 * missing, so a binding that is returned always has every field set.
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


public final class ActivityShopSettingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the root to LinearLayout, so a layout
   * with another root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView markAreaTv;

  @NonNull
  public final TextView shopSettingTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityShopSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView markAreaTv, @NonNull TextView shopSettingTv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.markAreaTv = markAreaTv;
    this.shopSettingTv = shopSettingTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false even when parent is given, so the parent only
    // supplies layout parameters; the add happens in the next step. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_shop_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.markAreaTv;
      TextView markAreaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (markAreaTv == null) {
        break missingId;
      }

      id = R.id.shopSettingTv;
      TextView shopSettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopSettingTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityShopSettingBinding((LinearLayout) rootView, markAreaTv, shopSettingTv,
          titleBar);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, with
    // markAreaTv found and shopSettingTv absent, the message ends in the package:id/shopSettingTv
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
