/*
 * Binds a layout of two ImageViews, two TextViews, three LinearLayouts and a TitleBar to public
 * final fields. The inflate overloads build the view tree and hand the root to bind. bind resolves
 * every id in turn and throws a NullPointerException naming the first one it cannot find; only
 * when all eight resolve does it call the private constructor. getRoot then returns the same
 * LinearLayout bind was given.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityControllerDeviceTypeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView iv010;

  public final ImageView iv110;

  public final LinearLayout ll010;

  public final LinearLayout ll110;

  public final LinearLayout rg;

  public final TitleBar titleBar;

  public final TextView tv010;

  public final TextView tv110;

  /**
   * Parameter order must match the call in bind, since types come in pairs such as iv010 beside
   * iv110. Swapping such a pair would compile but bind the fields to the wrong views.
   */
  private ActivityControllerDeviceTypeBinding(LinearLayout rootView,
      ImageView iv010, ImageView iv110, LinearLayout ll010,
      LinearLayout ll110, LinearLayout rg, TitleBar titleBar,
      TextView tv010, TextView tv110) {
    this.rootView = rootView;
    this.iv010 = iv010;
    this.iv110 = iv110;
    this.ll010 = ll010;
    this.ll110 = ll110;
    this.rg = rg;
    this.titleBar = titleBar;
    this.tv010 = tv010;
    this.tv110 = tv110;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityControllerDeviceTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityControllerDeviceTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_controller_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried in alphabetical order, so with iv_1_10 and tv_0_10 both missing, the block exits
   * at iv_1_10 and tv_0_10 is never looked up.
   */
  public static ActivityControllerDeviceTypeBinding bind(View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Underscores are dropped when the id becomes a field name, so iv_0_10 is read into iv010
      // and iv_1_10 into iv110.
      id = R.id.iv_0_10;
      ImageView iv010 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv010 == null) {
        break missingId;
      }

      id = R.id.iv_1_10;
      ImageView iv110 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv110 == null) {
        break missingId;
      }

      id = R.id.ll_0_10;
      LinearLayout ll010 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll010 == null) {
        break missingId;
      }

      id = R.id.ll_1_10;
      LinearLayout ll110 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll110 == null) {
        break missingId;
      }

      id = R.id.rg;
      LinearLayout rg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_0_10;
      TextView tv010 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv010 == null) {
        break missingId;
      }

      id = R.id.tv_1_10;
      TextView tv110 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv110 == null) {
        break missingId;
      }

      return new ActivityControllerDeviceTypeBinding((LinearLayout) rootView, iv010, iv110, ll010,
          ll110, rg, titleBar, tv010, tv110);
    }
    // Resolves the last id assigned before the break into its resource name, so the message names
    // the first absent view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
