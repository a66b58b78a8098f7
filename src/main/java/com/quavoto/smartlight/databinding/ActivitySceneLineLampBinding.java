/*
 * Gives typed, non-null access to the views of the activity_scene_line_lamp layout: its
 * LinearLayout rows, radio buttons, text views and title bar. inflate builds the layout and
 * delegates to bind, and bind can also be applied to a root inflated elsewhere. bind resolves
 * nineteen required children by id in a fixed order, then hands them to the private constructor,
 * which stores them in final fields. If any lookup returns null, bind throws a
 * NullPointerException that names the first missing id. Unlike the lamp binding, this layout has
 * no included sub-layout, so every field is a plain view.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneLineLampBinding implements ViewBinding {
  /**
   * The layout's outermost view, exposed only through getRoot. bind casts it to LinearLayout after
   * all lookups succeed, so a root of another type fails with ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAiOff;

  @NonNull
  public final LinearLayout llAiOn;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final LinearLayout llSetModeAiOff;

  @NonNull
  public final LinearLayout llSetModeAiOffHeader;

  @NonNull
  public final LinearLayout llSetModeRow;

  @NonNull
  public final RadioButton rbAiOff;

  @NonNull
  public final RadioButton rbAiOn;

  @NonNull
  public final RadioButton rbClose;

  @NonNull
  public final RadioButton rbOpen;

  @NonNull
  public final RadioButton rbSetModeAiOff;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAiOff;

  @NonNull
  public final TextView tvAiOn;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvSelectedMode;

  @NonNull
  public final TextView tvSetModeAiOff;

  /**
   * Private, so the only way to get an instance is through bind, after all nineteen views have
   * been found non-null.
   */
  private ActivitySceneLineLampBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAiOff,
      @NonNull LinearLayout llAiOn, @NonNull LinearLayout llClose, @NonNull LinearLayout llOpen,
      @NonNull LinearLayout llSetModeAiOff, @NonNull LinearLayout llSetModeAiOffHeader,
      @NonNull LinearLayout llSetModeRow, @NonNull RadioButton rbAiOff,
      @NonNull RadioButton rbAiOn, @NonNull RadioButton rbClose, @NonNull RadioButton rbOpen,
      @NonNull RadioButton rbSetModeAiOff, @NonNull TitleBar titleBar, @NonNull TextView tvAiOff,
      @NonNull TextView tvAiOn, @NonNull TextView tvClose, @NonNull TextView tvOpen,
      @NonNull TextView tvSelectedMode, @NonNull TextView tvSetModeAiOff) {
    this.rootView = rootView;
    this.llAiOff = llAiOff;
    this.llAiOn = llAiOn;
    this.llClose = llClose;
    this.llOpen = llOpen;
    this.llSetModeAiOff = llSetModeAiOff;
    this.llSetModeAiOffHeader = llSetModeAiOffHeader;
    this.llSetModeRow = llSetModeRow;
    this.rbAiOff = rbAiOff;
    this.rbAiOn = rbAiOn;
    this.rbClose = rbClose;
    this.rbOpen = rbOpen;
    this.rbSetModeAiOff = rbSetModeAiOff;
    this.titleBar = titleBar;
    this.tvAiOff = tvAiOff;
    this.tvAiOn = tvAiOn;
    this.tvClose = tvClose;
    this.tvOpen = tvOpen;
    this.tvSelectedMode = tvSelectedMode;
    this.tvSetModeAiOff = tvSetModeAiOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, which for both inflate overloads is the freshly inflated
    // layout root.
    return rootView;
  }

  @NonNull
  public static ActivitySceneLineLampBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater creates no layout params for the root from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneLineLampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root itself rather than the
    // parent. parent is still passed so the root receives layout params suited to it.
    View root = inflater.inflate(R.layout.activity_scene_line_lamp, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a layout that is missing a required view is still added to
    // parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivitySceneLineLampBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    // Lookups run from the ll rows through the radio buttons, titleBar and text views. If, for
    // example, rbOpen and tvOpen are both absent, only rbOpen is named.
    missingId: {
      id = R.id.llAiOff;
      // findChildViewById searches below rootView and returns null for an absent id instead of
      // throwing. The cast assumes the view declared under this id is a LinearLayout.
      LinearLayout llAiOff = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiOff == null) {
        break missingId;
      }

      id = R.id.llAiOn;
      LinearLayout llAiOn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiOn == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llOpen;
      LinearLayout llOpen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.llSetModeAiOff;
      LinearLayout llSetModeAiOff = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSetModeAiOff == null) {
        break missingId;
      }

      id = R.id.llSetModeAiOffHeader;
      LinearLayout llSetModeAiOffHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSetModeAiOffHeader == null) {
        break missingId;
      }

      id = R.id.llSetModeRow;
      LinearLayout llSetModeRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSetModeRow == null) {
        break missingId;
      }

      id = R.id.rbAiOff;
      RadioButton rbAiOff = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAiOff == null) {
        break missingId;
      }

      id = R.id.rbAiOn;
      RadioButton rbAiOn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAiOn == null) {
        break missingId;
      }

      id = R.id.rbClose;
      RadioButton rbClose = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbClose == null) {
        break missingId;
      }

      id = R.id.rbOpen;
      RadioButton rbOpen = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbOpen == null) {
        break missingId;
      }

      id = R.id.rbSetModeAiOff;
      RadioButton rbSetModeAiOff = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSetModeAiOff == null) {
        break missingId;
      }

      // titleBar is checked between the radio buttons and the text views, so its absence is
      // reported ahead of any missing TextView.
      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAiOff;
      TextView tvAiOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiOff == null) {
        break missingId;
      }

      id = R.id.tvAiOn;
      TextView tvAiOn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiOn == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvSelectedMode;
      TextView tvSelectedMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedMode == null) {
        break missingId;
      }

      id = R.id.tvSetModeAiOff;
      TextView tvSetModeAiOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetModeAiOff == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded. The root cast to LinearLayout happens
      // here, last.
      return new ActivitySceneLineLampBinding((LinearLayout) rootView, llAiOff, llAiOn, llClose,
          llOpen, llSetModeAiOff, llSetModeAiOffHeader, llSetModeRow, rbAiOff, rbAiOn, rbClose,
          rbOpen, rbSetModeAiOff, titleBar, tvAiOff, tvAiOn, tvClose, tvOpen, tvSelectedMode,
          tvSetModeAiOff);
    }
    // getResourceName gives the package:type/name form of the id for a readable message. It throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
