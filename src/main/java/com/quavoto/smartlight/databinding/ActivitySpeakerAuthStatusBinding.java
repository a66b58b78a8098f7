/*
 * Binds the activity_speaker_auth_status layout, exposing its LinearLayout root plus a nested
 * LinearLayout, a TitleBar and a TextView. Callers get an instance from either inflate overload or
 * from bind on an existing tree. In every case bind looks up the three children in turn and throws
 * on the first one it cannot find, so a returned binding never holds a null view.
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


public final class ActivitySpeakerAuthStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAuthStatus;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAuthStatus;

  private ActivitySpeakerAuthStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAuthStatus, @NonNull TitleBar titleBar,
      @NonNull TextView tvAuthStatus) {
    this.rootView = rootView;
    this.llAuthStatus = llAuthStatus;
    this.titleBar = titleBar;
    this.tvAuthStatus = tvAuthStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeakerAuthStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeakerAuthStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_speaker_auth_status, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout itself. Had the inflater
    // attached it, inflate would return the parent instead and bind would search the wrong view. A
    // null parent with attachToParent true throws at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeakerAuthStatusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report its resource name.
    int id;
    missingId: {
      id = R.id.ll_auth_status;
      LinearLayout llAuthStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAuthStatus == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_auth_status;
      TextView tvAuthStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStatus == null) {
        break missingId;
      }

      return new ActivitySpeakerAuthStatusBinding((LinearLayout) rootView, llAuthStatus, titleBar,
          tvAuthStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_auth_status yields a message ending in that ID's full
    // resource name, of the form package:id/tv_auth_status.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
