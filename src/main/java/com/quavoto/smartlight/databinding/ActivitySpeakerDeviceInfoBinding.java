/*
 * Binds the activity_speaker_device_info layout: an icon ImageView, two LinearLayouts, a TitleBar
 * and two TextViews, all found under a LinearLayout root. inflate builds the tree and hands it to
 * bind, which checks each child by ID before the private constructor fills the final fields. The
 * root is exposed twice, through getRoot() and through speakerDeviceInfoRoot, and both refer to
 * the same object.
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


public final class ActivitySpeakerDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final LinearLayout llDevicePic;

  /**
   * Same object as rootView. bind assigns it straight from the root rather than searching the
   * children, so it needs no null check.
   */
  @NonNull
  public final LinearLayout speakerDeviceInfoRoot;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvOriginalName;

  private ActivitySpeakerDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceIcon, @NonNull LinearLayout llDeviceName,
      @NonNull LinearLayout llDevicePic, @NonNull LinearLayout speakerDeviceInfoRoot,
      @NonNull TitleBar titleBar, @NonNull TextView tvDeviceName,
      @NonNull TextView tvOriginalName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.llDeviceName = llDeviceName;
    this.llDevicePic = llDevicePic;
    this.speakerDeviceInfoRoot = speakerDeviceInfoRoot;
    this.titleBar = titleBar;
    this.tvDeviceName = tvDeviceName;
    this.tvOriginalName = tvOriginalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeakerDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeakerDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view. With attach true the
    // inflater would return the parent, and bind would look in the wrong place.
    View root = inflater.inflate(R.layout.activity_speaker_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeakerDeviceInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report its resource name.
    int id;
    missingId: {
      // Lookups run in field order, and the first null result jumps to the throw at the end. With
      // ivDeviceIcon and tvDeviceName both missing, only ivDeviceIcon is reported.
      id = R.id.ivDeviceIcon;
      ImageView ivDeviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.llDeviceName;
      LinearLayout llDeviceName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.llDevicePic;
      LinearLayout llDevicePic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDevicePic == null) {
        break missingId;
      }

      // No lookup here: the passed root is cast and used as this field. A root that is not a
      // LinearLayout fails with ClassCastException at this line, before titleBar is searched.
      LinearLayout speakerDeviceInfoRoot = (LinearLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvOriginalName;
      TextView tvOriginalName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalName == null) {
        break missingId;
      }

      return new ActivitySpeakerDeviceInfoBinding((LinearLayout) rootView, ivDeviceIcon,
          llDeviceName, llDevicePic, speakerDeviceInfoRoot, titleBar, tvDeviceName, tvOriginalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
