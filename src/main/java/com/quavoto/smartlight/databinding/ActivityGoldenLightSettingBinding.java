/*
 * Maps the activity_golden_light_setting layout to a binding with eight typed child views: two
 * RangeSeekBar views, four DealFastClickImageView views, a TitleBar and a nested LinearLayout.
 * Inflation through either inflate method funnels into bind. bind resolves the children in order
 * and throws a NullPointerException naming the first absent id. A complete set is frozen into
 * final fields behind a LinearLayout root.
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


public final class ActivityGoldenLightSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final DealFastClickImageView addTime;

  public final DealFastClickImageView lightBright;

  public final RangeSeekBar lightSeekBar;

  public final DealFastClickImageView reduceBright;

  public final DealFastClickImageView reduceTime;

  public final RangeSeekBar timeSeekBar;

  public final TitleBar titleBar;

  /**
   * A LinearLayout below the root, distinct from rootView; bind finds it by id like any other
   * child, so it must not be the root itself.
   */
  public final LinearLayout upLi;

  /**
   * Reached only from bind after all eight views are found, so none of these fields is ever null.
   */
  private ActivityGoldenLightSettingBinding(LinearLayout rootView, DealFastClickImageView addTime,
      DealFastClickImageView lightBright, RangeSeekBar lightSeekBar,
      DealFastClickImageView reduceBright, DealFastClickImageView reduceTime,
      RangeSeekBar timeSeekBar, TitleBar titleBar, LinearLayout upLi) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.lightBright = lightBright;
    this.lightSeekBar = lightSeekBar;
    this.reduceBright = reduceBright;
    this.reduceTime = reduceTime;
    this.timeSeekBar = timeSeekBar;
    this.titleBar = titleBar;
    this.upLi = upLi;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGoldenLightSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGoldenLightSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters; parent.addView below runs only when
    // attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_golden_light_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGoldenLightSettingBinding bind(View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and leaving id set to the id
    // that was missing.
    missingId: {
      id = R.id.addTime;
      DealFastClickImageView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.lightBright;
      DealFastClickImageView lightBright = ViewBindings.findChildViewById(rootView, id);
      if (lightBright == null) {
        break missingId;
      }

      id = R.id.lightSeekBar;
      RangeSeekBar lightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.reduceBright;
      DealFastClickImageView reduceBright = ViewBindings.findChildViewById(rootView, id);
      if (reduceBright == null) {
        break missingId;
      }

      id = R.id.reduceTime;
      DealFastClickImageView reduceTime = ViewBindings.findChildViewById(rootView, id);
      if (reduceTime == null) {
        break missingId;
      }

      id = R.id.timeSeekBar;
      RangeSeekBar timeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (timeSeekBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.upLi;
      // Searched among the root's descendants, so an id placed on the root element itself would
      // not be found here and would be reported as missing.
      LinearLayout upLi = ViewBindings.findChildViewById(rootView, id);
      if (upLi == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other type throws
      // ClassCastException.
      return new ActivityGoldenLightSettingBinding((LinearLayout) rootView, addTime, lightBright,
          lightSeekBar, reduceBright, reduceTime, timeSeekBar, titleBar, upLi);
    }
    // Only a break reaches here; the reported name is the first missing id in check order, e.g.
    // addTime is named before lightBright if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
