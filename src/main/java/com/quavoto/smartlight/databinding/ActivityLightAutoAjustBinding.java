/*
 * Binds the activity_light_auto_ajust layout to typed fields: the root LinearLayout, an inner
 * LinearLayout, a RelativeLayout, an ImageView, a TitleBar and a TextView. The inflate overloads
 * inflate the layout and hand the result to bind. bind looks up each required child in a fixed
 * order and constructs the holder only once all five are found. The first absent child stops the
 * lookup and is reported by its resource name in a NullPointerException.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityLightAutoAjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLightThreshold;

  /**
   * Refers to the root view itself, so main and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlSb;

  @NonNull
  public final ImageView sbAction;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvThreshold;

  /**
   * Private so that instances come only from bind, which guarantees every field is non-null.
   */
  private ActivityLightAutoAjustBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLightThreshold, @NonNull LinearLayout main,
      @NonNull RelativeLayout rlSb, @NonNull ImageView sbAction, @NonNull TitleBar titleBar,
      @NonNull TextView tvThreshold) {
    this.rootView = rootView;
    this.llLightThreshold = llLightThreshold;
    this.main = main;
    this.rlSb = rlSb;
    this.sbAction = sbAction;
    this.titleBar = titleBar;
    this.tvThreshold = tvThreshold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightAutoAjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightAutoAjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned instead of parent. A given parent
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_light_auto_ajust, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightAutoAjustBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_light_threshold;
      LinearLayout llLightThreshold = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLightThreshold == null) {
        break missingId;
      }

      // The root is reused as main instead of searched for, because the child search does not
      // match the root's own ID.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_sb;
      RelativeLayout rlSb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSb == null) {
        break missingId;
      }

      id = R.id.sb_action;
      ImageView sbAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sbAction == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_threshold;
      TextView tvThreshold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThreshold == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a LinearLayout.
      return new ActivityLightAutoAjustBinding((LinearLayout) rootView, llLightThreshold, main,
          rlSb, sbAction, titleBar, tvThreshold);
    }
    // Reached only by a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
