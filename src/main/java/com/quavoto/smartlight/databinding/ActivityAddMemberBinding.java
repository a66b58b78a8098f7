/*
 * View binding for activity_add_member, holding two TextViews for the account and invite code plus
 * a TitleBar under a LinearLayout root. inflate passes the inflated tree to bind, and bind either
 * fills every field or throws on the first view it cannot find.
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


public final class ActivityAddMemberBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView accountTv;

  public final TextView inviteCodeTv;

  public final TitleBar titleBar;

  private ActivityAddMemberBinding(LinearLayout rootView, TextView accountTv,
      TextView inviteCodeTv, TitleBar titleBar) {
    this.rootView = rootView;
    this.accountTv = accountTv;
    this.inviteCodeTv = inviteCodeTv;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is not added to anything.
   */
  public static ActivityAddMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddMemberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_member, parent, false);
    // Adding the view by hand after a non-attaching inflate keeps the returned root equal to the
    // layout root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddMemberBinding bind(View rootView) {
    int id;
    // The checks run accountTv, inviteCodeTv, titleBar; if both TextViews are absent, only
    // accountTv is named.
    missingId: {
      id = R.id.accountTv;
      TextView accountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.inviteCodeTv;
      TextView inviteCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityAddMemberBinding((LinearLayout) rootView, accountTv, inviteCodeTv,
          titleBar);
    }
    // Resolving the id needs the root's Resources, so the message shows the entry name rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
