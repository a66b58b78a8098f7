/*
 * Holds typed references to the views of the activity_privary_energy layout, so callers reach them
 * without repeated findViewById calls. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id in a fixed order and hands all of them to
 * the private constructor. If any lookup returns null, bind stops at that id and throws a
 * NullPointerException naming it, so a binding object exists only when every field is set. The
 * class itself sets no listeners, text or values on any view.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.ColorPickerView;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityPrivaryEnergyBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is kept private and exposed only through getRoot, while the
   * child views are public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is a plain reference fixed at construction. Replacing a
   * view in the hierarchy later does not update it.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout colorDiskLl;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final RecyclerView colorRecyclerView;

  /**
   * This is the first of seven trios, each an Add and a Reduce DealFastClickImageView field
   * followed by a RangeSeekBar with the same prefix. No link between the three is made in this
   * class, so any connection between the buttons and the bar must be coded by the caller.
   */
  @NonNull
  public final DealFastClickImageView colorTemperatureAddIv;

  @NonNull
  public final DealFastClickImageView colorTemperatureReduceIv;

  @NonNull
  public final RangeSeekBar colorTemperatureSeekBar;

  @NonNull
  public final Button diyBtn;

  @NonNull
  public final Button energyBtn;

  /**
   * This is another Add/Reduce/RangeSeekBar trio, with the prefix gradation. It has a separate
   * counterpart with the prefix rightGradation.
   */
  @NonNull
  public final DealFastClickImageView gradationAddIv;

  @NonNull
  public final DealFastClickImageView gradationReduceIv;

  @NonNull
  public final RangeSeekBar gradationSeekBar;

  @NonNull
  public final TextView leftBar;

  @NonNull
  public final LinearLayout leftLi;

  @NonNull
  public final NestedScrollView leftNs;

  /**
   * This is the light trio. Its counterpart uses the prefix rightLight.
   */
  @NonNull
  public final DealFastClickImageView lightAddIv;

  @NonNull
  public final DealFastClickImageView lightReduceIv;

  @NonNull
  public final RangeSeekBar lightSeekBar;

  @NonNull
  public final TextView rightBar;

  @NonNull
  public final Button rightBtn;

  /**
   * These right-prefixed trios (gradation, light, time) mirror the unprefixed ones field for
   * field. They are still distinct views with their own ids.
   */
  @NonNull
  public final DealFastClickImageView rightGradationAddIv;

  @NonNull
  public final DealFastClickImageView rightGradationReduceIv;

  @NonNull
  public final RangeSeekBar rightGradationSeekBar;

  @NonNull
  public final LinearLayout rightLi;

  @NonNull
  public final DealFastClickImageView rightLightAddIv;

  @NonNull
  public final DealFastClickImageView rightLightReduceIv;

  @NonNull
  public final RangeSeekBar rightLightSeekBar;

  /**
   * This is the rightTime trio. Its unprefixed counterpart is timeAddIv, timeReduceIv and
   * timeSeekBar.
   */
  @NonNull
  public final DealFastClickImageView rightTimeAddIv;

  @NonNull
  public final DealFastClickImageView rightTimeReduceIv;

  @NonNull
  public final RangeSeekBar rightTimeSeekBar;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final TextView situationTopTv;

  @NonNull
  public final TextView situationTv;

  /**
   * This is the last Add/Reduce/RangeSeekBar trio declared in the class.
   */
  @NonNull
  public final DealFastClickImageView timeAddIv;

  @NonNull
  public final DealFastClickImageView timeReduceIv;

  @NonNull
  public final RangeSeekBar timeSeekBar;

  /**
   * Custom TitleBar widget from the app's widgets package. Its fields are looked up by id like any
   * other view.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * This constructor is private, so bind is the only way to create an instance, and it runs only
   * after every lookup has succeeded. Many parameters share a type, so swapping two arguments in
   * the bind call would still compile but wire the wrong views. The argument order there must
   * match this parameter list exactly.
   */
  private ActivityPrivaryEnergyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout colorDiskLl, @NonNull ColorPickerView colorPickerView,
      @NonNull RecyclerView colorRecyclerView,
      @NonNull DealFastClickImageView colorTemperatureAddIv,
      @NonNull DealFastClickImageView colorTemperatureReduceIv,
      @NonNull RangeSeekBar colorTemperatureSeekBar, @NonNull Button diyBtn,
      @NonNull Button energyBtn, @NonNull DealFastClickImageView gradationAddIv,
      @NonNull DealFastClickImageView gradationReduceIv, @NonNull RangeSeekBar gradationSeekBar,
      @NonNull TextView leftBar, @NonNull LinearLayout leftLi, @NonNull NestedScrollView leftNs,
      @NonNull DealFastClickImageView lightAddIv, @NonNull DealFastClickImageView lightReduceIv,
      @NonNull RangeSeekBar lightSeekBar, @NonNull TextView rightBar, @NonNull Button rightBtn,
      @NonNull DealFastClickImageView rightGradationAddIv,
      @NonNull DealFastClickImageView rightGradationReduceIv,
      @NonNull RangeSeekBar rightGradationSeekBar, @NonNull LinearLayout rightLi,
      @NonNull DealFastClickImageView rightLightAddIv,
      @NonNull DealFastClickImageView rightLightReduceIv,
      @NonNull RangeSeekBar rightLightSeekBar, @NonNull DealFastClickImageView rightTimeAddIv,
      @NonNull DealFastClickImageView rightTimeReduceIv,
      @NonNull RangeSeekBar rightTimeSeekBar, @NonNull LinearLayout settingLayout,
      @NonNull TextView situationTopTv, @NonNull TextView situationTv,
      @NonNull DealFastClickImageView timeAddIv, @NonNull DealFastClickImageView timeReduceIv,
      @NonNull RangeSeekBar timeSeekBar, @NonNull TitleBar titleBar) {
    // Stored as given. The caller, bind, has already cast the root to LinearLayout.
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.colorDiskLl = colorDiskLl;
    this.colorPickerView = colorPickerView;
    this.colorRecyclerView = colorRecyclerView;
    this.colorTemperatureAddIv = colorTemperatureAddIv;
    this.colorTemperatureReduceIv = colorTemperatureReduceIv;
    this.colorTemperatureSeekBar = colorTemperatureSeekBar;
    this.diyBtn = diyBtn;
    this.energyBtn = energyBtn;
    this.gradationAddIv = gradationAddIv;
    this.gradationReduceIv = gradationReduceIv;
    this.gradationSeekBar = gradationSeekBar;
    this.leftBar = leftBar;
    this.leftLi = leftLi;
    this.leftNs = leftNs;
    this.lightAddIv = lightAddIv;
    this.lightReduceIv = lightReduceIv;
    this.lightSeekBar = lightSeekBar;
    this.rightBar = rightBar;
    this.rightBtn = rightBtn;
    this.rightGradationAddIv = rightGradationAddIv;
    this.rightGradationReduceIv = rightGradationReduceIv;
    this.rightGradationSeekBar = rightGradationSeekBar;
    this.rightLi = rightLi;
    this.rightLightAddIv = rightLightAddIv;
    this.rightLightReduceIv = rightLightReduceIv;
    this.rightLightSeekBar = rightLightSeekBar;
    this.rightTimeAddIv = rightTimeAddIv;
    this.rightTimeReduceIv = rightTimeReduceIv;
    this.rightTimeSeekBar = rightTimeSeekBar;
    this.settingLayout = settingLayout;
    this.situationTopTv = situationTopTv;
    this.situationTv = situationTv;
    this.timeAddIv = timeAddIv;
    this.timeReduceIv = timeReduceIv;
    this.timeSeekBar = timeSeekBar;
    this.titleBar = titleBar;
  }

  /**
   * Returns the same LinearLayout that was passed to bind. This is the view to attach to a window
   * or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no LayoutParams generated by
   * a parent and must be attached by the caller.
   */
  @NonNull
  public static ActivityPrivaryEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies the LayoutParams used while inflating. attachToParent decides only
   * whether the new root is also added to that parent.
   */
  @NonNull
  public static ActivityPrivaryEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attaching on, LayoutInflater returns the
    // parent rather than the layout root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_privary_energy, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Can throw the missing-view NullPointerException from bind. In that case a root already added
    // to parent stays attached.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView into a new binding. It works on a tree inflated
   * elsewhere, as long as the tree contains all the ids below. The root must be a LinearLayout for
   * the final cast to succeed.
   */
  @NonNull
  public static ActivityPrivaryEnergyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Every lookup breaks out of this labeled block on failure. Only a successful run reaches the
    // return inside it. Code after the block therefore runs only for a missing view, with id left
    // at the failed lookup.
    missingId: {
      // Lookups run in field order and stop at the first missing view. A layout missing several
      // views reports only the earliest one in this sequence.
      id = R.id.checkbox;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. A
      // view that has the right id but another class fails this cast with a ClassCastException
      // rather than the missing-id message.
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

      id = R.id.colorTemperatureAddIv;
      DealFastClickImageView colorTemperatureAddIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureAddIv == null) {
        break missingId;
      }

      id = R.id.colorTemperatureReduceIv;
      DealFastClickImageView colorTemperatureReduceIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureReduceIv == null) {
        break missingId;
      }

      id = R.id.colorTemperatureSeekBar;
      RangeSeekBar colorTemperatureSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.diyBtn;
      Button diyBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (diyBtn == null) {
        break missingId;
      }

      id = R.id.energyBtn;
      Button energyBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (energyBtn == null) {
        break missingId;
      }

      id = R.id.gradationAddIv;
      DealFastClickImageView gradationAddIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (gradationAddIv == null) {
        break missingId;
      }

      id = R.id.gradationReduceIv;
      DealFastClickImageView gradationReduceIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (gradationReduceIv == null) {
        break missingId;
      }

      id = R.id.gradationSeekBar;
      RangeSeekBar gradationSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (gradationSeekBar == null) {
        break missingId;
      }

      id = R.id.leftBar;
      TextView leftBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.leftLi;
      LinearLayout leftLi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLi == null) {
        break missingId;
      }

      id = R.id.leftNs;
      NestedScrollView leftNs = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (leftNs == null) {
        break missingId;
      }

      id = R.id.lightAddIv;
      DealFastClickImageView lightAddIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightAddIv == null) {
        break missingId;
      }

      id = R.id.lightReduceIv;
      DealFastClickImageView lightReduceIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightReduceIv == null) {
        break missingId;
      }

      // A failure here still reports correctly, because id was just set to R.id.lightSeekBar.
      // Later lookups follow the same pattern: the id is set first, then the view is found, then
      // it is checked.
      id = R.id.lightSeekBar;
      RangeSeekBar lightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.rightBar;
      TextView rightBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightBar == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      Button rightBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.rightGradationAddIv;
      DealFastClickImageView rightGradationAddIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightGradationAddIv == null) {
        break missingId;
      }

      id = R.id.rightGradationReduceIv;
      DealFastClickImageView rightGradationReduceIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightGradationReduceIv == null) {
        break missingId;
      }

      id = R.id.rightGradationSeekBar;
      RangeSeekBar rightGradationSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (rightGradationSeekBar == null) {
        break missingId;
      }

      id = R.id.rightLi;
      LinearLayout rightLi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLi == null) {
        break missingId;
      }

      id = R.id.rightLightAddIv;
      DealFastClickImageView rightLightAddIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightLightAddIv == null) {
        break missingId;
      }

      id = R.id.rightLightReduceIv;
      DealFastClickImageView rightLightReduceIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightLightReduceIv == null) {
        break missingId;
      }

      id = R.id.rightLightSeekBar;
      RangeSeekBar rightLightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (rightLightSeekBar == null) {
        break missingId;
      }

      id = R.id.rightTimeAddIv;
      DealFastClickImageView rightTimeAddIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightTimeAddIv == null) {
        break missingId;
      }

      id = R.id.rightTimeReduceIv;
      DealFastClickImageView rightTimeReduceIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightTimeReduceIv == null) {
        break missingId;
      }

      id = R.id.rightTimeSeekBar;
      RangeSeekBar rightTimeSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (rightTimeSeekBar == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      LinearLayout settingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.situationTopTv;
      TextView situationTopTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (situationTopTv == null) {
        break missingId;
      }

      id = R.id.situationTv;
      TextView situationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (situationTv == null) {
        break missingId;
      }

      id = R.id.timeAddIv;
      DealFastClickImageView timeAddIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (timeAddIv == null) {
        break missingId;
      }

      id = R.id.timeReduceIv;
      DealFastClickImageView timeReduceIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (timeReduceIv == null) {
        break missingId;
      }

      id = R.id.timeSeekBar;
      RangeSeekBar timeSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (timeSeekBar == null) {
        break missingId;
      }

      // This is the last lookup. Once titleBar is found, all 37 child views are known to be
      // non-null.
      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The (LinearLayout) cast throws ClassCastException if the layout's root is another type.
      // The missing-id path below does not handle that case.
      return new ActivityPrivaryEnergyBinding((LinearLayout) rootView, checkbox, colorDiskLl,
          colorPickerView, colorRecyclerView, colorTemperatureAddIv, colorTemperatureReduceIv,
          colorTemperatureSeekBar, diyBtn, energyBtn, gradationAddIv, gradationReduceIv,
          gradationSeekBar, leftBar, leftLi, leftNs, lightAddIv, lightReduceIv, lightSeekBar,
          rightBar, rightBtn, rightGradationAddIv, rightGradationReduceIv, rightGradationSeekBar,
          rightLi, rightLightAddIv, rightLightReduceIv, rightLightSeekBar, rightTimeAddIv,
          rightTimeReduceIv, rightTimeSeekBar, settingLayout, situationTopTv, situationTv,
          timeAddIv, timeReduceIv, timeSeekBar, titleBar);
    }
    // getResourceName returns the full name in the form package:type/entry. For example, if
    // checkbox is found but colorDiskLl is not, id still holds R.id.colorDiskLl, and the message
    // ends with the app package followed by :id/colorDiskLl.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
