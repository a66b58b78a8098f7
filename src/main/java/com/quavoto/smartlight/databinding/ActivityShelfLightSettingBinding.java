/*
 * Binds the activity_shelf_light_setting layout, which repeats one group of controls three times
 * under the names one, two and three, plus a title bar. Each group has add and reduce image views,
 * a range seek bar and a text view; groups two and three are also wrapped in a RelativeLayout.
 * inflate builds the view tree and passes its root to bind. bind resolves all fifteen children by
 * id in a fixed order and returns an instance holding them, or throws on the first one missing.
 * The fields are final and set only by the private constructor.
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

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityShelfLightSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DealFastClickImageView oneAdd;

  @NonNull
  public final DealFastClickImageView oneReduce;

  @NonNull
  public final RangeSeekBar oneSeekBar;

  @NonNull
  public final TextView oneTv;

  @NonNull
  public final DealFastClickImageView threeAdd;

  @NonNull
  public final DealFastClickImageView threeReduce;

  @NonNull
  public final RelativeLayout threeRl;

  @NonNull
  public final RangeSeekBar threeSeekBar;

  @NonNull
  public final TextView threeTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final DealFastClickImageView twoAdd;

  @NonNull
  public final DealFastClickImageView twoReduce;

  @NonNull
  public final RelativeLayout twoRl;

  @NonNull
  public final RangeSeekBar twoSeekBar;

  @NonNull
  public final TextView twoTv;

  /**
   * The parameters follow the lookup order in bind: group one, group three, the title bar, then
   * group two. Keep both in step when the layout changes.
   */
  private ActivityShelfLightSettingBinding(@NonNull LinearLayout rootView,
      @NonNull DealFastClickImageView oneAdd, @NonNull DealFastClickImageView oneReduce,
      @NonNull RangeSeekBar oneSeekBar, @NonNull TextView oneTv,
      @NonNull DealFastClickImageView threeAdd, @NonNull DealFastClickImageView threeReduce,
      @NonNull RelativeLayout threeRl, @NonNull RangeSeekBar threeSeekBar,
      @NonNull TextView threeTv, @NonNull TitleBar titleBar,
      @NonNull DealFastClickImageView twoAdd, @NonNull DealFastClickImageView twoReduce,
      @NonNull RelativeLayout twoRl, @NonNull RangeSeekBar twoSeekBar, @NonNull TextView twoTv) {
    this.rootView = rootView;
    this.oneAdd = oneAdd;
    this.oneReduce = oneReduce;
    this.oneSeekBar = oneSeekBar;
    this.oneTv = oneTv;
    this.threeAdd = threeAdd;
    this.threeReduce = threeReduce;
    this.threeRl = threeRl;
    this.threeSeekBar = threeSeekBar;
    this.threeTv = threeTv;
    this.titleBar = titleBar;
    this.twoAdd = twoAdd;
    this.twoReduce = twoReduce;
    this.twoRl = twoRl;
    this.twoSeekBar = twoSeekBar;
    this.twoTv = twoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShelfLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShelfLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. A non-null parent only provides layout params, and
    // addView below attaches the root when asked, which requires that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_shelf_light_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShelfLightSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical id order rather than group order, and id is set before each. So
    // with oneAdd and twoTv both absent, the exception names only oneAdd, since the first break
    // skips the rest.
    missingId: {
      id = R.id.oneAdd;
      DealFastClickImageView oneAdd =
          (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (oneAdd == null) {
        break missingId;
      }

      id = R.id.oneReduce;
      DealFastClickImageView oneReduce =
          (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (oneReduce == null) {
        break missingId;
      }

      id = R.id.oneSeekBar;
      RangeSeekBar oneSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (oneSeekBar == null) {
        break missingId;
      }

      id = R.id.oneTv;
      // A view found with this id that is not a TextView makes the cast throw ClassCastException,
      // not a missing-view error.
      TextView oneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneTv == null) {
        break missingId;
      }

      id = R.id.threeAdd;
      DealFastClickImageView threeAdd =
          (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (threeAdd == null) {
        break missingId;
      }

      id = R.id.threeReduce;
      DealFastClickImageView threeReduce =
          (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (threeReduce == null) {
        break missingId;
      }

      id = R.id.threeRl;
      // In this binding only groups two and three have a RelativeLayout container; group one's
      // views are looked up without one.
      RelativeLayout threeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (threeRl == null) {
        break missingId;
      }

      id = R.id.threeSeekBar;
      RangeSeekBar threeSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (threeSeekBar == null) {
        break missingId;
      }

      id = R.id.threeTv;
      TextView threeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (threeTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.twoAdd;
      DealFastClickImageView twoAdd =
          (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (twoAdd == null) {
        break missingId;
      }

      id = R.id.twoReduce;
      DealFastClickImageView twoReduce =
          (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (twoReduce == null) {
        break missingId;
      }

      id = R.id.twoRl;
      RelativeLayout twoRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (twoRl == null) {
        break missingId;
      }

      id = R.id.twoSeekBar;
      RangeSeekBar twoSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (twoSeekBar == null) {
        break missingId;
      }

      id = R.id.twoTv;
      TextView twoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twoTv == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded here. The root is cast to LinearLayout, so a root of
      // another type throws ClassCastException instead of building the binding.
      return new ActivityShelfLightSettingBinding((LinearLayout) rootView, oneAdd, oneReduce,
          oneSeekBar, oneTv, threeAdd, threeReduce, threeRl, threeSeekBar, threeTv, titleBar,
          twoAdd, twoReduce, twoRl, twoSeekBar, twoTv);
    }
    // Converts the saved id to its resource name, so the message shows the layout's id rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
