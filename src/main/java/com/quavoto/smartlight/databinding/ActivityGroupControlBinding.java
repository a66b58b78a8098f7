/*
 * Binds the fifteen views of the activity_group_control layout to typed fields. These are four
 * DealFastClickImageView buttons, two check boxes, a ColorPickerView, a RecyclerView, two
 * RangeSeekBars, two text views, a TitleBar and two linear layouts. inflate builds the view tree
 * and passes its root to bind. bind looks up fourteen views by id in a fixed order and takes the
 * last, main, from the root itself, then calls the private constructor. Callers use the public
 * final fields and show getRoot().
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.ColorPickerView;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;

public final class ActivityGroupControlBinding implements ViewBinding {
  /**
   * Root of the layout; the same object is also stored in the public field main.
   */
  private final LinearLayout rootView;

  public final DealFastClickImageView addImg;

  public final CheckBox cbSelect;

  public final CheckBox checkbox;

  public final LinearLayout colorDiskLl;

  public final ColorPickerView colorPickerView;

  public final RecyclerView colorRecyclerView;

  public final RangeSeekBar colorTemperatureSeekBar;

  public final TextView groupSelectTv;

  public final DealFastClickImageView lightAddImg;

  public final DealFastClickImageView lightReduceImg;

  public final RangeSeekBar lightSeekBar;

  /**
   * Not a child view: bind assigns the root here, so main == getRoot() always holds.
   */
  public final LinearLayout main;

  public final DealFastClickImageView reduceImg;

  public final TextView storeSlectTv;

  public final TitleBar titleBar;

  /**
   * Private; bind is the only caller and has already checked every looked-up argument for null.
   */
  private ActivityGroupControlBinding(LinearLayout rootView, DealFastClickImageView addImg,
      CheckBox cbSelect, CheckBox checkbox, LinearLayout colorDiskLl, ColorPickerView colorPickerView,
      RecyclerView colorRecyclerView, RangeSeekBar colorTemperatureSeekBar, TextView groupSelectTv,
      DealFastClickImageView lightAddImg, DealFastClickImageView lightReduceImg,
      RangeSeekBar lightSeekBar, LinearLayout main, DealFastClickImageView reduceImg,
      TextView storeSlectTv, TitleBar titleBar) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.cbSelect = cbSelect;
    this.checkbox = checkbox;
    this.colorDiskLl = colorDiskLl;
    this.colorPickerView = colorPickerView;
    this.colorRecyclerView = colorRecyclerView;
    this.colorTemperatureSeekBar = colorTemperatureSeekBar;
    this.groupSelectTv = groupSelectTv;
    this.lightAddImg = lightAddImg;
    this.lightReduceImg = lightReduceImg;
    this.lightSeekBar = lightSeekBar;
    this.main = main;
    this.reduceImg = reduceImg;
    this.storeSlectTv = storeSlectTv;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGroupControlBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityGroupControlBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout params. A true attachToParent with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.activity_group_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGroupControlBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order below, and the first null breaks out with id naming that view. For
    // example, if colorPickerView is missing, id holds R.id.colorPickerView and the later views
    // are never searched.
    missingId: {
      id = R.id.addImg;
      DealFastClickImageView addImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      // cb_select and checkbox are separate ids, each required; both become CheckBox fields.
      id = R.id.cb_select;
      CheckBox cbSelect = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.colorDiskLl;
      LinearLayout colorDiskLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorDiskLl == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = (ColorPickerView) ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.colorRecyclerView;
      RecyclerView colorRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.colorTemperatureSeekBar;
      RangeSeekBar colorTemperatureSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.groupSelectTv;
      TextView groupSelectTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupSelectTv == null) {
        break missingId;
      }

      id = R.id.lightAddImg;
      DealFastClickImageView lightAddImg =
          (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightAddImg == null) {
        break missingId;
      }

      id = R.id.lightReduceImg;
      DealFastClickImageView lightReduceImg =
          (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightReduceImg == null) {
        break missingId;
      }

      id = R.id.lightSeekBar;
      RangeSeekBar lightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      // The root view is found under this layout's main id, so it is taken directly instead of
      // searched among its children. The cast runs here, before reduceImg is looked up, so a root
      // of another type throws ClassCastException at this point.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.reduceImg;
      DealFastClickImageView reduceImg =
          (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (reduceImg == null) {
        break missingId;
      }

      id = R.id.storeSlectTv;
      TextView storeSlectTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeSlectTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as main, so both fields refer to the
      // same LinearLayout.
      return new ActivityGroupControlBinding((LinearLayout) rootView, addImg, cbSelect, checkbox,
          colorDiskLl, colorPickerView, colorRecyclerView, colorTemperatureSeekBar, groupSelectTv,
          lightAddImg, lightReduceImg, lightSeekBar, main, reduceImg, storeSlectTv, titleBar);
    }
    // id names the first view whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
