/*
 * Binds the activity_speaker_list layout, exposing a RecyclerView, a TitleBar and a TextView under
 * a LinearLayout root. Instances come only from bind, reached directly or through inflate, and
 * bind refuses to build one unless all three children are found by ID.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySpeakerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Returned as found. Nothing here sets an adapter or layout manager, so callers must configure
   * it before it shows items.
   */
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSyncApp;

  private ActivitySpeakerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv,
      @NonNull TitleBar titleBar, @NonNull TextView tvSyncApp) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.titleBar = titleBar;
    this.tvSyncApp = tvSyncApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeakerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeakerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_speaker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeakerListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report its resource name.
    int id;
    missingId: {
      // Order matters only for error reporting: rcv is checked first, so a layout missing both rcv
      // and tv_sync_app names rcv in the exception.
      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_sync_app;
      TextView tvSyncApp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSyncApp == null) {
        break missingId;
      }

      return new ActivitySpeakerListBinding((LinearLayout) rootView, rcv, titleBar, tvSyncApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
