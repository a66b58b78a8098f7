/*
 * Binds the activity_color_select_two_tone_two layout to its LinearLayout root and thirteen
 * required children. Each of the four DealFastClickImageView controls and the two RangeSeekBar
 * sliders appears twice: once under its plain id, and once under an id with a _down suffix that
 * maps to a field ending in Down. A single TitleBar completes the set. bind checks both copies of
 * each pair in turn, with the plain id first, and either returns an instance holding all thirteen
 * views or throws, naming the first id it could not find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityColorSelectTwoToneTwoBinding implements ViewBinding {
  /**
   * Root passed to bind, which must be a LinearLayout for the cast there to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DealFastClickImageView addImg;

  /**
   * Counterpart of addImg, bound from the addImg_down id; the other Down fields below follow the
   * same mapping from _down ids.
   */
  @NonNull
  public final DealFastClickImageView addImgDown;

  @NonNull
  public final RangeSeekBar colorTemperatureSeekBar;

  @NonNull
  public final RangeSeekBar colorTemperatureSeekBarDown;

  @NonNull
  public final DealFastClickImageView lightAddImg;

  @NonNull
  public final DealFastClickImageView lightAddImgDown;

  @NonNull
  public final DealFastClickImageView lightReduceImg;

  @NonNull
  public final DealFastClickImageView lightReduceImgDown;

  @NonNull
  public final RangeSeekBar lightSeekBar;

  @NonNull
  public final RangeSeekBar lightSeekBarDown;

  @NonNull
  public final DealFastClickImageView reduceImg;

  @NonNull
  public final DealFastClickImageView reduceImgDown;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, and called only after bind has found all thirteen views, so no field is ever null.
   */
  private ActivityColorSelectTwoToneTwoBinding(@NonNull LinearLayout rootView,
      @NonNull DealFastClickImageView addImg, @NonNull DealFastClickImageView addImgDown,
      @NonNull RangeSeekBar colorTemperatureSeekBar,
      @NonNull RangeSeekBar colorTemperatureSeekBarDown,
      @NonNull DealFastClickImageView lightAddImg, @NonNull DealFastClickImageView lightAddImgDown,
      @NonNull DealFastClickImageView lightReduceImg,
      @NonNull DealFastClickImageView lightReduceImgDown, @NonNull RangeSeekBar lightSeekBar,
      @NonNull RangeSeekBar lightSeekBarDown, @NonNull DealFastClickImageView reduceImg,
      @NonNull DealFastClickImageView reduceImgDown, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.addImgDown = addImgDown;
    this.colorTemperatureSeekBar = colorTemperatureSeekBar;
    this.colorTemperatureSeekBarDown = colorTemperatureSeekBarDown;
    this.lightAddImg = lightAddImg;
    this.lightAddImgDown = lightAddImgDown;
    this.lightReduceImg = lightReduceImg;
    this.lightReduceImgDown = lightReduceImgDown;
    this.lightSeekBar = lightSeekBar;
    this.lightSeekBarDown = lightSeekBarDown;
    this.reduceImg = reduceImg;
    this.reduceImgDown = reduceImgDown;
    this.titleBar = titleBar;
  }

  /**
   * Returns the root bind received; when the binding came from inflate, this is the inflated
   * layout and not the container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes are not turned into container
   * LayoutParams and nothing is attached.
   */
  @NonNull
  public static ActivityColorSelectTwoToneTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorSelectTwoToneTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. The
    // parent, when given, is used only to build that root's layout parameters.
    View root = inflater.inflate(R.layout.activity_color_select_two_tone_two, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up thirteen ids in the order written. A wrong widget type under a listed id throws
   * ClassCastException at its cast, not the missing-view exception.
   */
  @NonNull
  public static ActivityColorSelectTwoToneTwoBinding bind(@NonNull View rootView) {
    // Holds the most recently tried id, which the error path reads after a break.
    int id;
    // Every null lookup breaks out of this label. The return inside the block is reached only
    // after all thirteen views are found.
    missingId: {
      id = R.id.addImg;
      DealFastClickImageView addImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      // The _down ids are separate resources, so the layout must define both the plain and the
      // _down copy of each control, or bind fails.
      id = R.id.addImg_down;
      DealFastClickImageView addImgDown = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImgDown == null) {
        break missingId;
      }

      id = R.id.colorTemperatureSeekBar;
      RangeSeekBar colorTemperatureSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.colorTemperatureSeekBar_down;
      RangeSeekBar colorTemperatureSeekBarDown = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureSeekBarDown == null) {
        break missingId;
      }

      id = R.id.lightAddImg;
      DealFastClickImageView lightAddImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightAddImg == null) {
        break missingId;
      }

      id = R.id.lightAddImg_down;
      DealFastClickImageView lightAddImgDown = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightAddImgDown == null) {
        break missingId;
      }

      id = R.id.lightReduceImg;
      DealFastClickImageView lightReduceImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightReduceImg == null) {
        break missingId;
      }

      id = R.id.lightReduceImg_down;
      DealFastClickImageView lightReduceImgDown = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightReduceImgDown == null) {
        break missingId;
      }

      id = R.id.lightSeekBar;
      RangeSeekBar lightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.lightSeekBar_down;
      RangeSeekBar lightSeekBarDown = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBarDown == null) {
        break missingId;
      }

      id = R.id.reduceImg;
      DealFastClickImageView reduceImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (reduceImg == null) {
        break missingId;
      }

      id = R.id.reduceImg_down;
      DealFastClickImageView reduceImgDown = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (reduceImgDown == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type throws here.
      return new ActivityColorSelectTwoToneTwoBinding((LinearLayout) rootView, addImg, addImgDown,
          colorTemperatureSeekBar, colorTemperatureSeekBarDown, lightAddImg, lightAddImgDown,
          lightReduceImg, lightReduceImgDown, lightSeekBar, lightSeekBarDown, reduceImg,
          reduceImgDown, titleBar);
    }
    // The local String and the label share a name without clash, because Java keeps labels apart
    // from variables. For example, if only lightSeekBar_down is missing, id holds that id here and
    // the message ends in id/lightSeekBar_down.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order appears in the message, even if later ones are
    // also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
