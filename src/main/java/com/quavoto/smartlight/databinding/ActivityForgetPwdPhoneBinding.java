/*
 * Binds the views of the activity_forget_pwd_phone layout to typed fields, so callers reach each
 * view without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated tree straight to bind.
 * bind resolves eighteen child views by id and stops at the first absent one, throwing with its
 * resource name. Otherwise it hands all eighteen to the private constructor, which stores them in
 * final fields that never change afterwards.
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
import android.widget.TextView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityForgetPwdPhoneBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot; it is typed
   * LinearLayout because bind casts the root to that class.
   */
  private final LinearLayout rootView;

  public final TextView areaHintTv;

  public final TextView areaTv;

  public final ImageView eyeAgainImg;

  public final ImageView eyeImg;

  public final TextView forgetEmailPwdTv;

  /**
   * Declared as a TextView rather than a Button, so bind accepts any TextView subclass that
   * carries this id.
   */
  public final TextView getVerificationBtn;

  public final EditText passAgainTv;

  public final EditText passTv;

  public final EditText phoneEt;

  public final TextView phoneHintTv;

  public final TextView phoneTv;

  public final TextView pwdAgainHintTv;

  public final TextView pwdHintTv;

  public final Button registerBtn;

  public final TitleBar titleBar;

  public final TextView tvPwdDes;

  public final TextView verifyHintTv;

  public final EditText verifyTv;

  /**
   * Only bind calls this constructor, and only after every argument has been checked non-null, so
   * no field of a finished binding is null.
   */
  private ActivityForgetPwdPhoneBinding(LinearLayout rootView, TextView areaHintTv, TextView areaTv,
      ImageView eyeAgainImg, ImageView eyeImg, TextView forgetEmailPwdTv,
      TextView getVerificationBtn, EditText passAgainTv, EditText passTv, EditText phoneEt,
      TextView phoneHintTv, TextView phoneTv, TextView pwdAgainHintTv, TextView pwdHintTv,
      Button registerBtn, TitleBar titleBar, TextView tvPwdDes, TextView verifyHintTv,
      EditText verifyTv) {
    this.rootView = rootView;
    this.areaHintTv = areaHintTv;
    this.areaTv = areaTv;
    this.eyeAgainImg = eyeAgainImg;
    this.eyeImg = eyeImg;
    this.forgetEmailPwdTv = forgetEmailPwdTv;
    this.getVerificationBtn = getVerificationBtn;
    this.passAgainTv = passAgainTv;
    this.passTv = passTv;
    this.phoneEt = phoneEt;
    this.phoneHintTv = phoneHintTv;
    this.phoneTv = phoneTv;
    this.pwdAgainHintTv = pwdAgainHintTv;
    this.pwdHintTv = pwdHintTv;
    this.registerBtn = registerBtn;
    this.titleBar = titleBar;
    this.tvPwdDes = tvPwdDes;
    this.verifyHintTv = verifyHintTv;
    this.verifyTv = verifyTv;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * casting.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater turns none of the root's layout_ attributes into layout
   * parameters; those are settled later by whatever container the root is added to.
   */
  public static ActivityForgetPwdPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityForgetPwdPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters that suit parent while
    // deferring the attach to the next step; parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_forget_pwd_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child still throws even though the root
    // has already been added to parent.
    return bind(root);
  }

  public static ActivityForgetPwdPhoneBinding bind(View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // The labeled block is a single exit: each failed check breaks out with id still holding the
    // id that failed, and only a complete set of lookups reaches the return inside.
    missingId: {
      id = R.id.areaHintTv;
      // findChildViewById searches below the root, not the root itself; the result type is
      // inferred from the local, so a view of another class under this id raises
      // ClassCastException rather than yielding null.
      TextView areaHintTv = ViewBindings.findChildViewById(rootView, id);
      if (areaHintTv == null) {
        break missingId;
      }

      id = R.id.areaTv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.eyeAgainImg;
      ImageView eyeAgainImg = ViewBindings.findChildViewById(rootView, id);
      if (eyeAgainImg == null) {
        break missingId;
      }

      id = R.id.eyeImg;
      ImageView eyeImg = ViewBindings.findChildViewById(rootView, id);
      if (eyeImg == null) {
        break missingId;
      }

      id = R.id.forgetEmailPwdTv;
      TextView forgetEmailPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetEmailPwdTv == null) {
        break missingId;
      }

      id = R.id.getVerificationBtn;
      TextView getVerificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (getVerificationBtn == null) {
        break missingId;
      }

      id = R.id.passAgainTv;
      EditText passAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (passAgainTv == null) {
        break missingId;
      }

      id = R.id.passTv;
      EditText passTv = ViewBindings.findChildViewById(rootView, id);
      if (passTv == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phoneHintTv;
      TextView phoneHintTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneHintTv == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.pwdAgainHintTv;
      TextView pwdAgainHintTv = ViewBindings.findChildViewById(rootView, id);
      if (pwdAgainHintTv == null) {
        break missingId;
      }

      id = R.id.pwdHintTv;
      TextView pwdHintTv = ViewBindings.findChildViewById(rootView, id);
      if (pwdHintTv == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_pwd_des;
      TextView tvPwdDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdDes == null) {
        break missingId;
      }

      id = R.id.verifyHintTv;
      TextView verifyHintTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyHintTv == null) {
        break missingId;
      }

      id = R.id.verifyTv;
      EditText verifyTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; binding any other view
      // type throws ClassCastException here.
      return new ActivityForgetPwdPhoneBinding((LinearLayout) rootView, areaHintTv, areaTv,
          eyeAgainImg, eyeImg, forgetEmailPwdTv, getVerificationBtn, passAgainTv, passTv, phoneEt,
          phoneHintTv, phoneTv, pwdAgainHintTv, pwdHintTv, registerBtn, titleBar, tvPwdDes,
          verifyHintTv, verifyTv);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry form, and
    // when several views are missing the earliest in check order is named, e.g. with both phoneEt
    // and verifyTv absent the message names phoneEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
