/*
 * Gives typed access to the dialog_select layout: title, cancel and confirm text views, a divider
 * view and a CustomOptionWheelLayout from the app's widgets package. Inflation and binding run in
 * one path, from inflate to bind to the private constructor, and bind refuses to build a partial
 * object, so every public field of a returned instance is non-null.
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

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.CustomOptionWheelLayout;


public final class DialogSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView titleTv;

  /**
   * Looked up under R.id.weel_option, so the field and the id differ only in the underscore and
   * letter case.
   */
  @NonNull
  public final CustomOptionWheelLayout weelOption;

  private DialogSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull View lineView, @NonNull TextView titleTv,
      @NonNull CustomOptionWheelLayout weelOption) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.lineView = lineView;
    this.titleTv = titleTv;
    this.weelOption = weelOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params from the root's layout_ attributes,
    // so a caller that later adds getRoot to a container supplies them or gets that container's
    // defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBinding bind(@NonNull View rootView) {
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

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.weel_option;
      // A view found under this id but of another class makes this cast throw ClassCastException,
      // which bind does not catch, so only absence leads to the NullPointerException below.
      CustomOptionWheelLayout weelOption = (CustomOptionWheelLayout) ViewBindings.findChildViewById(rootView, id);
      if (weelOption == null) {
        break missingId;
      }

      return new DialogSelectBinding((LinearLayout) rootView, cancelTv, confirmTv, lineView,
          titleTv, weelOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
