/*
 * Binds the activity_select_monochrome layout, which has two parallel controls plus a title bar.
 * Each control has a range seek bar and a pair of add and reduce image views. inflate builds the
 * tree and hands its root to bind. bind resolves all seven children by id in a fixed order and
 * returns an instance holding them, or throws on the first id it cannot resolve. The fields are
 * final and set once in the private constructor, so an instance always holds the views of one
 * tree.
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


public final class ActivitySelectMonochromeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeSeekBar led1SeekBar;

  @NonNull
  public final DealFastClickImageView led1add;

  @NonNull
  public final DealFastClickImageView led1reduce;

  @NonNull
  public final DealFastClickImageView led2Add;

  @NonNull
  public final DealFastClickImageView led2Reduce;

  @NonNull
  public final RangeSeekBar led2SeekBar;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySelectMonochromeBinding(@NonNull LinearLayout rootView,
      @NonNull RangeSeekBar led1SeekBar, @NonNull DealFastClickImageView led1add,
      @NonNull DealFastClickImageView led1reduce, @NonNull DealFastClickImageView led2Add,
      @NonNull DealFastClickImageView led2Reduce, @NonNull RangeSeekBar led2SeekBar,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.led1SeekBar = led1SeekBar;
    this.led1add = led1add;
    this.led1reduce = led1reduce;
    this.led2Add = led2Add;
    this.led2Reduce = led2Reduce;
    this.led2SeekBar = led2SeekBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMonochromeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached, with no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMonochromeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so bind always receives the
    // layout's own root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_select_monochrome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMonochromeBinding bind(@NonNull View rootView) {
    int id;
    // id carries the most recently requested id out of the block. With led2Add missing,
    // led1SeekBar, led1add and led1reduce are found first, and the error names led2Add.
    missingId: {
      id = R.id.led1SeekBar;
      RangeSeekBar led1SeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (led1SeekBar == null) {
        break missingId;
      }

      id = R.id.led1add;
      // Each result is cast to the declared widget class. A view with the right id but another
      // type throws ClassCastException rather than leaving the field null.
      DealFastClickImageView led1add =
          (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (led1add == null) {
        break missingId;
      }

      id = R.id.led1reduce;
      DealFastClickImageView led1reduce =
          (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (led1reduce == null) {
        break missingId;
      }

      id = R.id.led2Add;
      DealFastClickImageView led2Add =
          (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (led2Add == null) {
        break missingId;
      }

      id = R.id.led2Reduce;
      DealFastClickImageView led2Reduce =
          (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (led2Reduce == null) {
        break missingId;
      }

      id = R.id.led2SeekBar;
      RangeSeekBar led2SeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (led2SeekBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ActivitySelectMonochromeBinding((LinearLayout) rootView, led1SeekBar, led1add,
          led1reduce, led2Add, led2Reduce, led2SeekBar, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
