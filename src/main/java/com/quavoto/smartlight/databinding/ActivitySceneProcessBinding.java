/*
 * Holds typed references to the fifteen views of the activity_scene_process layout, whose root is
 * a LinearLayout, so callers can reach them without repeated lookups. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated tree to bind. Both
 * paths end in bind, which looks up every required child and calls the private constructor only
 * when all of them are present. All fields are final and set once, and getRoot returns the root of
 * the tree. A missing view shows up at once as a NullPointerException naming the first absent ID,
 * not as a null field later.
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


/** ActivitySceneProcess binding wrapper. */
public final class ActivitySceneProcessBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and reached only through getRoot, which narrows
   * the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addDeviceTv;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final TextView createStoreTv;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final SwipeRecyclerView meshUserRecyclerView;

  @NonNull
  public final TextView previewTv;

  @NonNull
  public final RelativeLayout rlAuto;

  @NonNull
  public final RelativeLayout rlCloseLightSetting;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final EditText sceneNameEt;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast it themselves.
   */
  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvCloseLightSetting;

  @NonNull
  public final TextView tvCloseLightTime;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter;
   * every field is therefore non-null for the object's whole life.
   */
  private ActivitySceneProcessBinding(@NonNull LinearLayout rootView, @NonNull TextView addDeviceTv,
      @NonNull ImageView copyIv, @NonNull TextView createStoreTv, @NonNull Button finishBtn,
      @NonNull SwipeRecyclerView meshUserRecyclerView, @NonNull TextView previewTv,
      @NonNull RelativeLayout rlAuto, @NonNull RelativeLayout rlCloseLightSetting,
      @NonNull RelativeLayout rlScan, @NonNull EditText sceneNameEt,
      @NonNull View statusBarPlaceholder, @NonNull TitleBar titleBar, @NonNull TextView tvAuto,
      @NonNull TextView tvCloseLightSetting, @NonNull TextView tvCloseLightTime) {
    this.rootView = rootView;
    this.addDeviceTv = addDeviceTv;
    this.copyIv = copyIv;
    this.createStoreTv = createStoreTv;
    this.finishBtn = finishBtn;
    this.meshUserRecyclerView = meshUserRecyclerView;
    this.previewTv = previewTv;
    this.rlAuto = rlAuto;
    this.rlCloseLightSetting = rlCloseLightSetting;
    this.rlScan = rlScan;
    this.sceneNameEt = sceneNameEt;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.titleBar = titleBar;
    this.tvAuto = tvAuto;
    this.tvCloseLightSetting = tvCloseLightSetting;
    this.tvCloseLightTime = tvCloseLightTime;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. The parent, if given,
    // only supplies layout params, and the explicit addView below does the attaching. This way the
    // layout's own root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_scene_process, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a non-null parent is required in that case;
      // the one-argument inflate never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneProcessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Each lookup stores its ID in id before
    // searching, so a break leaves id naming the view that was not found, and only a full run
    // reaches the return inside the block.
    missingId: {
      id = R.id.addDeviceTv;
      // The cast throws ClassCastException if the view with this ID has another type; the null
      // check below handles only a view that is absent.
      TextView addDeviceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addDeviceTv == null) {
        break missingId;
      }

      id = R.id.copyIv;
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

      id = R.id.rl_auto;
      RelativeLayout rlAuto = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAuto == null) {
        break missingId;
      }

      id = R.id.rl_close_light_setting;
      RelativeLayout rlCloseLightSetting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCloseLightSetting == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.sceneNameEt;
      EditText sceneNameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (sceneNameEt == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      TextView tvAuto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_close_light_setting;
      TextView tvCloseLightSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseLightSetting == null) {
        break missingId;
      }

      id = R.id.tv_close_light_time;
      TextView tvCloseLightTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseLightTime == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a LinearLayout; any other root type
      // throws ClassCastException here, after all children were found.
      return new ActivitySceneProcessBinding((LinearLayout) rootView, addDeviceTv, copyIv,
          createStoreTv, finishBtn, meshUserRecyclerView, previewTv, rlAuto, rlCloseLightSetting,
          rlScan, sceneNameEt, statusBarPlaceholder, titleBar, tvAuto, tvCloseLightSetting,
          tvCloseLightTime);
    }
    // Example: if addDeviceTv is found but copyIv is not, the break happens with id equal to
    // R.id.copyIv. getResourceName turns that into a name of the form package:id/copyIv, and the
    // message reports only this first missing view even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
