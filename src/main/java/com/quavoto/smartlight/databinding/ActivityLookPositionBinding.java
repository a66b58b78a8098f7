/*
 * Binds the activity_look_position layout's eight required children (four buttons, an image, a
 * title bar and two text fields) to final public fields. Both inflate methods create the layout
 * and finish in bind, which also accepts a root inflated elsewhere. bind checks each id in turn
 * and constructs the object only when every lookup returns a view. Otherwise it throws with the
 * first missing id's resource name.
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


public final class ActivityLookPositionBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to that type; a root of another class fails
   * the cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final Button previewBtn;

  @NonNull
  public final Button selectWifiBtn;

  @NonNull
  public final ImageView showImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText wifiNameEt;

  @NonNull
  public final EditText wifiPwdEt;

  /**
   * Its only caller is bind, which passes views that have already been checked as non-null, so no
   * public field is ever null.
   */
  private ActivityLookPositionBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull Button previewBtn, @NonNull Button selectWifiBtn,
      @NonNull ImageView showImage, @NonNull TitleBar titleBar, @NonNull EditText wifiNameEt,
      @NonNull EditText wifiPwdEt) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.previewBtn = previewBtn;
    this.selectWifiBtn = selectWifiBtn;
    this.showImage = showImage;
    this.titleBar = titleBar;
    this.wifiNameEt = wifiNameEt;
    this.wifiPwdEt = wifiPwdEt;
  }

  /**
   * Returns the concrete LinearLayout type instead of View, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityLookPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which bind
    // needs; the parent only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_look_position, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup casts to the declared type, so a view with the right id but another class throws
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ActivityLookPositionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // This order decides which id is reported: if both btnLeft and wifiPwdEt were missing, the
      // error would name btnLeft.
      id = R.id.btnLeft;
      Button btnLeft = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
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

      // Reached only after all eight checks pass; the root cast to LinearLayout is unchecked.
      return new ActivityLookPositionBinding((LinearLayout) rootView, btnLeft, btnRight, previewBtn,
          selectWifiBtn, showImage, titleBar, wifiNameEt, wifiPwdEt);
    }
    // id still holds the value set just before the failed lookup, so the message names that view,
    // for example one ending in id/wifiNameEt if only that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
