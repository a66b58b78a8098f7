/*
 * Inflates the device type layout and gives typed access to its RecyclerView, title bar and tips
 * text view. inflate builds the tree and passes it to bind, which looks up the three children in
 * order. It builds the binding only when every one is found, and otherwise throws naming the first
 * missing ID.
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


public final class ActivityDeviceTypeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rcv;

  public final TitleBar titleBar;

  public final TextView tvTips;

  private ActivityDeviceTypeBinding(LinearLayout rootView, RecyclerView rcv,
      TitleBar titleBar, TextView tvTips) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.titleBar = titleBar;
    this.tvTips = tvTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDeviceTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach. When attachToParent is true the root is added to parent by
   * hand, so parent must then be non-null.
   */
  public static ActivityDeviceTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceTypeBinding bind(View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // With tv_tips absent but rcv and titleBar present, the two earlier lookups succeed and the
    // error names tv_tips.
    missingId: {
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

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityDeviceTypeBinding((LinearLayout) rootView, rcv, titleBar, tvTips);
    }
    // Only a break reaches here, so id holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
