/*
 * Wraps the activity_select_aircondition_brand layout. inflate builds it and passes the root to
 * bind, which resolves the letter index bar, the brand list, the sticky section bar, the title bar
 * and the sticky letter text by id. On success bind returns an instance whose fields point at
 * those views; at the first missing one it throws a NullPointerException naming that id.
 * airConditionBrandRoot is the root view itself, so it and getRoot return the same object.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.device.widget.LetterIndexBar;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySelectAirconditionBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout airConditionBrandRoot;

  @NonNull
  public final LetterIndexBar letterIndexBar;

  @NonNull
  public final RecyclerView rvBrands;

  @NonNull
  public final LinearLayout stickySectionBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvStickyLetter;

  private ActivitySelectAirconditionBrandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout airConditionBrandRoot, @NonNull LetterIndexBar letterIndexBar,
      @NonNull RecyclerView rvBrands, @NonNull LinearLayout stickySectionBar,
      @NonNull TitleBar titleBar, @NonNull TextView tvStickyLetter) {
    this.rootView = rootView;
    this.airConditionBrandRoot = airConditionBrandRoot;
    this.letterIndexBar = letterIndexBar;
    this.rvBrands = rvBrands;
    this.stickySectionBar = stickySectionBar;
    this.titleBar = titleBar;
    this.tvStickyLetter = tvStickyLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAirconditionBrandBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAirconditionBrandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is passed only so the inflater can build layout params for the root.
    // Attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_aircondition_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAirconditionBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This field needs no lookup because it is the root cast to LinearLayout. A root of another
      // type throws ClassCastException before any child is checked.
      LinearLayout airConditionBrandRoot = (LinearLayout) rootView;

      // Lookups run in a fixed order and id is updated before each, so the exception reports the
      // first absent view. For example, with rvBrands and titleBar both absent, only rvBrands is
      // named.
      id = R.id.letterIndexBar;
      LetterIndexBar letterIndexBar = (LetterIndexBar) ViewBindings.findChildViewById(rootView, id);
      if (letterIndexBar == null) {
        break missingId;
      }

      id = R.id.rvBrands;
      RecyclerView rvBrands = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBrands == null) {
        break missingId;
      }

      id = R.id.stickySectionBar;
      LinearLayout stickySectionBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stickySectionBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvStickyLetter;
      TextView tvStickyLetter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStickyLetter == null) {
        break missingId;
      }

      return new ActivitySelectAirconditionBrandBinding((LinearLayout) rootView, airConditionBrandRoot,
          letterIndexBar, rvBrands, stickySectionBar, titleBar, tvStickyLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
