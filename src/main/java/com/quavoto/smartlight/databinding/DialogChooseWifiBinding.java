/*
 * Binds the dialog_choose_wifi layout, which has three required children: a Button, a RecyclerView
 * and a TextView. inflate builds the tree and delegates to bind. bind finds each child by ID in
 * that order and returns an instance whose final fields point at them, or throws an exception
 * naming the first ID it could not find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;


public final class DialogChooseWifiBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button cancelBtn;

  /**
   * Only the view reference is held; the binding sets no adapter or layout manager on it.
   */
  public final RecyclerView saveWifiRecyclerView;

  public final TextView systemWifiSetTv;

  private DialogChooseWifiBinding(LinearLayout rootView, Button cancelBtn,
      RecyclerView saveWifiRecyclerView, TextView systemWifiSetTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.saveWifiRecyclerView = saveWifiRecyclerView;
    this.systemWifiSetTv = systemWifiSetTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogChooseWifiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogChooseWifiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes parent for its layout params but never lets the inflater attach. The explicit addView
    // below does the attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_choose_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogChooseWifiBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.saveWifiRecyclerView;
      RecyclerView saveWifiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (saveWifiRecyclerView == null) {
        break missingId;
      }

      id = R.id.systemWifiSetTv;
      TextView systemWifiSetTv = ViewBindings.findChildViewById(rootView, id);
      if (systemWifiSetTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new DialogChooseWifiBinding((LinearLayout) rootView, cancelBtn, saveWifiRecyclerView,
          systemWifiSetTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
