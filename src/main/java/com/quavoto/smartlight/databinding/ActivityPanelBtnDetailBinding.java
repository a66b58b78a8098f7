/*
 * Binds the activity_panel_btn_detail layout's LinearLayout root and eight required children to
 * typed final fields. The inflate overloads build the tree and pass it to bind, which finds each
 * child by ID in alphabetical field order, casts it, and creates the binding through the private
 * constructor only when none is missing. A missing child ends bind with a NullPointerException
 * naming the first absent ID, so callers never get a binding with null fields.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityPanelBtnDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * rlControl and rlControlType are bound as RelativeLayout containers, so only ViewGroup and
   * RelativeLayout methods are available on them without a further cast.
   */
  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlControlType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBtnDes;

  @NonNull
  public final TextView tvControlName;

  @NonNull
  public final TextView tvControlType;

  @NonNull
  public final TextView tvDeviceName;

  private ActivityPanelBtnDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull RelativeLayout rlControl,
      @NonNull RelativeLayout rlControlType, @NonNull TitleBar titleBar,
      @NonNull TextView tvBtnDes, @NonNull TextView tvControlName, @NonNull TextView tvControlType,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rlControl = rlControl;
    this.rlControlType = rlControlType;
    this.titleBar = titleBar;
    this.tvBtnDes = tvBtnDes;
    this.tvControlName = tvControlName;
    this.tvControlType = tvControlType;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPanelBtnDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the inflated view itself; addView attaches
   * it when attachToParent is true, and a null parent in that case throws NullPointerException.
   */
  @NonNull
  public static ActivityPanelBtnDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_panel_btn_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPanelBtnDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets every lookup share one exit: a break skips the rest of the lookups
    // and the constructor and lands on the error code with id set.
    missingId: {
      // iv_arrow is checked first, so a root with none of the children reports iv_arrow.
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rl_control;
      RelativeLayout rlControl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlControl == null) {
        break missingId;
      }

      id = R.id.rl_control_type;
      RelativeLayout rlControlType = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlControlType == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_btn_des;
      TextView tvBtnDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnDes == null) {
        break missingId;
      }

      id = R.id.tv_control_name;
      TextView tvControlName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvControlName == null) {
        break missingId;
      }

      id = R.id.tv_control_type;
      TextView tvControlType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvControlType == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // By this point all eight lookups returned non-null views of the right types, so the
      // constructor receives no nulls; only the root cast can still fail here.
      return new ActivityPanelBtnDetailBinding((LinearLayout) rootView, ivArrow, rlControl,
          rlControlType, titleBar, tvBtnDes, tvControlName, tvControlType, tvDeviceName);
    }
    // Turns the failing ID into its resource name; for example, a layout lacking tv_device_name
    // after the other seven checks passed gives a message ending in id/tv_device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
