/*
 * Binds the activity_light_setting layout: three TextViews and a TitleBar under a LinearLayout
 * root. bind looks them up in the order cameraTv, customerTv, lightTv, titleBar and stops at the
 * first missing one, throwing a NullPointerException that names it. The inflate overloads inflate
 * the layout and then delegate to bind. The fields are final, so each instance stays tied to the
 * views found at bind time.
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


public final class ActivityLightSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cameraTv;

  @NonNull
  public final TextView customerTv;

  @NonNull
  public final TextView lightTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private so that bind is the only source of instances and every field is known to be non-null.
   */
  private ActivityLightSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView cameraTv,
      @NonNull TextView customerTv, @NonNull TextView lightTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.cameraTv = cameraTv;
    this.customerTv = customerTv;
    this.lightTv = lightTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not parent. parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_light_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightSettingBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the last ID assigned, which is the one whose lookup returned
    // null.
    missingId: {
      id = R.id.cameraTv;
      TextView cameraTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cameraTv == null) {
        break missingId;
      }

      id = R.id.customerTv;
      TextView customerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customerTv == null) {
        break missingId;
      }

      id = R.id.lightTv;
      TextView lightTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lightTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new ActivityLightSettingBinding((LinearLayout) rootView, cameraTv, customerTv, lightTv,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
