/*
 * Binds the activity_login layout's fourteen required child views to typed public fields, so
 * callers read them directly instead of searching by id. Callers either inflate the layout through
 * an inflate method, which always ends in bind, or pass an existing root straight to bind. bind
 * looks up the children in a fixed order and casts each one to its widget type. It builds the
 * object only when every lookup succeeds; otherwise it throws, naming the first missing id. All
 * fields are final, so the object keeps the views found at bind time.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out only through getRoot; bind casts the root to
   * RelativeLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountHintTv;

  @NonNull
  public final EditText accountTv;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final ImageView eyeImg;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final EditText passTv;

  @NonNull
  public final TextView pwdHintTv;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final TextView resetPwdTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Private, so instances come only from bind, which passes each view after confirming it is not
   * null; the arguments follow the same order as the fields.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountHintTv,
      @NonNull EditText accountTv, @NonNull CheckBox checkbox, @NonNull ImageView deleteImg,
      @NonNull ImageView eyeImg, @NonNull LinearLayout llPrivacyPolicy, @NonNull Button loginBtn,
      @NonNull ImageView logoIv, @NonNull EditText passTv, @NonNull TextView pwdHintTv,
      @NonNull TextView registerTv, @NonNull TextView resetPwdTv, @NonNull TitleBar titleBar,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.accountHintTv = accountHintTv;
    this.accountTv = accountTv;
    this.checkbox = checkbox;
    this.deleteImg = deleteImg;
    this.eyeImg = eyeImg;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.loginBtn = loginBtn;
    this.logoIv = logoIv;
    this.passTv = passTv;
    this.pwdHintTv = pwdHintTv;
    this.registerTv = registerTv;
    this.resetPwdTv = resetPwdTv;
    this.titleBar = titleBar;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout_* attributes therefore get no
   * container to resolve against, and the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lets the inflater build layout parameters for the root; attaching is done by
   * hand afterwards. Passing attachToParent true with a null parent fails at parent.addView with
   * NullPointerException.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent, which is what bind needs as rootView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Also works for a view that was inflated elsewhere with this layout. Each child is cast to its
   * expected type, so an id that belongs to a different widget class throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    // id always holds the last id tried, so after a break it names exactly the view whose lookup
    // returned null.
    missingId: {
      // Because lookups run in this order, only the earliest missing view is reported when several
      // are absent; if accountHintTv and loginBtn were both gone, the message names accountHintTv.
      id = R.id.accountHintTv;
      TextView accountHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountHintTv == null) {
        break missingId;
      }

      id = R.id.accountTv;
      EditText accountTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.deleteImg;
      ImageView deleteImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.eyeImg;
      ImageView eyeImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eyeImg == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      LinearLayout llPrivacyPolicy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.passTv;
      EditText passTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passTv == null) {
        break missingId;
      }

      id = R.id.pwdHintTv;
      TextView pwdHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pwdHintTv == null) {
        break missingId;
      }

      id = R.id.registerTv;
      TextView registerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.resetPwdTv;
      TextView resetPwdTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resetPwdTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the root cast is unchecked and
      // throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, accountHintTv, accountTv,
          checkbox, deleteImg, eyeImg, llPrivacyPolicy, loginBtn, logoIv, passTv, pwdHintTv,
          registerTv, resetPwdTv, titleBar, tvPrivacyPolicy);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // one ending in id/loginBtn when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException carrying the resource name, so a handler
    // catching other exception types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
