/*
 * Holds typed references to the views of the constant-illuminance editing layout, so callers never
 * look them up by id themselves. Both inflate overloads build the view tree and pass it to bind,
 * which finds nine required child views by id and hands them to the private constructor. bind can
 * also be called directly on a tree that is already inflated. The root must be a RelativeLayout
 * and every listed view must exist, or bind throws before any binding object is created. All
 * references are final, so one binding stays tied to one view tree.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityEditConstantIlluminanceBinding implements ViewBinding {
/**
 * Kept private and exposed only through getRoot; typed as RelativeLayout because bind casts the
 * root to that type.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final TextView createStoreTv;

@NonNull
public final Button finishBtn;

@NonNull
public final LinearLayout llRepeat;

/**
 * Both recycler fields use the swipe-capable SwipeRecyclerView type, so the views at these ids
 * must be of that class or a subclass, or the cast in bind fails.
 */
@NonNull
public final SwipeRecyclerView meshUserRecyclerView;

@NonNull
public final SwipeRecyclerView rcvCondition;

@NonNull
public final RelativeLayout rlScan;

@NonNull
public final EditText sceneNameEt;

@NonNull
public final TitleBar titleBar;

@NonNull
public final TextView tvRepeat;

private ActivityEditConstantIlluminanceBinding(@NonNull RelativeLayout rootView,
    @NonNull TextView createStoreTv, @NonNull Button finishBtn, @NonNull LinearLayout llRepeat,
    @NonNull SwipeRecyclerView meshUserRecyclerView, @NonNull SwipeRecyclerView rcvCondition,
    @NonNull RelativeLayout rlScan, @NonNull EditText sceneNameEt, @NonNull TitleBar titleBar,
    @NonNull TextView tvRepeat) {
  this.rootView = rootView;
  this.createStoreTv = createStoreTv;
  this.finishBtn = finishBtn;
  this.llRepeat = llRepeat;
  this.meshUserRecyclerView = meshUserRecyclerView;
  this.rcvCondition = rcvCondition;
  this.rlScan = rlScan;
  this.sceneNameEt = sceneNameEt;
  this.titleBar = titleBar;
  this.tvRepeat = tvRepeat;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityEditConstantIlluminanceBinding inflate(
    @NonNull LayoutInflater inflater) {
  // With no parent, the root gets no layout params from a container and stays detached.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityEditConstantIlluminanceBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflation always passes false for attaching, so parent only supplies layout params. Attaching
  // is done separately below so that bind receives the layout root; inflate would return the
  // parent instead if it attached.
  View root = inflater.inflate(R.layout.activity_edit_constant_illuminance, parent, false);
  // When attachToParent is true, parent must be non-null, because addView is called on it.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityEditConstantIlluminanceBinding bind(@NonNull View rootView) {
  // Any missing view breaks out with its id for the error message.
  int id;
  missingId: {
    // Ids are checked in this fixed order, and id always holds the one being tried. If both
    // rl_scan and tv_repeat are missing, the break happens at rl_scan, so only rl_scan is named.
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

    id = R.id.ll_repeat;
    LinearLayout llRepeat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (llRepeat == null) {
      break missingId;
    }

    id = R.id.meshUserRecyclerView;
    SwipeRecyclerView meshUserRecyclerView = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (meshUserRecyclerView == null) {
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

    id = R.id.tv_repeat;
    TextView tvRepeat = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvRepeat == null) {
      break missingId;
    }

    // Reached only when all nine lookups succeed; the cast throws ClassCastException if the layout
    // root is not a RelativeLayout.
    return new ActivityEditConstantIlluminanceBinding((RelativeLayout) rootView, createStoreTv,
        finishBtn, llRepeat, meshUserRecyclerView, rcvCondition, rlScan, sceneNameEt, titleBar,
        tvRepeat);
  }
  // getResourceName turns the numeric id into a readable package:type/entry name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
