/*
 * Binds the activity_shop_setting_content layout to typed fields. inflate creates the tree and
 * hands it to bind, which looks up a TextView, a nested LinearLayout, an ImageView and a TitleBar
 * by id before building the binding. No instance exists unless all four are found, and the outer
 * root must itself be a LinearLayout. The root and settingLayout are both LinearLayouts but are
 * separate views: only settingLayout is found by id.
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
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityShopSettingContentBinding implements ViewBinding {
  /**
   * Held apart from settingLayout: this is the view inflate produced or bind received, not a
   * looked-up child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView peopleTv;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final ImageView shopSettingIv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityShopSettingContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView peopleTv, @NonNull LinearLayout settingLayout,
      @NonNull ImageView shopSettingIv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.peopleTv = peopleTv;
    this.settingLayout = settingLayout;
    this.shopSettingIv = shopSettingIv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopSettingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopSettingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout parameters without
    // adding it. When attachToParent is true, parent must not be null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_shop_setting_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopSettingContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.peopleTv;
      TextView peopleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (peopleTv == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      // The cast is checked at run time: if the layout gave R.id.settingLayout to a view of
      // another type, this line throws a ClassCastException rather than reaching the null check.
      LinearLayout settingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.shopSettingIv;
      ImageView shopSettingIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopSettingIv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityShopSettingContentBinding((LinearLayout) rootView, peopleTv, settingLayout,
          shopSettingIv, titleBar);
    }
    // id was set just before the lookup that broke out. If peopleTv is present but shopSettingIv
    // is missing, the name reported is shopSettingIv, and later ids such as titleBar are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
