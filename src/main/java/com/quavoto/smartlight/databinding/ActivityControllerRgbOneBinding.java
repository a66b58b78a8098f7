/*
 * Binds a layout with a RangeSeekBar, two ImageViews and a TitleBar to final fields that callers
 * read directly. inflate creates the view tree and passes its root to bind, which looks up the
 * four children in alphabetical order of id. It throws a NullPointerException naming the first one
 * absent; otherwise it returns one instance whose getRoot is the LinearLayout bind received.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityControllerRgbOneBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView lightAddImg;

  public final ImageView lightReduceImg;

  public final RangeSeekBar lightSeekBar;

  public final TitleBar titleBar;

  /**
   * Private, so instances exist only through bind. lightAddImg and lightReduceImg share a type, so
   * their order here and in the call at the end of bind must agree.
   */
  private ActivityControllerRgbOneBinding(LinearLayout rootView,
      ImageView lightAddImg, ImageView lightReduceImg,
      RangeSeekBar lightSeekBar, TitleBar titleBar) {
    this.rootView = rootView;
    this.lightAddImg = lightAddImg;
    this.lightReduceImg = lightReduceImg;
    this.lightSeekBar = lightSeekBar;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityControllerRgbOneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityControllerRgbOneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_controller_rgb_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityControllerRgbOneBinding bind(View rootView) {
    // Each lookup records its id so the error below can name the missing view.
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
      RangeSeekBar lightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityControllerRgbOneBinding((LinearLayout) rootView, lightAddImg,
          lightReduceImg, lightSeekBar, titleBar);
    }
    // Reached only by a break, with id still holding the failed lookup; for example,
    // lightSeekBar's id when both images were found but the seek bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
