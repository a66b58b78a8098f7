/*
 * Binds a layout built around a RecyclerView, a LinearLayout named llEmptyView, a create button
 * and a TitleBar. inflate produces the view tree, and bind pulls each child out by id, throwing on
 * the first id it cannot find. The final fields are then set once through the private constructor.
 * The root is exposed twice: through getRoot and through the main field.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityConstantIiiuminanceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button createBtn;

  public final LinearLayout llEmptyView;

  public final LinearLayout main;

  public final RecyclerView rcv;

  public final TitleBar titleBar;

  private ActivityConstantIiiuminanceBinding(LinearLayout rootView,
      Button createBtn, LinearLayout llEmptyView, LinearLayout main,
      RecyclerView rcv, TitleBar titleBar) {
    this.rootView = rootView;
    this.createBtn = createBtn;
    this.llEmptyView = llEmptyView;
    this.main = main;
    this.rcv = rcv;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityConstantIiiuminanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityConstantIiiuminanceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_constant_iiiuminance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityConstantIiiuminanceBinding bind(View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.createBtn;
      Button createBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      // Taken from rootView directly, not looked up, because findChildViewById searches only
      // beneath the root. main is therefore the same object getRoot returns. id is not updated,
      // since this step cannot reach the missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityConstantIiiuminanceBinding((LinearLayout) rootView, createBtn, llEmptyView,
          main, rcv, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
