/*
 * Binds the activity_color_temperature layout to its LinearLayout root and eleven required
 * children: five ImageViews, two TextViews, two DealFastClickImageView controls, one RangeSeekBar
 * and a TitleBar. inflate builds the view tree and passes it to bind, which resolves the ids in
 * the order written. bind returns an instance with every field set, or throws, naming the first id
 * it could not find.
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

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityColorTemperatureBinding implements ViewBinding {
  /**
   * Root handed to bind; bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circleIv;

  @NonNull
  public final TextView cwContentTv;

  @NonNull
  public final ImageView cwIv;

  @NonNull
  public final DealFastClickImageView lightAddImg;

  @NonNull
  public final ImageView lightIv;

  @NonNull
  public final DealFastClickImageView lightReduceImg;

  @NonNull
  public final RangeSeekBar lightSeekBar;

  @NonNull
  public final ImageView smallCircleIv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView wwContentTv;

  /**
   * The field keeps the exact casing of its id, wwIV, unlike the other fields, which end in Iv.
   */
  @NonNull
  public final ImageView wwIV;

  /**
   * Private, so an instance exists only after bind has found all eleven views.
   */
  private ActivityColorTemperatureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView circleIv, @NonNull TextView cwContentTv, @NonNull ImageView cwIv,
      @NonNull DealFastClickImageView lightAddImg, @NonNull ImageView lightIv,
      @NonNull DealFastClickImageView lightReduceImg, @NonNull RangeSeekBar lightSeekBar,
      @NonNull ImageView smallCircleIv, @NonNull TitleBar titleBar, @NonNull TextView wwContentTv,
      @NonNull ImageView wwIV) {
    this.rootView = rootView;
    this.circleIv = circleIv;
    this.cwContentTv = cwContentTv;
    this.cwIv = cwIv;
    this.lightAddImg = lightAddImg;
    this.lightIv = lightIv;
    this.lightReduceImg = lightReduceImg;
    this.lightSeekBar = lightSeekBar;
    this.smallCircleIv = smallCircleIv;
    this.titleBar = titleBar;
    this.wwContentTv = wwContentTv;
    this.wwIV = wwIV;
  }

  /**
   * Returns the root bind received; after inflate, this is the layout root and not the container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout attributes are not turned into container LayoutParams
   * and the view is not attached.
   */
  @NonNull
  public static ActivityColorTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs.
    // Attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.activity_color_temperature, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under one of these ids but of another class throws ClassCastException at its
   * cast, before any later ids are checked.
   */
  @NonNull
  public static ActivityColorTemperatureBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that the error path can name it.
    int id;
    // A failed lookup breaks out here. The return inside the block is reached only when all eleven
    // views are present.
    missingId: {
      id = R.id.circleIv;
      ImageView circleIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (circleIv == null) {
        break missingId;
      }

      id = R.id.cwContentTv;
      TextView cwContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cwContentTv == null) {
        break missingId;
      }

      id = R.id.cwIv;
      ImageView cwIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cwIv == null) {
        break missingId;
      }

      id = R.id.lightAddImg;
      DealFastClickImageView lightAddImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightAddImg == null) {
        break missingId;
      }

      id = R.id.lightIv;
      ImageView lightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightIv == null) {
        break missingId;
      }

      id = R.id.lightReduceImg;
      DealFastClickImageView lightReduceImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightReduceImg == null) {
        break missingId;
      }

      id = R.id.lightSeekBar;
      RangeSeekBar lightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.smallCircleIv;
      ImageView smallCircleIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (smallCircleIv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wwContentTv;
      TextView wwContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wwContentTv == null) {
        break missingId;
      }

      id = R.id.wwIV;
      ImageView wwIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wwIV == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new ActivityColorTemperatureBinding((LinearLayout) rootView, circleIv, cwContentTv,
          cwIv, lightAddImg, lightIv, lightReduceImg, lightSeekBar, smallCircleIv, titleBar,
          wwContentTv, wwIV);
    }
    // The String and the label share a name without conflict, since Java keeps labels apart from
    // variables. For example, a missing cwIv gives a message ending in id/cwIv, even if views
    // later in the order are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
