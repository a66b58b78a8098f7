/*
 * Binds the dialog_average layout: the inflate overloads build its view tree, and bind looks up
 * the five required children by ID and stores them with the LinearLayout root in final public
 * fields. The views are checked in a fixed order, cancelTv through titleTv. The exception names
 * only the first ID not found, and the views after it are never looked up.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class DialogAverageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancelTv;

  public final TextView confirmTv;

  public final TextView contentTv;

  /**
   * Declared as View rather than as a widget subclass, so no type-specific methods are exposed for
   * it.
   */
  public final View lineView;

  public final TextView titleTv;

  private DialogAverageBinding(LinearLayout rootView, TextView cancelTv, TextView confirmTv,
      TextView contentTv, View lineView, TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.lineView = lineView;
    this.titleTv = titleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAverageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAverageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate(inflater) reaches here with a null parent and false, which gives a detached tree
    // without parent layout params. With attachToParent true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.dialog_average, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAverageBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogAverageBinding((LinearLayout) rootView, cancelTv, confirmTv, contentTv,
          lineView, titleTv);
    }
    // Reached only by breaking out of the labeled block. id then holds the ID that failed, for
    // example R.id.lineView when the first three lookups succeed, and getResourceName turns it
    // into a readable package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
