/*
 * Holds typed references to five views found under a LinearLayout root: two RecyclerViews, a
 * TitleBar and two TextViews. Both inflate overloads end in bind, and bind can also be called on a
 * view tree that already exists. bind looks up every required view before building the object, so
 * a binding never exists with a missing field. After construction the object only hands the views
 * out and keeps no other state.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityPanelLingHuoBtnNameBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as LinearLayout because bind casts
   * the root to that type.
   */
  private final LinearLayout rootView;

  public final RecyclerView rcv;

  public final RecyclerView rcvWuxian;

  public final TitleBar titleBar;

  public final TextView tvLocalTitle;

  public final TextView tvWirelessTitle;

  private ActivityPanelLingHuoBtnNameBinding(LinearLayout rootView,
      RecyclerView rcv, RecyclerView rcvWuxian, TitleBar titleBar,
      TextView tvLocalTitle, TextView tvWirelessTitle) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.rcvWuxian = rcvWuxian;
    this.titleBar = titleBar;
    this.tvLocalTitle = tvLocalTitle;
    this.tvWirelessTitle = tvWirelessTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPanelLingHuoBtnNameBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityPanelLingHuoBtnNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it can supply layout params
    // without adding the view; attaching is done by hand below. If attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_panel_ling_huo_btn_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPanelLingHuoBtnNameBinding bind(View rootView) {
    int id;
    // id always holds the resource id of the lookup in progress, so a break leaves it naming the
    // first view not found. For example, if rcv is found but rcv_wuxian is not, the exception
    // reports rcv_wuxian and the later lookups never run.
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rcv_wuxian;
      RecyclerView rcvWuxian = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvWuxian == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_local_title;
      TextView tvLocalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocalTitle == null) {
        break missingId;
      }

      id = R.id.tv_wireless_title;
      TextView tvWirelessTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWirelessTitle == null) {
        break missingId;
      }

      // The root cast is unchecked until here, so a layout whose root is not a LinearLayout fails
      // with ClassCastException after all five views are found.
      return new ActivityPanelLingHuoBtnNameBinding((LinearLayout) rootView, rcv, rcvWuxian,
          titleBar, tvLocalTitle, tvWirelessTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
