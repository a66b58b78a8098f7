/*
 * Binds the activity_create_store layout, rooted in a LinearLayout, to five typed views, among
 * them a Button, an EditText and a TitleBar. The inflate overloads inflate the layout without
 * attaching, optionally add the root to a parent, and delegate to bind. bind resolves every id in
 * order and constructs the binding only when all five are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityCreateStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  /**
   * Bound from the snake-case id ll_business_time, unlike confirmBtn and storeNameEt, whose ids
   * match their field names.
   */
  @NonNull
  public final LinearLayout llBusinessTime;

  @NonNull
  public final EditText storeNameEt;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Likewise bound from the snake-case id tv_business_time.
   */
  @NonNull
  public final TextView tvBusinessTime;

  private ActivityCreateStoreBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmBtn, @NonNull LinearLayout llBusinessTime,
      @NonNull EditText storeNameEt, @NonNull TitleBar titleBar,
      @NonNull TextView tvBusinessTime) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.llBusinessTime = llBusinessTime;
    this.storeNameEt = storeNameEt;
    this.titleBar = titleBar;
    this.tvBusinessTime = tvBusinessTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation, and the root is attached separately.
   * Because bind runs after attaching, a missing view throws with the root already inside parent.
   */
  @NonNull
  public static ActivityCreateStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The lookup order is confirmBtn, ll_business_time, storeNameEt, titleBar, then
      // tv_business_time, and it fixes which id the exception names: with storeNameEt and titleBar
      // both missing, it names storeNameEt.
      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.ll_business_time;
      LinearLayout llBusinessTime = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessTime == null) {
        break missingId;
      }

      id = R.id.storeNameEt;
      EditText storeNameEt = ViewBindings.findChildViewById(rootView, id);
      if (storeNameEt == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_business_time;
      TextView tvBusinessTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessTime == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCreateStoreBinding((LinearLayout) rootView, confirmBtn, llBusinessTime,
          storeNameEt, titleBar, tvBusinessTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
