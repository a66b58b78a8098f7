/*
 * Binds the activity_ota layout's LinearLayout root and its five required children to typed final
 * fields. Both inflate overloads end in bind, which looks the children up by ID in field order and
 * calls the private constructor only when all are found; otherwise it throws a
 * NullPointerException that names the first absent ID.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DownloadButtonView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityOtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button selectWifiBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Here the updateBtn ID is cast to DownloadButtonView, while the OTA camera layouts bind an ID
   * of the same name as a TextView; each binding class matches only its own layout.
   */
  @NonNull
  public final DownloadButtonView updateBtn;

  @NonNull
  public final EditText wifiNameEt;

  @NonNull
  public final EditText wifiPwdEt;

  private ActivityOtaBinding(@NonNull LinearLayout rootView, @NonNull Button selectWifiBtn,
      @NonNull TitleBar titleBar, @NonNull DownloadButtonView updateBtn,
      @NonNull EditText wifiNameEt, @NonNull EditText wifiPwdEt) {
    this.rootView = rootView;
    this.selectWifiBtn = selectWifiBtn;
    this.titleBar = titleBar;
    this.updateBtn = updateBtn;
    this.wifiNameEt = wifiNameEt;
    this.wifiPwdEt = wifiPwdEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets the parent supply layout params without attaching;
   * attaching happens through addView, which needs a non-null parent whenever attachToParent is
   * true.
   */
  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block before the constructor runs; for example, if only wifiNameEt is
    // absent, the first three lookups succeed, id holds R.id.wifiNameEt, and wifiPwdEt is never
    // looked up.
    missingId: {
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

      id = R.id.updateBtn;
      DownloadButtonView updateBtn = (DownloadButtonView) ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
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

      return new ActivityOtaBinding((LinearLayout) rootView, selectWifiBtn, titleBar, updateBtn,
          wifiNameEt, wifiPwdEt);
    }
    // getResourceName turns the numeric ID into its resource name, so the message shows which
    // layout entry is missing rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
