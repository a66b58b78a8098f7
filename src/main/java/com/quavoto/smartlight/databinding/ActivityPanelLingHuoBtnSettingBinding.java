/*
 * Holds typed references to thirteen views under a LinearLayout root: four LinearLayouts, one
 * RelativeLayout, an ImageView, a TitleBar, five TextViews and a plain View. Callers go through
 * inflate or bind, and both paths end in bind. bind resolves all thirteen views in a fixed order
 * and only then constructs the object, so every public field is non-null once a binding exists.
 * The layout must contain each id with a matching view type, or bind throws.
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


import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityPanelLingHuoBtnSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llControlType;

  public final LinearLayout llDevice;

  public final LinearLayout llGroup;

  public final LinearLayout llScene;

  /**
   * Declared as RelativeLayout, so the view with id ll_transfer_wireless must be a RelativeLayout
   * (or subclass), or the cast in bind throws ClassCastException.
   */
  public final RelativeLayout llTransferWireless;

  /**
   * Typed as ImageView, which the cast in bind requires of the view with id sb_action.
   */
  public final ImageView sbAction;

  public final TitleBar titleBar;

  public final TextView tvControlType;

  public final TextView tvDeviceName;

  public final TextView tvDeviceTxt;

  public final TextView tvGroupName;

  public final TextView tvSceneName;

  /**
   * Declared as a plain View, so bind applies no cast and accepts any view type that carries this
   * id.
   */
  public final View viewCover;

  private ActivityPanelLingHuoBtnSettingBinding(LinearLayout rootView,
      LinearLayout llControlType, LinearLayout llDevice,
      LinearLayout llGroup, LinearLayout llScene,
      RelativeLayout llTransferWireless, ImageView sbAction,
      TitleBar titleBar, TextView tvControlType, TextView tvDeviceName,
      TextView tvDeviceTxt, TextView tvGroupName, TextView tvSceneName,
      View viewCover) {
    this.rootView = rootView;
    this.llControlType = llControlType;
    this.llDevice = llDevice;
    this.llGroup = llGroup;
    this.llScene = llScene;
    this.llTransferWireless = llTransferWireless;
    this.sbAction = sbAction;
    this.titleBar = titleBar;
    this.tvControlType = tvControlType;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceTxt = tvDeviceTxt;
    this.tvGroupName = tvGroupName;
    this.tvSceneName = tvSceneName;
    this.viewCover = viewCover;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPanelLingHuoBtnSettingBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and false, which is the only combination where a null parent
    // cannot reach addView.
    return inflate(inflater, null, false);
  }

  public static ActivityPanelLingHuoBtnSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given, the inflater uses it only to
    // build layout params, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_panel_ling_huo_btn_setting, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPanelLingHuoBtnSettingBinding bind(View rootView) {
    int id;
    // The thirteen lookups run in declaration order and stop at the first null. For example, if
    // ll_device is absent, id is left at R.id.ll_device, the ten lookups after it never run, and
    // the message names ll_device.
    missingId: {
      id = R.id.ll_control_type;
      LinearLayout llControlType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llControlType == null) {
        break missingId;
      }

      id = R.id.ll_device;
      LinearLayout llDevice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_scene;
      LinearLayout llScene = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScene == null) {
        break missingId;
      }

      id = R.id.ll_transfer_wireless;
      RelativeLayout llTransferWireless = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTransferWireless == null) {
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

      id = R.id.tv_control_type;
      TextView tvControlType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvControlType == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_txt;
      TextView tvDeviceTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTxt == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.view_cover;
      // No cast, unlike the other lookups, because the field is a plain View.
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a non-LinearLayout root surfaces
      // as ClassCastException rather than the missing-view message.
      return new ActivityPanelLingHuoBtnSettingBinding((LinearLayout) rootView, llControlType,
          llDevice, llGroup, llScene, llTransferWireless, sbAction, titleBar, tvControlType,
          tvDeviceName, tvDeviceTxt, tvGroupName, tvSceneName, viewCover);
    }
    // Only a break reaches here. The numeric id in id is converted to its resource name so the
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
