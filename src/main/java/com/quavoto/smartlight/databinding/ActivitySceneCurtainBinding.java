/*
 * Holds direct references to every view in the curtain scene layout: a LinearLayout root with five
 * RadioButtons, six LinearLayouts, a TitleBar and six TextViews. A caller either inflates the
 * layout through one of the two inflate methods, which pass the new view tree to bind, or calls
 * bind on a tree it already has. bind looks up each child id in a fixed order. It either returns
 * an instance with every field filled or throws at the first id it cannot find, so an instance
 * never holds a null view.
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


public final class ActivitySceneCurtainBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to LinearLayout; getRoot returns it so the caller
   * can place the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton ivCloseStatus;

  @NonNull
  public final RadioButton ivOpenCloseStopStatus;

  @NonNull
  public final RadioButton ivOpenPositionStatus;

  @NonNull
  public final RadioButton ivOpenStatus;

  @NonNull
  public final RadioButton ivStopStatus;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final LinearLayout llOpenCloseStop;

  @NonNull
  public final LinearLayout llOpenPositionSet;

  @NonNull
  public final LinearLayout llOpenPositionTxt;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCloseTxt;

  @NonNull
  public final TextView tvOpenCloseStopTxt;

  @NonNull
  public final TextView tvOpenPostion;

  @NonNull
  public final TextView tvOpenPostionTxt;

  @NonNull
  public final TextView tvOpenTxt;

  @NonNull
  public final TextView tvStopTxt;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivitySceneCurtainBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton ivCloseStatus, @NonNull RadioButton ivOpenCloseStopStatus,
      @NonNull RadioButton ivOpenPositionStatus, @NonNull RadioButton ivOpenStatus,
      @NonNull RadioButton ivStopStatus, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llOpen, @NonNull LinearLayout llOpenCloseStop,
      @NonNull LinearLayout llOpenPositionSet, @NonNull LinearLayout llOpenPositionTxt,
      @NonNull LinearLayout llStop, @NonNull TitleBar titleBar, @NonNull TextView tvCloseTxt,
      @NonNull TextView tvOpenCloseStopTxt, @NonNull TextView tvOpenPostion,
      @NonNull TextView tvOpenPostionTxt, @NonNull TextView tvOpenTxt, @NonNull TextView tvStopTxt) {
    this.rootView = rootView;
    this.ivCloseStatus = ivCloseStatus;
    this.ivOpenCloseStopStatus = ivOpenCloseStopStatus;
    this.ivOpenPositionStatus = ivOpenPositionStatus;
    this.ivOpenStatus = ivOpenStatus;
    this.ivStopStatus = ivStopStatus;
    this.llClose = llClose;
    this.llOpen = llOpen;
    this.llOpenCloseStop = llOpenCloseStop;
    this.llOpenPositionSet = llOpenPositionSet;
    this.llOpenPositionTxt = llOpenPositionTxt;
    this.llStop = llStop;
    this.titleBar = titleBar;
    this.tvCloseTxt = tvCloseTxt;
    this.tvOpenCloseStopTxt = tvOpenCloseStopTxt;
    this.tvOpenPostion = tvOpenPostion;
    this.tvOpenPostionTxt = tvOpenPostionTxt;
    this.tvOpenTxt = tvOpenTxt;
    this.tvStopTxt = tvStopTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes have no container to resolve
    // against, and the tree stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, and attachToRoot is always false here.
    // Because of that, inflate returns the layout's own root rather than the parent, which is what
    // bind needs; when attaching is asked for, the explicit addView below does it.
    View root = inflater.inflate(R.layout.activity_scene_curtain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child view makes bind throw, so a layout that has lost one of the required ids
    // fails here, at inflation time.
    return bind(root);
  }

  @NonNull
  public static ActivitySceneCurtainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The only way out of this block without a break is the return at its end, so the code after
    // the block runs only when a lookup failed.
    missingId: {
      id = R.id.iv_close_status;
      // If a view with this id exists but is not a RadioButton, the cast throws
      // ClassCastException. A null result, meaning no such view under rootView, passes the cast
      // and is caught by the test below.
      RadioButton ivCloseStatus = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseStatus == null) {
        break missingId;
      }

      id = R.id.iv_open_close_stop_status;
      RadioButton ivOpenCloseStopStatus = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ivOpenCloseStopStatus == null) {
        break missingId;
      }

      id = R.id.iv_open_position_status;
      RadioButton ivOpenPositionStatus = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ivOpenPositionStatus == null) {
        break missingId;
      }

      id = R.id.iv_open_status;
      RadioButton ivOpenStatus = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ivOpenStatus == null) {
        break missingId;
      }

      id = R.id.iv_stop_status;
      RadioButton ivStopStatus = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ivStopStatus == null) {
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

      id = R.id.ll_open_close_stop;
      LinearLayout llOpenCloseStop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOpenCloseStop == null) {
        break missingId;
      }

      id = R.id.ll_open_position_set;
      LinearLayout llOpenPositionSet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOpenPositionSet == null) {
        break missingId;
      }

      id = R.id.ll_open_position_txt;
      LinearLayout llOpenPositionTxt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOpenPositionTxt == null) {
        break missingId;
      }

      id = R.id.ll_stop;
      LinearLayout llStop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStop == null) {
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

      id = R.id.tv_open_close_stop_txt;
      TextView tvOpenCloseStopTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCloseStopTxt == null) {
        break missingId;
      }

      id = R.id.tv_open_postion;
      TextView tvOpenPostion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPostion == null) {
        break missingId;
      }

      id = R.id.tv_open_postion_txt;
      TextView tvOpenPostionTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPostionTxt == null) {
        break missingId;
      }

      id = R.id.tv_open_txt;
      TextView tvOpenTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTxt == null) {
        break missingId;
      }

      id = R.id.tv_stop_txt;
      TextView tvStopTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStopTxt == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views. The root is cast to LinearLayout,
      // so binding a tree whose root is another view type throws ClassCastException here.
      return new ActivitySceneCurtainBinding((LinearLayout) rootView, ivCloseStatus,
          ivOpenCloseStopStatus, ivOpenPositionStatus, ivOpenStatus, ivStopStatus, llClose, llOpen,
          llOpenCloseStop, llOpenPositionSet, llOpenPositionTxt, llStop, titleBar, tvCloseTxt,
          tvOpenCloseStopTxt, tvOpenPostion, tvOpenPostionTxt, tvOpenTxt, tvStopTxt);
    }
    // Example: if iv_close_status is found but iv_open_close_stop_status is not, id still holds
    // R.id.iv_open_close_stop_status. getResourceName turns it into a name ending in
    // "id/iv_open_close_stop_status", and the message reports that view. Later ids in the sequence
    // are never checked, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
