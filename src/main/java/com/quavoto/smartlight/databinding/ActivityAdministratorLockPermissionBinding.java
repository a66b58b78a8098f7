/*
 * Binding for the activity_administrator_lock_permission layout, with a confirm Button, an
 * explanation TextView and a TitleBar under a LinearLayout root. bind is the only path to the
 * private constructor, and it calls the constructor only after all three lookups return non-null.
 * inflate is a wrapper that inflates the layout and forwards it to bind.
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

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityAdministratorLockPermissionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button confirmBtn;

  public final TextView explainTv;

  public final TitleBar titleBar;

  private ActivityAdministratorLockPermissionBinding(LinearLayout rootView,
      Button confirmBtn, TextView explainTv, TitleBar titleBar) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.explainTv = explainTv;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAdministratorLockPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAdministratorLockPermissionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the layout root itself; attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.activity_administrator_lock_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAdministratorLockPermissionBinding bind(View rootView) {
    // Declared outside the block so the code after it can still read the last id tried.
    int id;
    missingId: {
      id = R.id.confirmBtn;
      Button confirmBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.explainTv;
      TextView explainTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (explainTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when no break fired, so none of the arguments is null.
      return new ActivityAdministratorLockPermissionBinding((LinearLayout) rootView, confirmBtn,
          explainTv, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown, never returned, so callers get either a full binding or an error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
