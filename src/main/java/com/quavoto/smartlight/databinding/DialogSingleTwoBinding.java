/*
 * Binds the dialog_single_two layout to typed fields: title, cancel and confirm text views, a
 * divider, the LinearLayouts rg and llRb2, and the RadioButtons rb1 and rb2. inflate feeds the
 * inflated root to bind, which looks up eight children by id and only then calls the private
 * constructor. The result holds references only; any checked state lives in the RadioButtons.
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


public final class DialogSingleTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llRb2;

  /**
   * rb1 and rb2 are separate fields with no grouping recorded here; the binding offers no call
   * that checks one and unchecks the other.
   */
  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  /**
   * Typed as LinearLayout, not RadioGroup, so RadioGroup calls such as getCheckedRadioButtonId are
   * not available through this field.
   */
  @NonNull
  public final LinearLayout rg;

  @NonNull
  public final TextView titleTv;

  private DialogSingleTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull View lineView, @NonNull LinearLayout llRb2,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull LinearLayout rg,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.lineView = lineView;
    this.llRb2 = llRb2;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rg = rg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root's layout params match it; the inflater does
    // not attach, so the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_single_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleTwoBinding bind(@NonNull View rootView) {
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

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_rb2;
      LinearLayout llRb2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRb2 == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rg;
      // Cast to LinearLayout to match this layout; the same R.id.rg is a RadioGroup in
      // DialogSingleChooseDoMainBinding, so a view of the wrong class here throws
      // ClassCastException, not the missing-view error.
      LinearLayout rg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogSingleTwoBinding((LinearLayout) rootView, cancelTv, confirmTv, lineView,
          llRb2, rb1, rb2, rg, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
