/*
 * Binds the R.layout.dialog_sort layout to non-null fields: two text views, a radio group, two
 * radio buttons and a title. inflate builds the layout and hands its root to bind. bind can also
 * be called on an existing root, and it throws unless all six children are found.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class DialogSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final RadioButton rbSortByName;

  @NonNull
  public final RadioButton rbSortByTime;

  /**
   * Bound separately from rbSortByName and rbSortByTime; bind does not check that the buttons sit
   * inside this group.
   */
  @NonNull
  public final RadioGroup rgSort;

  @NonNull
  public final TextView titleTv;

  private DialogSortBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull RadioButton rbSortByName,
      @NonNull RadioButton rbSortByTime, @NonNull RadioGroup rgSort, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.rbSortByName = rbSortByName;
    this.rbSortByTime = rbSortByTime;
    this.rgSort = rgSort;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false. When attachToParent is true
    // the root is added to parent here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Checks run in the listed order, so when several IDs are missing, the one checked first is
    // named in the error (for example cancelTv before titleTv).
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

      id = R.id.rb_sort_by_name;
      RadioButton rbSortByName = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSortByName == null) {
        break missingId;
      }

      id = R.id.rb_sort_by_time;
      RadioButton rbSortByTime = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSortByTime == null) {
        break missingId;
      }

      id = R.id.rg_sort;
      RadioGroup rgSort = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgSort == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a root of another class throws
      // ClassCastException even when every child exists.
      return new DialogSortBinding((LinearLayout) rootView, cancelTv, confirmTv, rbSortByName,
          rbSortByTime, rgSort, titleTv);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
