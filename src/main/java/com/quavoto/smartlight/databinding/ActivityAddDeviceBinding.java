/*
 * Binds the activity_add_device layout. inflate creates the tree under an optional parent, and
 * bind collects seven child views into final fields: a RecyclerView, the NFC row and its button,
 * and TitleBar and WaveView from the widgets package among them. Lookups go in a set order and
 * stop at the first one that returns null, which becomes a NullPointerException carrying that
 * view's resource name.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;
import com.quavoto.smartlight.widgets.WaveView;


public final class ActivityAddDeviceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView deviceRecyclerView;

  public final LinearLayout llNfc;

  public final TextView nfcBtn;

  public final TextView searchDeviceTopTv;

  public final RelativeLayout searchHintLayout;

  public final TitleBar titleBar;

  public final WaveView waveView;

  private ActivityAddDeviceBinding(LinearLayout rootView,
      RecyclerView deviceRecyclerView, LinearLayout llNfc, TextView nfcBtn,
      TextView searchDeviceTopTv, RelativeLayout searchHintLayout,
      TitleBar titleBar, WaveView waveView) {
    this.rootView = rootView;
    this.deviceRecyclerView = deviceRecyclerView;
    this.llNfc = llNfc;
    this.nfcBtn = nfcBtn;
    this.searchDeviceTopTv = searchDeviceTopTv;
    this.searchHintLayout = searchHintLayout;
    this.titleBar = titleBar;
    this.waveView = waveView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAddDeviceBinding inflate(LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityAddDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and addView below performs the attach, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddDeviceBinding bind(View rootView) {
    int id;
    // The labeled block is used as a single exit: any break skips the constructor call and lands
    // on the throw after the block.
    missingId: {
      id = R.id.deviceRecyclerView;
      // The cast fixes the view type, so if the layout puts a different class under this id, a
      // ClassCastException is thrown here rather than the missing-view error.
      RecyclerView deviceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_nfc;
      LinearLayout llNfc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNfc == null) {
        break missingId;
      }

      id = R.id.nfcBtn;
      TextView nfcBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nfcBtn == null) {
        break missingId;
      }

      id = R.id.searchDeviceTopTv;
      TextView searchDeviceTopTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchDeviceTopTv == null) {
        break missingId;
      }

      id = R.id.searchHintLayout;
      RelativeLayout searchHintLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHintLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.waveView;
      WaveView waveView = (WaveView) ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // bind accepts any View, but this cast makes a root that is not a LinearLayout throw
      // ClassCastException.
      return new ActivityAddDeviceBinding((LinearLayout) rootView, deviceRecyclerView, llNfc, nfcBtn,
          searchDeviceTopTv, searchHintLayout, titleBar, waveView);
    }
    // id still holds the id of the failed lookup; if only waveView is missing, the six earlier
    // checks pass and the message names waveView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
