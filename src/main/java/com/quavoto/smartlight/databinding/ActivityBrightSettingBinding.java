/*
 * Binds the activity_bright_setting layout, exposing two ImageViews, a RangeSeekBar from the
 * com.jaygoo.widget library and the project's TitleBar as final fields. inflate builds the layout
 * and passes its root to bind; bind finds the four children by id in order, casts the root to
 * LinearLayout and builds the object through the private constructor, or throws naming the first
 * id it could not find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityBrightSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lightAddImg;

  @NonNull
  public final ImageView lightReduceImg;

  @NonNull
  public final RangeSeekBar lightSeekBar;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, and only after all four lookups returned non-null views.
   */
  private ActivityBrightSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lightAddImg, @NonNull ImageView lightReduceImg,
      @NonNull RangeSeekBar lightSeekBar, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.lightAddImg = lightAddImg;
    this.lightReduceImg = lightReduceImg;
    this.lightSeekBar = lightSeekBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that attachment happens only through addView, and only on request.
    View root = inflater.inflate(R.layout.activity_bright_setting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrightSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lightAddImg;
      ImageView lightAddImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightAddImg == null) {
        break missingId;
      }

      id = R.id.lightReduceImg;
      ImageView lightReduceImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightReduceImg == null) {
        break missingId;
      }

      id = R.id.lightSeekBar;
      // The element under this id must be a RangeSeekBar or a subclass; any other class throws
      // ClassCastException instead of reporting a missing view.
      RangeSeekBar lightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after all
      // lookups succeed.
      return new ActivityBrightSettingBinding((LinearLayout) rootView, lightAddImg, lightReduceImg,
          lightSeekBar, titleBar);
    }
    // id is the first lookup that returned null, for example R.id.lightReduceImg when only
    // lightAddImg exists, and it is turned into its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
