/*
 * Holds the views of activity_administrator_permission: two setting TextViews and a TitleBar
 * inside a LinearLayout root. The inflate overloads build the layout and call bind, which checks
 * each id in order and builds the binding only when all of them are present.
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
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityAdministratorPermissionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView rightSettingTv;

  public final TextView temporarySettingTv;

  public final TitleBar titleBar;

  private ActivityAdministratorPermissionBinding(LinearLayout rootView,
      TextView rightSettingTv, TextView temporarySettingTv, TitleBar titleBar) {
    this.rootView = rootView;
    this.rightSettingTv = rightSettingTv;
    this.temporarySettingTv = temporarySettingTv;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAdministratorPermissionBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so attaching is skipped.
    return inflate(inflater, null, false);
  }

  public static ActivityAdministratorPermissionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the flag only decides whether parent.addView runs, and true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_administrator_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAdministratorPermissionBinding bind(View rootView) {
    int id;
    // A break from any check jumps past the return to the error code below, and the id variable
    // tells that code which check failed.
    missingId: {
      id = R.id.rightSettingTv;
      TextView rightSettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightSettingTv == null) {
        break missingId;
      }

      id = R.id.temporarySettingTv;
      TextView temporarySettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (temporarySettingTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // getRoot later returns this same root, typed as LinearLayout through the cast made here.
      return new ActivityAdministratorPermissionBinding((LinearLayout) rootView, rightSettingTv,
          temporarySettingTv, titleBar);
    }
    // With rightSettingTv present but temporarySettingTv missing, id is left at
    // R.id.temporarySettingTv and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
