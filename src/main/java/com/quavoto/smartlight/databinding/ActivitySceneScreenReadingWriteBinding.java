/*
 * Binds the activity_scene_screen_reading_write layout to typed fields: four
 * DealFastClickImageView controls, two RangeSeekBar sliders, a Button, a TextView and a TitleBar.
 * A caller gets an instance either by inflating the layout through inflate or by passing an
 * existing view tree to bind. bind resolves all nine children by id and builds the holder only if
 * every one is present; otherwise it throws an exception naming the first id it failed to find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneScreenReadingWriteBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. bind casts the incoming view to LinearLayout, so any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DealFastClickImageView addLightBright;

  @NonNull
  public final DealFastClickImageView addTemperature;

  @NonNull
  public final TextView moreSettingTv;

  @NonNull
  public final DealFastClickImageView reduceBright;

  @NonNull
  public final DealFastClickImageView reduceTemperature;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final RangeSeekBar temperatureSeekBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RangeSeekBar upLightSeekBar;

  /**
   * Private, so the only way to build an instance is through bind, which passes only views it has
   * checked for null.
   */
  private ActivitySceneScreenReadingWriteBinding(@NonNull LinearLayout rootView,
      @NonNull DealFastClickImageView addLightBright,
      @NonNull DealFastClickImageView addTemperature, @NonNull TextView moreSettingTv,
      @NonNull DealFastClickImageView reduceBright,
      @NonNull DealFastClickImageView reduceTemperature, @NonNull Button saveBtn,
      @NonNull RangeSeekBar temperatureSeekBar, @NonNull TitleBar titleBar,
      @NonNull RangeSeekBar upLightSeekBar) {
    this.rootView = rootView;
    this.addLightBright = addLightBright;
    this.addTemperature = addTemperature;
    this.moreSettingTv = moreSettingTv;
    this.reduceBright = reduceBright;
    this.reduceTemperature = reduceTemperature;
    this.saveBtn = saveBtn;
    this.temperatureSeekBar = temperatureSeekBar;
    this.titleBar = titleBar;
    this.upLightSeekBar = upLightSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneScreenReadingWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root therefore gets no layout params from
    // a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneScreenReadingWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is this layout's root, not the parent.
    // When attachToParent is true, the view is added by hand on the next lines, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_scene_screen_reading_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneScreenReadingWriteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching. The first null result breaks out of the block
    // with id still holding the id that failed.
    missingId: {
      id = R.id.addLightBright;
      // findChildViewById returns null when no descendant carries the id. A view of a different
      // class throws ClassCastException at this cast rather than taking the missing-id path.
      DealFastClickImageView addLightBright = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (addLightBright == null) {
        break missingId;
      }

      id = R.id.addTemperature;
      DealFastClickImageView addTemperature = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (addTemperature == null) {
        break missingId;
      }

      id = R.id.moreSettingTv;
      TextView moreSettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreSettingTv == null) {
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

      // The Button cast also accepts subclasses of Button that the layout might declare under this
      // id.
      id = R.id.saveBtn;
      Button saveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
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

      id = R.id.upLightSeekBar;
      RangeSeekBar upLightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (upLightSeekBar == null) {
        break missingId;
      }

      // Reached only after all nine views were found, so every field handed to the constructor is
      // non-null.
      return new ActivitySceneScreenReadingWriteBinding((LinearLayout) rootView, addLightBright,
          addTemperature, moreSettingTv, reduceBright, reduceTemperature, saveBtn,
          temperatureSeekBar, titleBar, upLightSeekBar);
    }
    // Example: if saveBtn is absent but the earlier five views exist, id equals R.id.saveBtn here,
    // and the thrown message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
