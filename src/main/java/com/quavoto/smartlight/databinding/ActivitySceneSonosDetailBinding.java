/*
 * Gives typed access to the activity_scene_sonos_detail layout: the sbVolume range seek bar, the
 * ivVolumeSwitch image view, the llCycle, llPick and llVolumeSwitch rows, four text views and a
 * TitleBar. inflate builds the tree and hands its root to bind. bind finds the ten children by ID
 * in alphabetical order and passes them to the private constructor. The first child that cannot be
 * found stops the lookup, and bind throws with that child's resource name instead of returning a
 * partial binding.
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
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneSonosDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVolumeSwitch;

  @NonNull
  public final LinearLayout llCycle;

  @NonNull
  public final LinearLayout llPick;

  @NonNull
  public final LinearLayout llVolumeSwitch;

  /**
   * bind casts the found view to RangeSeekBar, so the layout must declare that type or a subclass
   * under this ID.
   */
  @NonNull
  public final RangeSeekBar sbVolume;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCycleMode;

  @NonNull
  public final TextView tvPickName;

  @NonNull
  public final TextView tvPickTitle;

  @NonNull
  public final TextView tvVolumeValue;

  /**
   * Private, so instances come only from bind, after every one of the ten views has been found.
   */
  private ActivitySceneSonosDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVolumeSwitch, @NonNull LinearLayout llCycle, @NonNull LinearLayout llPick,
      @NonNull LinearLayout llVolumeSwitch, @NonNull RangeSeekBar sbVolume,
      @NonNull TitleBar titleBar, @NonNull TextView tvCycleMode, @NonNull TextView tvPickName,
      @NonNull TextView tvPickTitle, @NonNull TextView tvVolumeValue) {
    this.rootView = rootView;
    this.ivVolumeSwitch = ivVolumeSwitch;
    this.llCycle = llCycle;
    this.llPick = llPick;
    this.llVolumeSwitch = llVolumeSwitch;
    this.sbVolume = sbVolume;
    this.titleBar = titleBar;
    this.tvCycleMode = tvCycleMode;
    this.tvPickName = tvPickName;
    this.tvPickTitle = tvPickTitle;
    this.tvVolumeValue = tvVolumeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneSonosDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneSonosDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself when asked, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_scene_sonos_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneSonosDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and each null breaks here; if both llPick and tvPickName were
    // missing, id would hold R.id.llPick, the earlier one, when the exception is built.
    missingId: {
      id = R.id.ivVolumeSwitch;
      ImageView ivVolumeSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeSwitch == null) {
        break missingId;
      }

      id = R.id.llCycle;
      LinearLayout llCycle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCycle == null) {
        break missingId;
      }

      id = R.id.llPick;
      LinearLayout llPick = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPick == null) {
        break missingId;
      }

      id = R.id.llVolumeSwitch;
      LinearLayout llVolumeSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVolumeSwitch == null) {
        break missingId;
      }

      id = R.id.sbVolume;
      RangeSeekBar sbVolume = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCycleMode;
      TextView tvCycleMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCycleMode == null) {
        break missingId;
      }

      id = R.id.tvPickName;
      TextView tvPickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickName == null) {
        break missingId;
      }

      id = R.id.tvPickTitle;
      TextView tvPickTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickTitle == null) {
        break missingId;
      }

      id = R.id.tvVolumeValue;
      TextView tvVolumeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeValue == null) {
        break missingId;
      }

      return new ActivitySceneSonosDetailBinding((LinearLayout) rootView, ivVolumeSwitch, llCycle,
          llPick, llVolumeSwitch, sbVolume, titleBar, tvCycleMode, tvPickName, tvPickTitle,
          tvVolumeValue);
    }
    // getResourceName turns the int ID back into its package:type/entry name so the message is
    // readable; it relies on rootView's resources containing that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
