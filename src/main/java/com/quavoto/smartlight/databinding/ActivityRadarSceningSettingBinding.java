/*
 * Binds the views of the activity_radar_scening_setting layout, whose root is a LinearLayout, to
 * typed fields. inflate builds the layout and hands the root to bind. bind checks five child IDs
 * in turn and builds an instance only if all of them are present; otherwise it throws with the
 * name of the first one missing. The public main field and the private rootView both refer to the
 * root view itself.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityRadarSceningSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlNoPersonTime;

  @NonNull
  public final RelativeLayout rlSentivity;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNoPersonTime;

  @NonNull
  public final TextView tvSensitivity;

  /**
   * Called only by bind, after every lookup has returned a view, so no field is null.
   */
  private ActivityRadarSceningSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull RelativeLayout rlNoPersonTime,
      @NonNull RelativeLayout rlSentivity, @NonNull TitleBar titleBar,
      @NonNull TextView tvNoPersonTime, @NonNull TextView tvSensitivity) {
    this.rootView = rootView;
    this.main = main;
    this.rlNoPersonTime = rlNoPersonTime;
    this.rlSentivity = rlSentivity;
    this.titleBar = titleBar;
    this.tvNoPersonTime = tvNoPersonTime;
    this.tvSensitivity = tvSensitivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarSceningSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarSceningSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the result is the layout root even when a parent is
    // given. addView then attaches it if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_radar_scening_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarSceningSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // main is the root itself, cast rather than looked up, so it has no missing-ID check. A root
      // that is not a LinearLayout fails here with ClassCastException before any ID is checked.
      LinearLayout main = (LinearLayout) rootView;

      // From here on, each ID is stored in id before its lookup, so a break leaves id pointing at
      // the missing view. The checks run in the listed order and stop at the first failure.
      id = R.id.rl_no_person_time;
      RelativeLayout rlNoPersonTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNoPersonTime == null) {
        break missingId;
      }

      id = R.id.rl_sentivity;
      RelativeLayout rlSentivity = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSentivity == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_no_person_time;
      TextView tvNoPersonTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPersonTime == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      return new ActivityRadarSceningSettingBinding((LinearLayout) rootView, main, rlNoPersonTime,
          rlSentivity, titleBar, tvNoPersonTime, tvSensitivity);
    }
    // Converts the numeric ID left by the break into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
