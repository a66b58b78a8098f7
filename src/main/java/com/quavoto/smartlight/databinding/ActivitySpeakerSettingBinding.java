/*
 * Holds typed references to the views of the activity_speaker_setting layout so screen code can
 * reach them without its own lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each child by ID, casts it to its declared type and hands all of them to the
 * private constructor. Fields are final and bind is the constructor's sole caller, so an instance
 * either has every view or is never created.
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


public final class ActivitySpeakerSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it typed as LinearLayout, so callers need no cast.
   */
  private final LinearLayout rootView;

  public final ImageView ivDeviceIcon;

  public final LinearLayout llDevice;

  /**
   * The same object as rootView, because bind reuses the root for it instead of searching.
   */
  public final LinearLayout speakerSettingRoot;

  public final TitleBar titleBar;

  public final TextView tvDelete;

  public final TextView tvDeviceName;

  private ActivitySpeakerSettingBinding(LinearLayout rootView,
      ImageView ivDeviceIcon, LinearLayout llDevice,
      LinearLayout speakerSettingRoot, TitleBar titleBar,
      TextView tvDelete, TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.llDevice = llDevice;
    this.speakerSettingRoot = speakerSettingRoot;
    this.titleBar = titleBar;
    this.tvDelete = tvDelete;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySpeakerSettingBinding inflate(LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params by a container; the
    // caller has to place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  public static ActivitySpeakerSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is false, so the inflater can build layout params
    // for the root that suit that parent.
    View root = inflater.inflate(R.layout.activity_speaker_setting, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySpeakerSettingBinding bind(View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivDeviceIcon;
      ImageView ivDeviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.llDevice;
      LinearLayout llDevice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      // Neither a lookup nor a change to id happens here, so this field is never the one reported
      // as missing.
      LinearLayout speakerSettingRoot = (LinearLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ActivitySpeakerSettingBinding((LinearLayout) rootView, ivDeviceIcon, llDevice,
          speakerSettingRoot, titleBar, tvDelete, tvDeviceName);
    }
    // id still holds the ID whose lookup failed, because each check breaks right after assigning
    // it; e.g. a missing tvDelete yields a name ending in id/tvDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
