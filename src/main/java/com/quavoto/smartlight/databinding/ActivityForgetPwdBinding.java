/*
 * Wraps the inflated activity_forget_pwd layout with typed references to its LinearLayout root and
 * fourteen children. Those children are six TextViews, four EditTexts, two ImageViews, a Button
 * and a TitleBar. Both inflate overloads end in bind, which resolves each child by id and
 * constructs the binding only when all fourteen were found. The fields are final and set once, so
 * the binding mirrors the view tree as inflated. Field types come from bind's casts, so accountTv
 * and passTv are EditTexts even though getVerificationCodeTv is a TextView.
 */
package com.quavoto.smartlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityForgetPwdBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot(); bind's cast requires the layout root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountHintTv;

  @NonNull
  public final EditText accountTv;

  @NonNull
  public final ImageView eyeAgainImg;

  @NonNull
  public final ImageView eyeImg;

  @NonNull
  public final TextView getVerificationCodeTv;

  @NonNull
  public final EditText passAgainTv;

  @NonNull
  public final EditText passTv;

  @NonNull
  public final TextView pwdAgainHintTv;

  @NonNull
  public final TextView pwdHintTv;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPwdDes;

  @NonNull
  public final EditText verifyEt;

  @NonNull
  public final TextView verifyHintTv;

  /**
   * Only bind calls this, after every one of the fourteen views has passed a null check.
   */
  private ActivityForgetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountHintTv, @NonNull EditText accountTv,
      @NonNull ImageView eyeAgainImg, @NonNull ImageView eyeImg,
      @NonNull TextView getVerificationCodeTv, @NonNull EditText passAgainTv,
      @NonNull EditText passTv, @NonNull TextView pwdAgainHintTv, @NonNull TextView pwdHintTv,
      @NonNull Button registerBtn, @NonNull TitleBar titleBar, @NonNull TextView tvPwdDes,
      @NonNull EditText verifyEt, @NonNull TextView verifyHintTv) {
    this.rootView = rootView;
    this.accountHintTv = accountHintTv;
    this.accountTv = accountTv;
    this.eyeAgainImg = eyeAgainImg;
    this.eyeImg = eyeImg;
    this.getVerificationCodeTv = getVerificationCodeTv;
    this.passAgainTv = passAgainTv;
    this.passTv = passTv;
    this.pwdAgainHintTv = pwdAgainHintTv;
    this.pwdHintTv = pwdHintTv;
    this.registerBtn = registerBtn;
    this.titleBar = titleBar;
    this.tvPwdDes = tvPwdDes;
    this.verifyEt = verifyEt;
    this.verifyHintTv = verifyHintTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied as LayoutParams until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so this returns the layout root that bind searches; with true
    // the inflater would return the parent. Manual attaching below needs a non-null parent, or it
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Fourteen lookups share one exit path. Whichever view is missing first leaves its id in id,
    // so if eyeImg and verifyEt are both absent, eyeImg is named because it is checked fourth.
    missingId: {
      id = R.id.accountHintTv;
      TextView accountHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountHintTv == null) {
        break missingId;
      }

      id = R.id.accountTv;
      // Cast to EditText; if the layout declares another view type under this id, a
      // ClassCastException is thrown here rather than the missing-view error.
      EditText accountTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.eyeAgainImg;
      ImageView eyeAgainImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eyeAgainImg == null) {
        break missingId;
      }

      id = R.id.eyeImg;
      ImageView eyeImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eyeImg == null) {
        break missingId;
      }

      id = R.id.getVerificationCodeTv;
      TextView getVerificationCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getVerificationCodeTv == null) {
        break missingId;
      }

      id = R.id.passAgainTv;
      EditText passAgainTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passAgainTv == null) {
        break missingId;
      }

      id = R.id.passTv;
      EditText passTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passTv == null) {
        break missingId;
      }

      id = R.id.pwdAgainHintTv;
      TextView pwdAgainHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pwdAgainHintTv == null) {
        break missingId;
      }

      id = R.id.pwdHintTv;
      TextView pwdHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pwdHintTv == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      Button registerBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The underscored id tv_pwd_des maps to the camelCase field tvPwdDes.
      id = R.id.tv_pwd_des;
      TextView tvPwdDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwdDes == null) {
        break missingId;
      }

      id = R.id.verifyEt;
      EditText verifyEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (verifyEt == null) {
        break missingId;
      }

      id = R.id.verifyHintTv;
      TextView verifyHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyHintTv == null) {
        break missingId;
      }

      // Runs only after all fourteen views were found. A root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new ActivityForgetPwdBinding((LinearLayout) rootView, accountHintTv, accountTv,
          eyeAgainImg, eyeImg, getVerificationCodeTv, passAgainTv, passTv, pwdAgainHintTv,
          pwdHintTv, registerBtn, titleBar, tvPwdDes, verifyEt, verifyHintTv);
    }
    // getResourceName gives the readable resource name of the failed id, which goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
