/*
 * Binds a layout of 24 required child views to public final fields: six ImageViews, eight
 * TextViews, two RangeSeekBar controls, four LinearLayout and two RelativeLayout containers, a
 * Button and a TitleBar. inflate builds the layout from activity_color_test and forwards the root
 * to bind. bind walks the ids one by one and either constructs the binding or stops at the first
 * absent id and throws. Callers get a binding only when all 24 were found, so no field needs a
 * null check afterwards.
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

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityColorTestBinding implements ViewBinding {
  /**
   * Kept only for getRoot; it is the top of the tree that every field below lives in.
   */
  private final LinearLayout rootView;

  public final ImageView addImg;

  public final ImageView addImg1;

  public final ImageView autoModeIv;

  public final TextView changeShowTv;

  public final RangeSeekBar colorSeekBar;

  public final RangeSeekBar colorSeekBar1;

  public final LinearLayout contentLl;

  public final TextView currentLightTv;

  public final TextView leftBar;

  public final LinearLayout leftLayout;

  public final LinearLayout llLeftRightBar;

  public final TextView manualTv;

  public final RelativeLayout minuteLayout;

  public final ImageView onceIv;

  public final LinearLayout onceLl;

  public final TextView productProcessTv;

  public final ImageView reduceImg;

  public final ImageView reduceImg1;

  public final TextView rightBar;

  public final Button saveBtn;

  public final RelativeLayout secondsLayout;

  public final TextView situationTopTv;

  public final TextView situationTv;

  public final TitleBar titleBar;

  /**
   * Private, so the only way in is bind, which passes views it has already null-checked. The
   * argument list in bind must keep this exact order because many neighbouring parameters share a
   * type. Swapping two ImageView or TextView arguments would still compile but point fields at the
   * wrong views.
   */
  private ActivityColorTestBinding(LinearLayout rootView, ImageView addImg,
      ImageView addImg1, ImageView autoModeIv, TextView changeShowTv,
      RangeSeekBar colorSeekBar, RangeSeekBar colorSeekBar1,
      LinearLayout contentLl, TextView currentLightTv, TextView leftBar,
      LinearLayout leftLayout, LinearLayout llLeftRightBar,
      TextView manualTv, RelativeLayout minuteLayout, ImageView onceIv,
      LinearLayout onceLl, TextView productProcessTv,
      ImageView reduceImg, ImageView reduceImg1, TextView rightBar,
      Button saveBtn, RelativeLayout secondsLayout,
      TextView situationTopTv, TextView situationTv,
      TitleBar titleBar) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.addImg1 = addImg1;
    this.autoModeIv = autoModeIv;
    this.changeShowTv = changeShowTv;
    this.colorSeekBar = colorSeekBar;
    this.colorSeekBar1 = colorSeekBar1;
    this.contentLl = contentLl;
    this.currentLightTv = currentLightTv;
    this.leftBar = leftBar;
    this.leftLayout = leftLayout;
    this.llLeftRightBar = llLeftRightBar;
    this.manualTv = manualTv;
    this.minuteLayout = minuteLayout;
    this.onceIv = onceIv;
    this.onceLl = onceLl;
    this.productProcessTv = productProcessTv;
    this.reduceImg = reduceImg;
    this.reduceImg1 = reduceImg1;
    this.rightBar = rightBar;
    this.saveBtn = saveBtn;
    this.secondsLayout = secondsLayout;
    this.situationTopTv = situationTopTv;
    this.situationTv = situationTv;
    this.titleBar = titleBar;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attach, so the root gets no layout params from a
   * container and the caller decides where it goes.
   */
  public static ActivityColorTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityColorTestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed through here; inflating with false and then calling addView
    // keeps inflate and attach as separate steps. parent may be null only while attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_color_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the final cast requires rootView to be a LinearLayout, and every id must
   * resolve below it. Any failure aborts before an instance exists, so no partly filled binding is
   * returned.
   */
  public static ActivityColorTestBinding bind(View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.addImg;
      // The cast relies on the layout: if the view under this id is not an ImageView, a
      // ClassCastException is thrown here instead of the missing-view error below.
      ImageView addImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.addImg1;
      ImageView addImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImg1 == null) {
        break missingId;
      }

      id = R.id.autoModeIv;
      ImageView autoModeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (autoModeIv == null) {
        break missingId;
      }

      id = R.id.changeShowTv;
      TextView changeShowTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeShowTv == null) {
        break missingId;
      }

      id = R.id.colorSeekBar;
      RangeSeekBar colorSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorSeekBar == null) {
        break missingId;
      }

      id = R.id.colorSeekBar1;
      RangeSeekBar colorSeekBar1 = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorSeekBar1 == null) {
        break missingId;
      }

      id = R.id.contentLl;
      LinearLayout contentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.currentLightTv;
      TextView currentLightTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentLightTv == null) {
        break missingId;
      }

      id = R.id.leftBar;
      TextView leftBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      // Snake-case ids map to camel-case fields, so ll_left_right_bar is stored as llLeftRightBar.
      id = R.id.ll_left_right_bar;
      LinearLayout llLeftRightBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeftRightBar == null) {
        break missingId;
      }

      id = R.id.manualTv;
      TextView manualTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (manualTv == null) {
        break missingId;
      }

      id = R.id.minuteLayout;
      RelativeLayout minuteLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (minuteLayout == null) {
        break missingId;
      }

      id = R.id.onceIv;
      ImageView onceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (onceIv == null) {
        break missingId;
      }

      id = R.id.onceLl;
      LinearLayout onceLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (onceLl == null) {
        break missingId;
      }

      id = R.id.productProcessTv;
      TextView productProcessTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productProcessTv == null) {
        break missingId;
      }

      id = R.id.reduceImg;
      ImageView reduceImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reduceImg == null) {
        break missingId;
      }

      id = R.id.reduceImg1;
      ImageView reduceImg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reduceImg1 == null) {
        break missingId;
      }

      id = R.id.rightBar;
      TextView rightBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightBar == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.secondsLayout;
      RelativeLayout secondsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondsLayout == null) {
        break missingId;
      }

      // Ids are checked in alphabetical order, which is why situationTopTv precedes situationTv;
      // with both absent the error names situationTopTv.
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

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The missingId block is then left by return, so
      // the throw after it runs solely on a break.
      return new ActivityColorTestBinding((LinearLayout) rootView, addImg, addImg1, autoModeIv,
          changeShowTv, colorSeekBar, colorSeekBar1, contentLl, currentLightTv, leftBar, leftLayout,
          llLeftRightBar, manualTv, minuteLayout, onceIv, onceLl, productProcessTv, reduceImg,
          reduceImg1, rightBar, saveBtn, secondsLayout, situationTopTv, situationTv, titleBar);
    }
    // Turns the id saved by the failed step into its full resource name, for example addImg1's if
    // that view alone is absent, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
