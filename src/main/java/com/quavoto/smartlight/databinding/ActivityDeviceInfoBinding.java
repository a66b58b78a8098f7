/*
 * Inflates the device info layout and returns typed handles to the device icon, three LinearLayout
 * rows, the title bar and two text views. inflate creates the tree and hands it to bind, which
 * resolves all seven children by ID in the order the fields are declared. The private constructor
 * runs only when each lookup succeeds, so every public field of a returned binding is non-null.
 * Otherwise a NullPointerException names the first missing ID.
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

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


/**
 * 设备信息
 */
public final class ActivityDeviceInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivDeviceIcon;

  public final LinearLayout llDeviceName;

  public final LinearLayout llDevicePic;

  public final LinearLayout llDeviceProperty;

  public final TitleBar titleBar;

  public final TextView tvDeviceName;

  public final TextView tvDeviceProperty;

  /**
   * Private and reached only from bind. It stores the views it is given.
   */
  private ActivityDeviceInfoBinding(LinearLayout rootView,
      ImageView ivDeviceIcon, LinearLayout llDeviceName,
      LinearLayout llDevicePic, LinearLayout llDeviceProperty,
      TitleBar titleBar, TextView tvDeviceName,
      TextView tvDeviceProperty) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.llDeviceName = llDeviceName;
    this.llDevicePic = llDevicePic;
    this.llDeviceProperty = llDeviceProperty;
    this.titleBar = titleBar;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceProperty = tvDeviceProperty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDeviceInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, and the root is added to parent here only when asked, so parent
   * must be non-null when attachToParent is true.
   */
  public static ActivityDeviceInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceInfoBinding bind(View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Checks stop at the first gap. With ll_device_pic missing, id is R.id.ll_device_pic and the
    // four lookups after it never run.
    missingId: {
      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      LinearLayout llDeviceName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.ll_device_pic;
      LinearLayout llDevicePic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDevicePic == null) {
        break missingId;
      }

      id = R.id.ll_device_property;
      LinearLayout llDeviceProperty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeviceProperty == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_property;
      TextView tvDeviceProperty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceProperty == null) {
        break missingId;
      }

      // The seven found views are passed in the constructor's parameter order. Three share the
      // LinearLayout type, so a swap here would compile yet bind the wrong rows.
      return new ActivityDeviceInfoBinding((LinearLayout) rootView, ivDeviceIcon, llDeviceName,
          llDevicePic, llDeviceProperty, titleBar, tvDeviceName, tvDeviceProperty);
    }
    // Only a break reaches here, so id always refers to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
