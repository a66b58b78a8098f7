/*
 * Binds the activity_update layout to typed references for three TextViews, a Button, a
 * RoundedImageView and the TitleBar under a LinearLayout root. Callers inflate through either
 * inflate method, which ends in bind, or call bind on an existing tree. bind resolves six children
 * in a fixed order and throws a NullPointerException naming the first missing id. A binding that
 * is returned therefore has all six fields non-null.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appDes;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final TextView appVersionTv;

  @NonNull
  public final Button checkUpdateBtn;

  /**
   * ivLogo is a RoundedImageView from the makeramen library. The view at iv_logo must be that
   * class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final TitleBar titleBar;

  private ActivityUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView appDes,
      @NonNull TextView appNameTv, @NonNull TextView appVersionTv,
      @NonNull Button checkUpdateBtn, @NonNull RoundedImageView ivLogo,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.appDes = appDes;
    this.appNameTv = appNameTv;
    this.appVersionTv = appVersionTv;
    this.checkUpdateBtn = checkUpdateBtn;
    this.ivLogo = ivLogo;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot create layout params, so layout_ attributes on the
    // root tag are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The flag decides the explicit addView, which
    // throws NullPointerException when the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id set.
    int id;
    missingId: {
      // Some field names differ from their ids: appDes comes from app_des and ivLogo from iv_logo.
      // Renaming an id in the layout means changing the constant used here.
      id = R.id.app_des;
      TextView appDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appDes == null) {
        break missingId;
      }

      id = R.id.appNameTv;
      TextView appNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.appVersionTv;
      TextView appVersionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersionTv == null) {
        break missingId;
      }

      id = R.id.checkUpdateBtn;
      Button checkUpdateBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateBtn == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RoundedImageView ivLogo = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The root cast comes last, so a missing
      // child is reported first.
      return new ActivityUpdateBinding((LinearLayout) rootView, appDes, appNameTv, appVersionTv,
          checkUpdateBtn, ivLogo, titleBar);
    }
    String missingId = "Missing required view with ID: ";
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
