/*
 * Binds the activity_group_detail layout to typed fields. These are three image views, a
 * SwipeRecyclerView, a linear layout and a title text view, with no TitleBar. inflate builds the
 * view tree and passes its root to bind. bind finds the six views in a fixed order and hands them
 * with the root to the private constructor. Callers use the public final fields and show
 * getRoot().
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.quavoto.smartlight.R;

public final class ActivityGroupDetailBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to LinearLayout after all lookups succeed.
   */
  private final LinearLayout rootView;

  public final ImageView backImage;

  public final SwipeRecyclerView deviceRecyclerView;

  /**
   * Required like the others, so a layout without this view fails in bind rather than leaving the
   * field null.
   */
  public final LinearLayout emptyView;

  public final ImageView moreImageView;

  public final ImageView rightImageView;

  public final TextView titleText;

  /**
   * Private; bind calls it only after every lookup has returned a view.
   */
  private ActivityGroupDetailBinding(LinearLayout rootView, ImageView backImage,
      SwipeRecyclerView deviceRecyclerView, LinearLayout emptyView, ImageView moreImageView,
      ImageView rightImageView, TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.deviceRecyclerView = deviceRecyclerView;
    this.emptyView = emptyView;
    this.moreImageView = moreImageView;
    this.rightImageView = rightImageView;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGroupDetailBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityGroupDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params only; with attachToParent true a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGroupDetailBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to that view, so the first missing one in
    // this order, starting with backImage, is reported.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.deviceRecyclerView;
      SwipeRecyclerView deviceRecyclerView =
          (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.moreImageView;
      ImageView moreImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      ImageView rightImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every view has
      // been found.
      return new ActivityGroupDetailBinding((LinearLayout) rootView, backImage, deviceRecyclerView,
          emptyView, moreImageView, rightImageView, titleText);
    }
    // The id from the failed lookup is turned into its resource name, so the message tells which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
