/*
 * Gives typed access to the activity_scene_socket layout. It pairs an open row and a close row,
 * each with a RadioButton, a LinearLayout and a TextView, under a TitleBar. The inflate methods
 * build the tree and call bind. bind finds all seven children in a fixed order and either returns
 * the binding or throws, naming the first missing ID.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneSocketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RadioButton despite the iv prefix; bind casts to RadioButton, so the layout element
   * must be one or a subclass.
   */
  @NonNull
  public final RadioButton ivCloseStatus;

  @NonNull
  public final RadioButton ivOpenStatus;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCloseTxt;

  @NonNull
  public final TextView tvOpenTxt;

  /**
   * Private, so instances come only from bind once all seven views have been found.
   */
  private ActivitySceneSocketBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton ivCloseStatus, @NonNull RadioButton ivOpenStatus,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llOpen, @NonNull TitleBar titleBar,
      @NonNull TextView tvCloseTxt, @NonNull TextView tvOpenTxt) {
    this.rootView = rootView;
    this.ivCloseStatus = ivCloseStatus;
    this.ivOpenStatus = ivOpenStatus;
    this.llClose = llClose;
    this.llOpen = llOpen;
    this.titleBar = titleBar;
    this.tvCloseTxt = tvCloseTxt;
    this.tvOpenTxt = tvOpenTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneSocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneSocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done separately by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_scene_socket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneSocketBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here to the exception, leaving id as the ID that failed; for
    // example, a missing ll_open leaves id equal to R.id.ll_open even though the four views before
    // it were found.
    missingId: {
      id = R.id.iv_close_status;
      RadioButton ivCloseStatus = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseStatus == null) {
        break missingId;
      }

      id = R.id.iv_open_status;
      RadioButton ivOpenStatus = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ivOpenStatus == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_close_txt;
      TextView tvCloseTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTxt == null) {
        break missingId;
      }

      id = R.id.tv_open_txt;
      TextView tvOpenTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTxt == null) {
        break missingId;
      }

      // Only reached after all seven lookups; the root is cast to LinearLayout rather than
      // searched.
      return new ActivitySceneSocketBinding((LinearLayout) rootView, ivCloseStatus, ivOpenStatus,
          llClose, llOpen, titleBar, tvCloseTxt, tvOpenTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
