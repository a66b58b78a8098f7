/*
 * Holds typed references to the views of the dialog_add_action layout, so callers skip their own
 * lookups. Both inflate overloads build the view tree and pass it to bind, which finds each
 * required child by ID and wraps the children, with the LinearLayout root, in an instance whose
 * fields never change. bind also works on a tree that was inflated elsewhere. A missing child ends
 * binding with an exception rather than leaving a null field.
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


public final class DialogAddActionBinding implements ViewBinding {
  /**
   * Set only by bind, which casts the given root to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView cancelBtn;

  public final TextView contentTv1;

  public final TextView contentTv2;

  public final View ivDivider2;

  public final TextView titleTv;

  private DialogAddActionBinding(LinearLayout rootView, TextView cancelBtn, TextView contentTv1,
      TextView contentTv2, View ivDivider2, TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentTv1 = contentTv1;
    this.contentTv2 = contentTv2;
    this.ivDivider2 = ivDivider2;
    this.titleTv = titleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAddActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAddActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can use its layout params. Attaching is done
    // below, and only on request, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAddActionBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contentTv1;
      TextView contentTv1 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv1 == null) {
        break missingId;
      }

      id = R.id.contentTv2;
      TextView contentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv2 == null) {
        break missingId;
      }

      // The resource entry is iv_divider2, so a failure here names that entry and not the field
      // name ivDivider2.
      id = R.id.iv_divider2;
      View ivDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider2 == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogAddActionBinding((LinearLayout) rootView, cancelBtn, contentTv1, contentTv2,
          ivDivider2, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
