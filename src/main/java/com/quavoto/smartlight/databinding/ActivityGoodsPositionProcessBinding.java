/*
 * Binds the eight views of the activity_goods_position_process layout to typed fields: two linear
 * layouts, two buttons, an image view, a TitleBar and two edit fields. inflate creates the view
 * tree and passes its root to bind. bind looks each view up in a fixed order and passes them with
 * the root to the private constructor. Callers use the public final fields and show getRoot(). The
 * binding holds plain references and keeps no other state.
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;

public final class ActivityGoodsPositionProcessBinding implements ViewBinding {
  /**
   * Root view of the layout, kept private and exposed through getRoot(); bind requires it to be a
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout imageLi;

  public final Button previewBtn;

  public final Button selectWifiBtn;

  public final ImageView showImage;

  public final TitleBar titleBar;

  public final LinearLayout wifiMessageLi;

  public final EditText wifiNameEt;

  public final EditText wifiPwdEt;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ActivityGoodsPositionProcessBinding(LinearLayout rootView, LinearLayout imageLi,
      Button previewBtn, Button selectWifiBtn, ImageView showImage, TitleBar titleBar,
      LinearLayout wifiMessageLi, EditText wifiNameEt, EditText wifiPwdEt) {
    this.rootView = rootView;
    this.imageLi = imageLi;
    this.previewBtn = previewBtn;
    this.selectWifiBtn = selectWifiBtn;
    this.showImage = showImage;
    this.titleBar = titleBar;
    this.wifiMessageLi = wifiMessageLi;
    this.wifiNameEt = wifiNameEt;
    this.wifiPwdEt = wifiPwdEt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGoodsPositionProcessBinding inflate(LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityGoodsPositionProcessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, while the
    // parent still supplies layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_goods_position_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGoodsPositionProcessBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, and any null result leaves the block at once. Views
    // after the first missing one are never searched, so the error names only that one.
    missingId: {
      id = R.id.imageLi;
      LinearLayout imageLi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageLi == null) {
        break missingId;
      }

      id = R.id.previewBtn;
      Button previewBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (previewBtn == null) {
        break missingId;
      }

      id = R.id.selectWifiBtn;
      Button selectWifiBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (selectWifiBtn == null) {
        break missingId;
      }

      id = R.id.showImage;
      ImageView showImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wifiMessageLi;
      LinearLayout wifiMessageLi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wifiMessageLi == null) {
        break missingId;
      }

      id = R.id.wifiNameEt;
      EditText wifiNameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (wifiNameEt == null) {
        break missingId;
      }

      id = R.id.wifiPwdEt;
      EditText wifiPwdEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (wifiPwdEt == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all eight lookups succeed, so a wrong root
      // type shows up as a ClassCastException here and not as a missing-view error.
      return new ActivityGoodsPositionProcessBinding((LinearLayout) rootView, imageLi, previewBtn,
          selectWifiBtn, showImage, titleBar, wifiMessageLi, wifiNameEt, wifiPwdEt);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the view. An
    // id absent from the resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
