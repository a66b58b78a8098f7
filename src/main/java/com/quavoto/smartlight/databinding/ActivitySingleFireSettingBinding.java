/*
 * Binds the activity_single_fire_setting layout, which has three parallel groups named one, two
 * and three. Each group has a LinearLayout plus a top and a bottom TextView, and the screen also
 * has a TitleBar. inflate builds the tree and calls bind. bind looks up all ten children by id in
 * alphabetical order of field name and stops at the first one missing. Only a complete lookup
 * reaches the private constructor, so every public field of a returned binding is non-null.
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


public final class ActivitySingleFireSettingBinding implements ViewBinding {
  /**
   * Root of the inflated or bound tree; getRoot hands it out typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView oneBottomTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView oneTopTv;

  @NonNull
  public final TextView threeBottomTv;

  @NonNull
  public final LinearLayout threeLl;

  @NonNull
  public final TextView threeTopTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView twoBottomTv;

  @NonNull
  public final LinearLayout twoLl;

  @NonNull
  public final TextView twoTopTv;

  /**
   * Seven of the parameters are TextViews and three are LinearLayouts. A call that swaps two
   * arguments of the same type still compiles but wires the wrong views, so the argument order in
   * bind must match this parameter list exactly.
   */
  private ActivitySingleFireSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView oneBottomTv, @NonNull LinearLayout oneLl, @NonNull TextView oneTopTv,
      @NonNull TextView threeBottomTv, @NonNull LinearLayout threeLl, @NonNull TextView threeTopTv,
      @NonNull TitleBar titleBar, @NonNull TextView twoBottomTv, @NonNull LinearLayout twoLl,
      @NonNull TextView twoTopTv) {
    this.rootView = rootView;
    this.oneBottomTv = oneBottomTv;
    this.oneLl = oneLl;
    this.oneTopTv = oneTopTv;
    this.threeBottomTv = threeBottomTv;
    this.threeLl = threeLl;
    this.threeTopTv = threeTopTv;
    this.titleBar = titleBar;
    this.twoBottomTv = twoBottomTv;
    this.twoLl = twoLl;
    this.twoTopTv = twoTopTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleFireSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleFireSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets root pick up the parent's layout parameters.
    // Attaching is done afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_single_fire_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleFireSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The checks run alphabetically. If both oneLl and twoLl were missing, the exception would
      // name oneLl, since the first failure ends the block.
      id = R.id.oneBottomTv;
      TextView oneBottomTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneBottomTv == null) {
        break missingId;
      }

      id = R.id.oneLl;
      LinearLayout oneLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.oneTopTv;
      TextView oneTopTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneTopTv == null) {
        break missingId;
      }

      id = R.id.threeBottomTv;
      TextView threeBottomTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (threeBottomTv == null) {
        break missingId;
      }

      id = R.id.threeLl;
      LinearLayout threeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (threeLl == null) {
        break missingId;
      }

      id = R.id.threeTopTv;
      TextView threeTopTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (threeTopTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.twoBottomTv;
      TextView twoBottomTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twoBottomTv == null) {
        break missingId;
      }

      id = R.id.twoLl;
      LinearLayout twoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (twoLl == null) {
        break missingId;
      }

      id = R.id.twoTopTv;
      TextView twoTopTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twoTopTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is the same alphabetical order
      // used for the lookups above.
      return new ActivitySingleFireSettingBinding((LinearLayout) rootView, oneBottomTv, oneLl,
          oneTopTv, threeBottomTv, threeLl, threeTopTv, titleBar, twoBottomTv, twoLl, twoTopTv);
    }
    // Only the failing id is resolved to its name. Resources not looked up yet are not checked, so
    // one run reports at most one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
