/*
 * Inflates the desk lamp setting layout and exposes its eight required children: four
 * DealFastClickImageView controls, two RangeSeekBar controls, a title bar and the upLi container.
 * inflate creates the tree and forwards it to bind, which checks each child by ID in declaration
 * order and builds the binding only when none is missing. Fields are final and public, so callers
 * read the views directly and can never swap them out.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityDeskLampSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final DealFastClickImageView addTemperature;

  public final DealFastClickImageView lightBright;

  public final RangeSeekBar lightSeekBar;

  public final DealFastClickImageView reduceBright;

  public final DealFastClickImageView reduceTemperature;

  public final RangeSeekBar temperatureSeekBar;

  public final TitleBar titleBar;

  public final LinearLayout upLi;

  /**
   * Private, so the only way to get an instance is through bind after all eight lookups succeed.
   */
  private ActivityDeskLampSettingBinding(LinearLayout rootView,
      DealFastClickImageView addTemperature,
      DealFastClickImageView lightBright, RangeSeekBar lightSeekBar,
      DealFastClickImageView reduceBright,
      DealFastClickImageView reduceTemperature,
      RangeSeekBar temperatureSeekBar, TitleBar titleBar,
      LinearLayout upLi) {
    this.rootView = rootView;
    this.addTemperature = addTemperature;
    this.lightBright = lightBright;
    this.lightSeekBar = lightSeekBar;
    this.reduceBright = reduceBright;
    this.reduceTemperature = reduceTemperature;
    this.temperatureSeekBar = temperatureSeekBar;
    this.titleBar = titleBar;
    this.upLi = upLi;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDeskLampSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeskLampSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can use it for the root's layout parameters. Attaching
    // stays manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_desk_lamp_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeskLampSettingBinding bind(View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // The checks stop at the first gap. If temperatureSeekBar is missing, id holds
    // R.id.temperatureSeekBar, and titleBar and upLi are never searched.
    missingId: {
      id = R.id.addTemperature;
      DealFastClickImageView addTemperature = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (addTemperature == null) {
        break missingId;
      }

      id = R.id.lightBright;
      DealFastClickImageView lightBright = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightBright == null) {
        break missingId;
      }

      id = R.id.lightSeekBar;
      RangeSeekBar lightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.reduceBright;
      DealFastClickImageView reduceBright = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (reduceBright == null) {
        break missingId;
      }

      id = R.id.reduceTemperature;
      DealFastClickImageView reduceTemperature = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (reduceTemperature == null) {
        break missingId;
      }

      id = R.id.temperatureSeekBar;
      RangeSeekBar temperatureSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (temperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.upLi;
      LinearLayout upLi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (upLi == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since several views share the
      // DealFastClickImageView type and a swap would still compile.
      return new ActivityDeskLampSettingBinding((LinearLayout) rootView, addTemperature,
          lightBright, lightSeekBar, reduceBright, reduceTemperature, temperatureSeekBar, titleBar,
          upLi);
    }
    // Only reachable through a break. The resource name turns the numeric id into readable text
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
