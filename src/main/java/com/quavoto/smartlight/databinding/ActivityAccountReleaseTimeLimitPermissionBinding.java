/*
 * Gives typed access to the views of the activity_account_release_time_limit_permission layout.
 * Either inflate overload builds the layout and hands its root to bind, which finds five required
 * child views by id and keeps them in public final fields beside the private root. If any of them
 * is absent, bind throws instead of returning, so every binding it constructs holds non-null
 * views.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityAccountReleaseTimeLimitPermissionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText accountEt;

  public final Button confirmBtn;

  public final TextView explainTv;

  public final RelativeLayout rlScan;

  public final TitleBar titleBar;

  private ActivityAccountReleaseTimeLimitPermissionBinding(LinearLayout rootView,
      EditText accountEt, Button confirmBtn, TextView explainTv,
      RelativeLayout rlScan, TitleBar titleBar) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.confirmBtn = confirmBtn;
    this.explainTv = explainTv;
    this.rlScan = rlScan;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAccountReleaseTimeLimitPermissionBinding inflate(LayoutInflater inflater) {
    // A null parent gives the inflater no ViewGroup to build layout params from, and the root
    // stays unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityAccountReleaseTimeLimitPermissionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and done by hand below, so parent still shapes the layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_account_release_time_limit_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAccountReleaseTimeLimitPermissionBinding bind(View rootView) {
    // Set before each lookup, so when a lookup breaks out, id still identifies the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.accountEt;
      EditText accountEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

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

      id = R.id.rl_scan;
      RelativeLayout rlScan = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityAccountReleaseTimeLimitPermissionBinding((LinearLayout) rootView,
          accountEt, confirmBtn, explainTv, rlScan, titleBar);
    }
    // The lookups run in a fixed order, so only the first missing view is reported;
    // getResourceName turns the int into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
