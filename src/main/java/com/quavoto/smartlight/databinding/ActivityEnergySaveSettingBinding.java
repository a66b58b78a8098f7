/*
 * Gives typed access to the energy-saving setting layout: two text views and a title bar inside a
 * LinearLayout root. Both inflate paths go through bind. bind resolves the three ids in order and
 * either builds the binding or throws, naming the first id it could not find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityEnergySaveSettingBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView energySaveSettingTv;

@NonNull
public final TextView markAreaTv;

@NonNull
public final TitleBar titleBar;

private ActivityEnergySaveSettingBinding(@NonNull LinearLayout rootView,
    @NonNull TextView energySaveSettingTv, @NonNull TextView markAreaTv,
    @NonNull TitleBar titleBar) {
  this.rootView = rootView;
  this.energySaveSettingTv = energySaveSettingTv;
  this.markAreaTv = markAreaTv;
  this.titleBar = titleBar;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityEnergySaveSettingBinding inflate(@NonNull LayoutInflater inflater) {
  // Passes a null parent and no attaching, so the root is left detached and gets no layout params
  // from a container.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityEnergySaveSettingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The root is never attached during inflation, so bind gets the layout root rather than the
  // parent. addView below attaches it only on request, and then parent must be non-null.
  View root = inflater.inflate(R.layout.activity_energy_save_setting, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityEnergySaveSettingBinding bind(@NonNull View rootView) {
  // Any missing view breaks out with its id for the error message.
  int id;
  missingId: {
    // If both text views are missing, id is still R.id.energySaveSettingTv at the break, so the
    // message names that one.
    id = R.id.energySaveSettingTv;
    TextView energySaveSettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (energySaveSettingTv == null) {
      break missingId;
    }

    id = R.id.markAreaTv;
    TextView markAreaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (markAreaTv == null) {
      break missingId;
    }

    id = R.id.titleBar;
    TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      break missingId;
    }

    // The root cast needs the layout's top element to be a LinearLayout; otherwise a
    // ClassCastException is thrown instead of the missing-view exception.
    return new ActivityEnergySaveSettingBinding((LinearLayout) rootView, energySaveSettingTv,
        markAreaTv, titleBar);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
