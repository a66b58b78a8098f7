/*
 * Binds the views of the activity_radar_scene_process layout to typed fields, so callers can reach
 * them without their own findViewById calls. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind resolves twelve child views by ID in a fixed order. Only when all twelve are found
 * does it call the private constructor, so every field of a returned instance is non-null. The
 * first absent view stops the chain with an exception that names its ID.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


/**
 * Holds one final reference per view. The constructor is private, so instances only come from
 * bind.
 */
public final class ActivityRadarSceneProcessBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, returned by getRoot. bind casts it to RelativeLayout, so
   * a root of another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final TextView createStoreTv;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final LinearLayout llActionTime;

  @NonNull
  public final SwipeRecyclerView meshUserRecyclerView;

  @NonNull
  public final TextView previewTv;

  @NonNull
  public final SwipeRecyclerView rcvCondition;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final EditText sceneNameEt;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvActionTime;

  private ActivityRadarSceneProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView copyIv, @NonNull TextView createStoreTv, @NonNull Button finishBtn,
      @NonNull LinearLayout llActionTime, @NonNull SwipeRecyclerView meshUserRecyclerView,
      @NonNull TextView previewTv, @NonNull SwipeRecyclerView rcvCondition,
      @NonNull RelativeLayout rlScan, @NonNull RelativeLayout rlTop, @NonNull EditText sceneNameEt,
      @NonNull TitleBar titleBar, @NonNull TextView tvActionTime) {
    this.rootView = rootView;
    this.copyIv = copyIv;
    this.createStoreTv = createStoreTv;
    this.finishBtn = finishBtn;
    this.llActionTime = llActionTime;
    this.meshUserRecyclerView = meshUserRecyclerView;
    this.previewTv = previewTv;
    this.rcvCondition = rcvCondition;
    this.rlScan = rlScan;
    this.rlTop = rlTop;
    this.sceneNameEt = sceneNameEt;
    this.titleBar = titleBar;
    this.tvActionTime = tvActionTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarSceneProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarSceneProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned View is the layout root itself
    // and can go to bind. A given parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.activity_radar_scene_process, parent, false);
    // Passing true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarSceneProcessBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first view
    // that was not found. For example, if copyIv and createStoreTv are found but finishBtn is not,
    // id holds R.id.finishBtn when control reaches the throw.
    missingId: {
      id = R.id.copyIv;
      // The cast assumes the view carrying this ID is an ImageView. A view of another type raises
      // ClassCastException rather than the missing-ID error.
      ImageView copyIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.createStoreTv;
      TextView createStoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createStoreTv == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      Button finishBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.ll_action_time;
      LinearLayout llActionTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llActionTime == null) {
        break missingId;
      }

      id = R.id.meshUserRecyclerView;
      SwipeRecyclerView meshUserRecyclerView = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (meshUserRecyclerView == null) {
        break missingId;
      }

      id = R.id.previewTv;
      TextView previewTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewTv == null) {
        break missingId;
      }

      id = R.id.rcv_condition;
      SwipeRecyclerView rcvCondition = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvCondition == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sceneNameEt;
      EditText sceneNameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (sceneNameEt == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_action_time;
      TextView tvActionTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActionTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded. The root is cast rather than searched
      // for, because it is the container the IDs are looked up in.
      return new ActivityRadarSceneProcessBinding((RelativeLayout) rootView, copyIv, createStoreTv,
          finishBtn, llActionTime, meshUserRecyclerView, previewTv, rcvCondition, rlScan, rlTop,
          sceneNameEt, titleBar, tvActionTime);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
