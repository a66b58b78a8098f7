/*
 * Binds a device row layout, exposing its device image, name text, right-hand image and selection
 * image under a RelativeLayout root. The inflate overloads create the row, optionally add it to a
 * parent, and pass it to bind. bind resolves the four children in a fixed order and throws a
 * NullPointerException naming the first one missing.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class GroupItemDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final ImageView selectImg;

  private GroupItemDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deviceImg,
      @NonNull TextView deviceNameTv, @NonNull ImageView rightIv, @NonNull ImageView selectImg) {
    this.rootView = rootView;
    this.deviceImg = deviceImg;
    this.deviceNameTv = deviceNameTv;
    this.rightIv = rightIv;
    this.selectImg = selectImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only. Attachment happens below so that the row itself,
    // not the parent, goes to bind.
    View root = inflater.inflate(R.layout.group_item_device, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming that view. For example, if rightIv is missing, deviceImg and deviceNameTv have
    // already been found and selectImg is not searched.
    missingId: {
      id = R.id.deviceImg;
      ImageView deviceImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.deviceNameTv;
      TextView deviceNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.rightIv;
      ImageView rightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.selectImg;
      ImageView selectImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed. The root cast requires a RelativeLayout.
      return new GroupItemDeviceBinding((RelativeLayout) rootView, deviceImg, deviceNameTv, rightIv,
          selectImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
