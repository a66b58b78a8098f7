/*
 * Binds the activity_user_setting layout to four TextViews, the TitleBar and a plain divider View
 * under a LinearLayout root. Either inflate method inflates the layout and passes it to bind,
 * which can also be called on an existing tree. bind finds six children by id in declaration order
 * and throws a NullPointerException naming the first absent one. The binding it returns always has
 * every field set.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityUserSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changePwdTv;

  @NonNull
  public final TextView deleteAccountTv;

  @NonNull
  public final TextView logoutTv;

  @NonNull
  public final TextView nfcSettingTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * viewLine is typed as a plain View, so any view class placed at view_line in the layout passes
   * bind.
   */
  @NonNull
  public final View viewLine;

  private ActivityUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changePwdTv, @NonNull TextView deleteAccountTv,
      @NonNull TextView logoutTv, @NonNull TextView nfcSettingTv, @NonNull TitleBar titleBar,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.changePwdTv = changePwdTv;
    this.deleteAccountTv = deleteAccountTv;
    this.logoutTv = logoutTv;
    this.nfcSettingTv = nfcSettingTv;
    this.titleBar = titleBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built from the root tag's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below. With attachToParent true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id set.
    int id;
    missingId: {
      // If, for example, only logoutTv and view_line are absent, the message names logoutTv,
      // because it is checked first.
      id = R.id.changePwdTv;
      TextView changePwdTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changePwdTv == null) {
        break missingId;
      }

      id = R.id.deleteAccountTv;
      TextView deleteAccountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTv == null) {
        break missingId;
      }

      id = R.id.logoutTv;
      TextView logoutTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.nfcSettingTv;
      TextView nfcSettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nfcSettingTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Unlike the lookups above, there is no cast here, so only absence, never a wrong widget
      // type, can fail this step.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityUserSettingBinding((LinearLayout) rootView, changePwdTv, deleteAccountTv,
          logoutTv, nfcSettingTv, titleBar, viewLine);
    }
    String missingId = "Missing required view with ID: ";
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
