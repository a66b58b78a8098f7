/*
 * Binds the views of the activity_power_settings layout to final, typed fields: two image views, a
 * RangeSeekBar and a TitleBar. inflate builds the tree and passes its root to bind. bind looks up
 * each required child by id and constructs the binding only when every lookup succeeds. Otherwise
 * it throws a NullPointerException naming the first id it could not find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityPowerSettingsBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it must be a LinearLayout, as bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView powerAddImg;

  @NonNull
  public final ImageView powerReduceImg;

  @NonNull
  public final RangeSeekBar powerSeekBar;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPowerSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView powerAddImg, @NonNull ImageView powerReduceImg,
      @NonNull RangeSeekBar powerSeekBar, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.powerAddImg = powerAddImg;
    this.powerReduceImg = powerReduceImg;
    this.powerSeekBar = powerSeekBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView by hand keeps the returned view as
    // this layout's root, which bind needs. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_power_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerSettingsBinding bind(@NonNull View rootView) {
    // Records the id of each lookup in turn, so that a break leaves the missing view's id here for
    // the message.
    int id;
    // Lookups stop at the first null. For example, if powerAddImg is found but powerReduceImg is
    // not, powerSeekBar and titleBar are never searched and powerReduceImg is reported.
    missingId: {
      id = R.id.powerAddImg;
      ImageView powerAddImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (powerAddImg == null) {
        break missingId;
      }

      id = R.id.powerReduceImg;
      ImageView powerReduceImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (powerReduceImg == null) {
        break missingId;
      }

      id = R.id.powerSeekBar;
      RangeSeekBar powerSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (powerSeekBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views of the expected types.
      return new ActivityPowerSettingsBinding((LinearLayout) rootView, powerAddImg, powerReduceImg,
          powerSeekBar, titleBar);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
