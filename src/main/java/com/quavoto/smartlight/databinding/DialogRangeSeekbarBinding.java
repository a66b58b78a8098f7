/*
 * Wraps the dialog_range_seekbar layout so callers get typed references to its title, cancel and
 * confirm text views, two image views, a divider view and a RangeSeekBar instead of calling
 * findViewById themselves. Both inflate overloads end in bind, the one place that checks every
 * child and builds an instance through the private constructor. Once built, the public fields are
 * final and point at views inside the tree that getRoot returns.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;


public final class DialogRangeSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ImageView lightAddImg;

  @NonNull
  public final ImageView lightReduceImg;

  /**
   * The seek bar is the com.jaygoo.widget RangeSeekBar, so a view under this id must be that class
   * or a subclass, or the cast in bind throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final RangeSeekBar lightSeekBar;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView titleTv;

  private DialogRangeSeekbarBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull ImageView lightAddImg,
      @NonNull ImageView lightReduceImg, @NonNull RangeSeekBar lightSeekBar,
      @NonNull View lineView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.lightAddImg = lightAddImg;
    this.lightReduceImg = lightReduceImg;
    this.lightSeekBar = lightSeekBar;
    this.lineView = lineView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRangeSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRangeSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root rather than parent,
    // while parent still shapes the root's layout params; the addView below does the attaching.
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_range_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRangeSeekbarBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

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

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogRangeSeekbarBinding((LinearLayout) rootView, cancelTv, confirmTv,
          lightAddImg, lightReduceImg, lightSeekBar, lineView, titleTv);
    }
    // id still holds the last id tried, so if both confirmTv and titleTv are absent the message
    // names confirmTv, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
