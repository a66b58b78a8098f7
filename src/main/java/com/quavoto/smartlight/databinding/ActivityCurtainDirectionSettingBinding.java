/*
 * Inflates the curtain direction setting layout and hands back typed references to its button, two
 * image views and title bar. inflate builds the view tree and passes it to bind. bind looks up
 * each required child in a fixed order, then either calls the private constructor with all of them
 * or throws naming the first ID it could not find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


/**
 * Curtain 方向设定
 */
public final class ActivityCurtainDirectionSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts whatever view it receives to LinearLayout, so a layout
   * with another root type fails there with a ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button btnDirectionSetting;

  public final ImageView ivCurtainLeft;

  public final ImageView ivCurtainRight;

  public final TitleBar titleBar;

  private ActivityCurtainDirectionSettingBinding(LinearLayout rootView,
      Button btnDirectionSetting, ImageView ivCurtainLeft,
      ImageView ivCurtainRight, TitleBar titleBar) {
    this.rootView = rootView;
    this.btnDirectionSetting = btnDirectionSetting;
    this.ivCurtainLeft = ivCurtainLeft;
    this.ivCurtainRight = ivCurtainRight;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCurtainDirectionSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCurtainDirectionSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_curtain_direction_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCurtainDirectionSettingBinding bind(View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Any break out of this block skips the constructor and lands on the error path with id still
    // holding the lookup that failed. For example, a missing iv_curtain_left is reported and
    // iv_curtain_right is never searched.
    missingId: {
      id = R.id.btn_direction_setting;
      Button btnDirectionSetting = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDirectionSetting == null) {
        break missingId;
      }

      id = R.id.iv_curtain_left;
      ImageView ivCurtainLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurtainLeft == null) {
        break missingId;
      }

      id = R.id.iv_curtain_right;
      ImageView ivCurtainRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurtainRight == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityCurtainDirectionSettingBinding((LinearLayout) rootView, btnDirectionSetting,
          ivCurtainLeft, ivCurtainRight, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
