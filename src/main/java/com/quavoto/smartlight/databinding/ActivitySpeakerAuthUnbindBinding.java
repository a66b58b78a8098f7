/*
 * Binds the activity_speaker_auth_unbind layout: a LinearLayout root whose TitleBar and two
 * TextViews, tvSyncManage and tvUnBind, are fetched by ID. The static factories create or accept
 * the view tree, and bind validates all three children in the order titleBar, tv_sync_manage,
 * tv_unBind. The private constructor then stores them in public final fields that callers read
 * directly.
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


public final class ActivitySpeakerAuthUnbindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSyncManage;

  /**
   * Like every view field here, tvUnBind is non-null in any instance, because bind throws before
   * construction if the view is absent.
   */
  @NonNull
  public final TextView tvUnBind;

  private ActivitySpeakerAuthUnbindBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tvSyncManage, @NonNull TextView tvUnBind) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvSyncManage = tvSyncManage;
    this.tvUnBind = tvUnBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeakerAuthUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeakerAuthUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_speaker_auth_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeakerAuthUnbindBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report its resource name.
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_sync_manage;
      TextView tvSyncManage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSyncManage == null) {
        break missingId;
      }

      id = R.id.tv_unBind;
      TextView tvUnBind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnBind == null) {
        break missingId;
      }

      return new ActivitySpeakerAuthUnbindBinding((LinearLayout) rootView, titleBar, tvSyncManage,
          tvUnBind);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
