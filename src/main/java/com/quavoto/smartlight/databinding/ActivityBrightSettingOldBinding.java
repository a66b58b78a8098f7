/*
 * Binds the activity_bright_setting_old layout, exposing the same four views as the bright-setting
 * binding, two ImageViews, a RangeSeekBar and a TitleBar, under the same id names. It is a
 * separate type tied to its own layout resource, so the two bindings cannot stand in for each
 * other. inflate builds this layout and calls bind, which finds the children in order, casts the
 * root to LinearLayout and builds the object, or throws naming the first missing id.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityBrightSettingOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lightAddImg;

  @NonNull
  public final ImageView lightReduceImg;

  @NonNull
  public final RangeSeekBar lightSeekBar;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, once every lookup has succeeded.
   */
  private ActivityBrightSettingOldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lightAddImg, @NonNull ImageView lightReduceImg,
      @NonNull RangeSeekBar lightSeekBar, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.lightAddImg = lightAddImg;
    this.lightReduceImg = lightReduceImg;
    this.lightSeekBar = lightSeekBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrightSettingOldBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrightSettingOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the bright-setting binding; the inflate and attach
    // steps are the same.
    View root = inflater.inflate(R.layout.activity_bright_setting_old, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrightSettingOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lightAddImg;
      ImageView lightAddImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightAddImg == null) {
        break missingId;
      }

      id = R.id.lightReduceImg;
      ImageView lightReduceImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightReduceImg == null) {
        break missingId;
      }

      id = R.id.lightSeekBar;
      // Resolves R.id.lightSeekBar inside this layout's root only, so a view with the same id in
      // the other bright-setting layout has no effect here.
      RangeSeekBar lightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup
      // passes.
      return new ActivityBrightSettingOldBinding((LinearLayout) rootView, lightAddImg,
          lightReduceImg, lightSeekBar, titleBar);
    }
    // Converts the id that failed into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
