/*
 * Inflates the relay binding layout and returns typed handles to its back image, empty view,
 * RecyclerView, title row, title text and tvFinish button. inflate builds the tree and hands it to
 * bind, which resolves the six children in turn and only then calls the private constructor. If
 * any child is absent, no binding is created and a NullPointerException names the first missing
 * ID.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;


/**
 * Relay 绑定
 */
public final class ActivityDeviceBindRelayBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView backImage;

  public final LinearLayout emptyView;

  public final RecyclerView rcv;

  public final RelativeLayout rlTitle;

  public final TextView titleText;

  /**
   * Typed as Button, so bind casts the view found under tv_finish to Button and fails if the
   * layout holds another view type there.
   */
  public final Button tvFinish;

  private ActivityDeviceBindRelayBinding(LinearLayout rootView,
      ImageView backImage, LinearLayout emptyView, RecyclerView rcv,
      RelativeLayout rlTitle, TextView titleText, Button tvFinish) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.emptyView = emptyView;
    this.rcv = rcv;
    this.rlTitle = rlTitle;
    this.titleText = titleText;
    this.tvFinish = tvFinish;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates an unattached tree with no parent, so the caller places getRoot() in the hierarchy.
   */
  public static ActivityDeviceBindRelayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceBindRelayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_bind_relay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceBindRelayBinding bind(View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Checks run in the order backImage, emptyView, rcv, rl_title, titleText, tv_finish. If both
    // emptyView and rcv are absent, only emptyView is reported.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      Button tvFinish = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ActivityDeviceBindRelayBinding((LinearLayout) rootView, backImage, emptyView, rcv,
          rlTitle, titleText, tvFinish);
    }
    // The failing id is converted to its resource name before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
