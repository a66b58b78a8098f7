/*
 * Binds the activity_panel_ling_huo_btn layout's LinearLayout root to two RecyclerViews, a
 * TitleBar and two TextViews held in final fields. Both inflate overloads end in bind, which looks
 * up the five children by ID in field order and calls the private constructor only when all are
 * present; otherwise it throws a NullPointerException naming the first absent ID.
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


public final class ActivityPanelLingHuoBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Bound from R.id.rcv_wuxian; this is a second RecyclerView apart from rcv, and each needs its
   * own adapter from the caller.
   */
  @NonNull
  public final RecyclerView rcvWuxian;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLocalTitle;

  @NonNull
  public final TextView tvWirelessTitle;

  private ActivityPanelLingHuoBtnBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcv, @NonNull RecyclerView rcvWuxian, @NonNull TitleBar titleBar,
      @NonNull TextView tvLocalTitle, @NonNull TextView tvWirelessTitle) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.rcvWuxian = rcvWuxian;
    this.titleBar = titleBar;
    this.tvLocalTitle = tvLocalTitle;
    this.tvWirelessTitle = tvWirelessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPanelLingHuoBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation; the root is attached with addView when
   * attachToParent is true, so the parent must then be non-null.
   */
  @NonNull
  public static ActivityPanelLingHuoBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_panel_ling_huo_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPanelLingHuoBtnBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out here with id still set, so later children are not searched; if
    // rcv_wuxian is missing, only rcv was found and the error names rcv_wuxian.
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rcv_wuxian;
      RecyclerView rcvWuxian = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvWuxian == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_local_title;
      TextView tvLocalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocalTitle == null) {
        break missingId;
      }

      id = R.id.tv_wireless_title;
      TextView tvWirelessTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWirelessTitle == null) {
        break missingId;
      }

      // All five lookups succeeded, so only the cast of rootView to LinearLayout can still fail,
      // with ClassCastException.
      return new ActivityPanelLingHuoBtnBinding((LinearLayout) rootView, rcv, rcvWuxian, titleBar,
          tvLocalTitle, tvWirelessTitle);
    }
    // Reached only after a break; the resource name in the message shows which of the five IDs the
    // layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
