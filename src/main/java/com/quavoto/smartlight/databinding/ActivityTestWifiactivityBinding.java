/*
 * Gives typed access to the activity_test_wifiactivity layout: four buttons, an image view, a
 * progress bar and two text views under a LinearLayout root, with no title bar. inflate builds the
 * tree, may add it to a parent, then calls bind. bind resolves the eight children in field order;
 * each is cast to its field type, and the first one absent stops the process with an exception
 * naming it. Only a fully resolved set reaches the private constructor, so no field of a returned
 * binding is null.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ActivityTestWifiactivityBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot with its LinearLayout type.
   */
  private final LinearLayout rootView;

  public final Button btnConnectEsp;

  public final Button btnHotspot;

  public final Button btnSelect;

  public final Button btnUpload;

  /**
   * Backed by the resource ID iv; the field takes the ID's name as is.
   */
  public final ImageView iv;

  /**
   * A ProgressBar, so the layout element must be that class or a subclass for the cast in bind to
   * succeed.
   */
  public final ProgressBar progressBar;

  public final TextView tvFileName;

  public final TextView tvStatus;

  private ActivityTestWifiactivityBinding(LinearLayout rootView,
      Button btnConnectEsp, Button btnHotspot, Button btnSelect,
      Button btnUpload, ImageView iv, ProgressBar progressBar,
      TextView tvFileName, TextView tvStatus) {
    this.rootView = rootView;
    this.btnConnectEsp = btnConnectEsp;
    this.btnHotspot = btnHotspot;
    this.btnSelect = btnSelect;
    this.btnUpload = btnUpload;
    this.iv = iv;
    this.progressBar = progressBar;
    this.tvFileName = tvFileName;
    this.tvStatus = tvStatus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTestWifiactivityBinding inflate(LayoutInflater inflater) {
    // Forwards a null parent and false, so the root is returned detached and without parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityTestWifiactivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root; it is not
    // attached in this call.
    View root = inflater.inflate(R.layout.activity_test_wifiactivity, parent, false);
    // When this is true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTestWifiactivityBinding bind(View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from any check below skips the return and falls to the throw, carrying the ID that
    // failed in id.
    missingId: {
      // Buttons are checked first, so if btnConnectEsp and tvStatus are both absent, btnConnectEsp
      // is reported.
      id = R.id.btnConnectEsp;
      Button btnConnectEsp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConnectEsp == null) {
        break missingId;
      }

      id = R.id.btnHotspot;
      Button btnHotspot = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnHotspot == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      Button btnSelect = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button btnUpload = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTestWifiactivityBinding((LinearLayout) rootView, btnConnectEsp, btnHotspot,
          btnSelect, btnUpload, iv, progressBar, tvFileName, tvStatus);
    }
    // getResourceName converts the failing ID into its resource name, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
