/*
 * Holds typed references to the two child views of the shop control editing layout, a plain
 * RecyclerView and the title bar, under a LinearLayout root. The inflate overloads build the tree
 * and pass it to bind, which checks both ids and throws if either is absent.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityEditShopControlBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final RecyclerView rcv;

@NonNull
public final TitleBar titleBar;

private ActivityEditShopControlBinding(@NonNull LinearLayout rootView,
    @NonNull RecyclerView rcv, @NonNull TitleBar titleBar) {
  this.rootView = rootView;
  this.rcv = rcv;
  this.titleBar = titleBar;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityEditShopControlBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityEditShopControlBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflates without attaching, so the returned view is the layout root and parent only supplies
  // layout params. Attaching happens next and needs a non-null parent.
  View root = inflater.inflate(R.layout.activity_edit_shop_control, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityEditShopControlBinding bind(@NonNull View rootView) {
  // Any missing view breaks out with its id for the error message.
  int id;
  missingId: {
    // rcv is tried before titleBar, so if both are missing the exception names rcv.
    id = R.id.rcv;
    RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (rcv == null) {
      break missingId;
    }

    id = R.id.titleBar;
    TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      break missingId;
    }

    return new ActivityEditShopControlBinding((LinearLayout) rootView, rcv, titleBar);
  }
  // Runs only after a break; id still holds the failed lookup, which is turned into its resource
  // name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
