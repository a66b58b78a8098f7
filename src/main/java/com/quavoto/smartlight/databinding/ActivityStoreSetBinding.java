/*
 * Wraps the activity_store_set layout, whose root is a RelativeLayout, in an object with eleven
 * typed child references: text views, a button, an edit field, nested LinearLayouts, a title bar
 * and a swipeable list. inflate creates the view tree and passes its root to bind. bind searches
 * for each child in field order and either returns a filled binding or throws on the first one
 * absent. The constructor is private and called only from bind, so every instance has all eleven
 * views. Two IDs are written in snake case in the layout and appear in camel case as fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityStoreSetBinding implements ViewBinding {
  /**
   * Top of the tree; getRoot returns it as a RelativeLayout rather than a plain View.
   */
  private final RelativeLayout rootView;

  public final TextView addMemberCodeTv;

  public final Button confirmBtn;

  /**
   * Backed by the resource ID ll_business_time, not llBusinessTime, so searches for the layout
   * element must use the snake case name.
   */
  public final LinearLayout llBusinessTime;

  /**
   * Uses SwipeRecyclerView from the yanzhenjie library, so the layout element must be that class
   * for the cast in bind.
   */
  public final SwipeRecyclerView meshUserRecyclerView;

  public final TextView rightPermissionTv;

  /**
   * An EditText, so the layout element must be editable text for the cast in bind to pass.
   */
  public final EditText storeNameEt;

  public final LinearLayout storeNameLayout;

  public final TextView storeProcessTv;

  public final TitleBar titleBar;

  public final LinearLayout titleLi;

  /**
   * Backed by the resource ID tv_business_time; the field name differs from the ID in case style
   * only.
   */
  public final TextView tvBusinessTime;

  private ActivityStoreSetBinding(RelativeLayout rootView,
      TextView addMemberCodeTv, Button confirmBtn,
      LinearLayout llBusinessTime, SwipeRecyclerView meshUserRecyclerView,
      TextView rightPermissionTv, EditText storeNameEt,
      LinearLayout storeNameLayout, TextView storeProcessTv,
      TitleBar titleBar, LinearLayout titleLi, TextView tvBusinessTime) {
    this.rootView = rootView;
    this.addMemberCodeTv = addMemberCodeTv;
    this.confirmBtn = confirmBtn;
    this.llBusinessTime = llBusinessTime;
    this.meshUserRecyclerView = meshUserRecyclerView;
    this.rightPermissionTv = rightPermissionTv;
    this.storeNameEt = storeNameEt;
    this.storeNameLayout = storeNameLayout;
    this.storeProcessTv = storeProcessTv;
    this.titleBar = titleBar;
    this.titleLi = titleLi;
    this.tvBusinessTime = tvBusinessTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityStoreSetBinding inflate(LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching; the caller must place the
    // returned root.
    return inflate(inflater, null, false);
  }

  public static ActivityStoreSetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; it does not receive the view yet.
    View root = inflater.inflate(R.layout.activity_store_set, parent, false);
    // addView on a null parent throws a NullPointerException, so a parent is required when this
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStoreSetBinding bind(View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Eleven checks run in order; with, say, both confirmBtn and titleLi missing, confirmBtn is
    // the one named because it is checked first.
    missingId: {
      id = R.id.addMemberCodeTv;
      TextView addMemberCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addMemberCodeTv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // The snake case ID is looked up here and its result is stored under the camel case field
      // name.
      id = R.id.ll_business_time;
      LinearLayout llBusinessTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBusinessTime == null) {
        break missingId;
      }

      id = R.id.meshUserRecyclerView;
      SwipeRecyclerView meshUserRecyclerView = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (meshUserRecyclerView == null) {
        break missingId;
      }

      id = R.id.rightPermissionTv;
      TextView rightPermissionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightPermissionTv == null) {
        break missingId;
      }

      id = R.id.storeNameEt;
      EditText storeNameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (storeNameEt == null) {
        break missingId;
      }

      id = R.id.storeNameLayout;
      LinearLayout storeNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (storeNameLayout == null) {
        break missingId;
      }

      id = R.id.storeProcessTv;
      TextView storeProcessTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeProcessTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleLi;
      LinearLayout titleLi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLi == null) {
        break missingId;
      }

      // The second snake case ID; a missing view here is reported by that snake case resource
      // name.
      id = R.id.tv_business_time;
      TextView tvBusinessTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after all
      // children were found.
      return new ActivityStoreSetBinding((RelativeLayout) rootView, addMemberCodeTv, confirmBtn,
          llBusinessTime, meshUserRecyclerView, rightPermissionTv, storeNameEt, storeNameLayout,
          storeProcessTv, titleBar, titleLi, tvBusinessTime);
    }
    // id holds the ID of the lookup that failed, and getResourceName turns it into readable text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
