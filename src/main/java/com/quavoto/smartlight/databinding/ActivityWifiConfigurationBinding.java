/*
 * Binds the activity_wifi_configuration layout to typed references for two Buttons, an ImageView,
 * an inner LinearLayout, the TitleBar and two EditText fields. Both inflate methods create the
 * tree and pass it to bind, which can also be used on a view already inflated. bind resolves seven
 * children in a fixed order, casting each to its field type. It either returns a binding with all
 * of them set or throws a NullPointerException naming the first id it could not find. A child of
 * the wrong widget class surfaces as ClassCastException instead of this message.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityWifiConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button completeBtn;

  @NonNull
  public final ImageView goodsHeatIv;

  /**
   * llContent is a LinearLayout nested inside the root. It is a separate view from the root
   * LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final Button selectWifiBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText wifiNameEt;

  @NonNull
  public final EditText wifiPwdEt;

  private ActivityWifiConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull Button completeBtn, @NonNull ImageView goodsHeatIv, @NonNull LinearLayout llContent,
      @NonNull Button selectWifiBtn, @NonNull TitleBar titleBar, @NonNull EditText wifiNameEt,
      @NonNull EditText wifiPwdEt) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.goodsHeatIv = goodsHeatIv;
    this.llContent = llContent;
    this.selectWifiBtn = selectWifiBtn;
    this.titleBar = titleBar;
    this.wifiNameEt = wifiNameEt;
    this.wifiPwdEt = wifiPwdEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root tag's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Adding to it happens below and throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_wifi_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiConfigurationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id set.
    int id;
    missingId: {
      // Order affects only which id is reported. With wifiNameEt and wifiPwdEt both absent and the
      // rest present, the message names wifiNameEt, because it is checked first.
      id = R.id.completeBtn;
      Button completeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.goodsHeatIv;
      ImageView goodsHeatIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goodsHeatIv == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.selectWifiBtn;
      Button selectWifiBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (selectWifiBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      // Runs only after all seven lookups succeed. The root cast happens last, after every child
      // is known to exist.
      return new ActivityWifiConfigurationBinding((LinearLayout) rootView, completeBtn, goodsHeatIv,
          llContent, selectWifiBtn, titleBar, wifiNameEt, wifiPwdEt);
    }
    String missingId = "Missing required view with ID: ";
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
