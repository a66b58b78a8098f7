/*
 * Binds the activity_scene_setting_radar layout to typed fields: a CheckBox, several
 * LinearLayouts, two DealFastClickImageView controls, a RangeSeekBar, a Button and a TitleBar. The
 * inflate overloads inflate the layout and pass it to bind, or a caller passes an existing tree to
 * bind. bind resolves eight children by id and reuses the root itself as the main field, so that
 * field is never looked up. Any id that cannot be found stops binding with an exception naming it.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneSettingRadarBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is also stored in main, so both refer to one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout llRadarDisatance;

  @NonNull
  public final LinearLayout llSceneSetting;

  /**
   * Never null and never looked up by id: bind assigns the root view itself to this field.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final DealFastClickImageView radarDistanceAddIv;

  @NonNull
  public final DealFastClickImageView radarDistanceReduceIv;

  @NonNull
  public final RangeSeekBar radarDistanceSeekBar;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so every instance comes from bind with all ten references already non-null.
   */
  private ActivitySceneSettingRadarBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull LinearLayout llRadarDisatance,
      @NonNull LinearLayout llSceneSetting, @NonNull LinearLayout main,
      @NonNull DealFastClickImageView radarDistanceAddIv,
      @NonNull DealFastClickImageView radarDistanceReduceIv,
      @NonNull RangeSeekBar radarDistanceSeekBar, @NonNull Button saveBtn,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.llRadarDisatance = llRadarDisatance;
    this.llSceneSetting = llSceneSetting;
    this.main = main;
    this.radarDistanceAddIv = radarDistanceAddIv;
    this.radarDistanceReduceIv = radarDistanceReduceIv;
    this.radarDistanceSeekBar = radarDistanceSeekBar;
    this.saveBtn = saveBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneSettingRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneSettingRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. A true attachToParent
    // adds it by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scene_setting_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneSettingRadarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup under way. A null result breaks out with that id, so the first missing
    // view in this order is reported.
    missingId: {
      id = R.id.checkbox;
      // findChildViewById returns null if no descendant has R.id.checkbox. A view of another class
      // throws ClassCastException at the cast instead.
      CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ll_radar_disatance;
      LinearLayout llRadarDisatance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRadarDisatance == null) {
        break missingId;
      }

      id = R.id.ll_scene_setting;
      LinearLayout llSceneSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSceneSetting == null) {
        break missingId;
      }

      // The root layout itself is the "main" view.
      LinearLayout main = (LinearLayout) rootView;

      // The main assignment just above sets no id, so id resumes here from R.id.ll_scene_setting.
      // If rootView is not a LinearLayout, the cast for main throws before this or any later
      // lookup runs.
      id = R.id.radarDistanceAddIv;
      DealFastClickImageView radarDistanceAddIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (radarDistanceAddIv == null) {
        break missingId;
      }

      id = R.id.radarDistanceReduceIv;
      DealFastClickImageView radarDistanceReduceIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (radarDistanceReduceIv == null) {
        break missingId;
      }

      // The RangeSeekBar cast accepts any subclass that the layout places under this id.
      id = R.id.radarDistanceSeekBar;
      RangeSeekBar radarDistanceSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (radarDistanceSeekBar == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. rootView is cast again for the root field,
      // which is the same object as main.
      return new ActivitySceneSettingRadarBinding((LinearLayout) rootView, checkbox,
          llRadarDisatance, llSceneSetting, main, radarDistanceAddIv, radarDistanceReduceIv,
          radarDistanceSeekBar, saveBtn, titleBar);
    }
    // Example: if saveBtn is the first view missing, id equals R.id.saveBtn here, and its full
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
