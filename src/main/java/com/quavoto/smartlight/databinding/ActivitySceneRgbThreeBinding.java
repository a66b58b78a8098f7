/*
 * Binds the activity_scene_rgb_three layout, the largest of these bindings. It holds a
 * ColorPickerView, a RecyclerView, three RangeSeekBar rows with step images, text and container
 * views, open, close and custom buttons, two container layouts, a TitleBar and an included
 * preview. inflate builds the tree and calls bind, which resolves twenty-three ids in a fixed
 * order and constructs the binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.ColorPickerView;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneRgbThreeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final DealFastClickImageView addImg;

  public final Button closeBtn;

  public final ColorPickerView colorPickerView;

  public final RecyclerView colorRecyclerView;

  public final ImageView colorTemperatureIv;

  public final RelativeLayout colorTemperatureRl;

  public final RangeSeekBar colorTemperatureSeekBar;

  public final TextView colorTemperatureTv;

  public final Button customBtn;

  public final LinearLayout llContent;

  public final LinearLayout llControl;

  /**
   * Nested binding for the included preview layout; the preview's own views are reached through it
   * instead of through fields here.
   */
  public final LayoutScenePreviewBinding llIncludePreview;

  public final Button openBtn;

  public final DealFastClickImageView reduceImg;

  public final DealFastClickImageView rgbBrightAddImg;

  public final DealFastClickImageView rgbBrightReduceImg;

  public final RangeSeekBar rgbBrightSeekBar;

  public final TitleBar titleBar;

  public final DealFastClickImageView whiteBrightAddImg;

  public final DealFastClickImageView whiteBrightReduceImg;

  public final RelativeLayout whiteBrightRl;

  public final RangeSeekBar whiteBrightSeekBar;

  public final TextView whiteBrightTv;

  /**
   * Private, so instances come only from bind, which passes the views in the same alphabetical
   * order of field names in which it looked them up. Many arguments share a type, such as the six
   * DealFastClickImageView ones, so swapping two would still compile but would silently bind the
   * wrong views.
   */
  private ActivitySceneRgbThreeBinding(LinearLayout rootView,
      DealFastClickImageView addImg, Button closeBtn,
      ColorPickerView colorPickerView, RecyclerView colorRecyclerView,
      ImageView colorTemperatureIv, RelativeLayout colorTemperatureRl,
      RangeSeekBar colorTemperatureSeekBar, TextView colorTemperatureTv,
      Button customBtn, LinearLayout llContent, LinearLayout llControl,
      LayoutScenePreviewBinding llIncludePreview, Button openBtn,
      DealFastClickImageView reduceImg, DealFastClickImageView rgbBrightAddImg,
      DealFastClickImageView rgbBrightReduceImg, RangeSeekBar rgbBrightSeekBar,
      TitleBar titleBar, DealFastClickImageView whiteBrightAddImg,
      DealFastClickImageView whiteBrightReduceImg, RelativeLayout whiteBrightRl,
      RangeSeekBar whiteBrightSeekBar, TextView whiteBrightTv) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.closeBtn = closeBtn;
    this.colorPickerView = colorPickerView;
    this.colorRecyclerView = colorRecyclerView;
    this.colorTemperatureIv = colorTemperatureIv;
    this.colorTemperatureRl = colorTemperatureRl;
    this.colorTemperatureSeekBar = colorTemperatureSeekBar;
    this.colorTemperatureTv = colorTemperatureTv;
    this.customBtn = customBtn;
    this.llContent = llContent;
    this.llControl = llControl;
    this.llIncludePreview = llIncludePreview;
    this.openBtn = openBtn;
    this.reduceImg = reduceImg;
    this.rgbBrightAddImg = rgbBrightAddImg;
    this.rgbBrightReduceImg = rgbBrightReduceImg;
    this.rgbBrightSeekBar = rgbBrightSeekBar;
    this.titleBar = titleBar;
    this.whiteBrightAddImg = whiteBrightAddImg;
    this.whiteBrightReduceImg = whiteBrightReduceImg;
    this.whiteBrightRl = whiteBrightRl;
    this.whiteBrightSeekBar = whiteBrightSeekBar;
    this.whiteBrightTv = whiteBrightTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attach; the root then receives no layout params
   * from a container.
   */
  public static ActivitySceneRgbThreeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySceneRgbThreeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done by hand below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_scene_rgb_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySceneRgbThreeBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the same order as the constructor arguments. If, say, colorPickerView and
    // whiteBrightTv are both missing, the loop stops at colorPickerView, the third check, and that
    // is the id reported.
    missingId: {
      id = R.id.addImg;
      // Each cast assumes the layout declares the matching class at that id. A view of a different
      // class there fails with a ClassCastException instead of the missing-view exception.
      DealFastClickImageView addImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      Button closeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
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

      id = R.id.colorTemperatureIv;
      ImageView colorTemperatureIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureIv == null) {
        break missingId;
      }

      id = R.id.colorTemperatureRl;
      RelativeLayout colorTemperatureRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureRl == null) {
        break missingId;
      }

      id = R.id.colorTemperatureSeekBar;
      RangeSeekBar colorTemperatureSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.colorTemperatureTv;
      TextView colorTemperatureTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureTv == null) {
        break missingId;
      }

      id = R.id.customBtn;
      Button customBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (customBtn == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llControl;
      LinearLayout llControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      // The include is located by the id written on its include tag, then wrapped as a
      // LayoutScenePreviewBinding before the remaining lookups continue.
      id = R.id.ll_include_preview;
      View llIncludePreview = ViewBindings.findChildViewById(rootView, id);
      if (llIncludePreview == null) {
        break missingId;
      }
      LayoutScenePreviewBinding binding_llIncludePreview = LayoutScenePreviewBinding.bind(llIncludePreview);

      id = R.id.openBtn;
      Button openBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.reduceImg;
      DealFastClickImageView reduceImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (reduceImg == null) {
        break missingId;
      }

      id = R.id.rgbBrightAddImg;
      DealFastClickImageView rgbBrightAddImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (rgbBrightAddImg == null) {
        break missingId;
      }

      id = R.id.rgbBrightReduceImg;
      DealFastClickImageView rgbBrightReduceImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (rgbBrightReduceImg == null) {
        break missingId;
      }

      id = R.id.rgbBrightSeekBar;
      RangeSeekBar rgbBrightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (rgbBrightSeekBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.whiteBrightAddImg;
      DealFastClickImageView whiteBrightAddImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (whiteBrightAddImg == null) {
        break missingId;
      }

      id = R.id.whiteBrightReduceImg;
      DealFastClickImageView whiteBrightReduceImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (whiteBrightReduceImg == null) {
        break missingId;
      }

      id = R.id.whiteBrightRl;
      RelativeLayout whiteBrightRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (whiteBrightRl == null) {
        break missingId;
      }

      id = R.id.whiteBrightSeekBar;
      RangeSeekBar whiteBrightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (whiteBrightSeekBar == null) {
        break missingId;
      }

      id = R.id.whiteBrightTv;
      TextView whiteBrightTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whiteBrightTv == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view. The root itself must be a
      // LinearLayout or this cast throws.
      return new ActivitySceneRgbThreeBinding((LinearLayout) rootView, addImg, closeBtn,
          colorPickerView, colorRecyclerView, colorTemperatureIv, colorTemperatureRl,
          colorTemperatureSeekBar, colorTemperatureTv, customBtn, llContent, llControl,
          binding_llIncludePreview, openBtn, reduceImg, rgbBrightAddImg, rgbBrightReduceImg,
          rgbBrightSeekBar, titleBar, whiteBrightAddImg, whiteBrightReduceImg, whiteBrightRl,
          whiteBrightSeekBar, whiteBrightTv);
    }
    // Converts the int id left over from the failed lookup into its resource name so the exception
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
