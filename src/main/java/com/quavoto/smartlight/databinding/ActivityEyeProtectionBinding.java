/*
 * Gives typed access to the eye protection layout: two text views and a title bar under a
 * LinearLayout root. Both inflate overloads pass the tree to bind, which resolves the three ids in
 * order and throws, naming the first one absent. A returned binding therefore always has all three
 * references set.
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


public final class ActivityEyeProtectionBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView customerEyePermissionTv;

@NonNull
public final TextView eyeProtectionSettingTv;

@NonNull
public final TitleBar titleBar;

private ActivityEyeProtectionBinding(@NonNull LinearLayout rootView,
    @NonNull TextView customerEyePermissionTv, @NonNull TextView eyeProtectionSettingTv,
    @NonNull TitleBar titleBar) {
  this.rootView = rootView;
  this.customerEyePermissionTv = customerEyePermissionTv;
  this.eyeProtectionSettingTv = eyeProtectionSettingTv;
  this.titleBar = titleBar;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityEyeProtectionBinding inflate(@NonNull LayoutInflater inflater) {
  // Shortcut that leaves the root detached, with no layout params from a parent.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityEyeProtectionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflation never attaches, so bind receives the layout root. parent only shapes layout params
  // and must be non-null if attachToParent is true, because addView is then called on it.
  View root = inflater.inflate(R.layout.activity_eye_protection, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityEyeProtectionBinding bind(@NonNull View rootView) {
  // Any missing view breaks out with its id for the error message.
  int id;
  missingId: {
    // customerEyePermissionTv is checked first, so if both text views are missing, the message
    // names this one.
    id = R.id.customerEyePermissionTv;
    TextView customerEyePermissionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (customerEyePermissionTv == null) {
      break missingId;
    }

    id = R.id.eyeProtectionSettingTv;
    TextView eyeProtectionSettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (eyeProtectionSettingTv == null) {
      break missingId;
    }

    id = R.id.titleBar;
    TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      break missingId;
    }

    // Reached only when all three lookups succeed; a root that is not a LinearLayout makes this
    // cast throw ClassCastException.
    return new ActivityEyeProtectionBinding((LinearLayout) rootView, customerEyePermissionTv,
        eyeProtectionSettingTv, titleBar);
  }
  // id still holds the failed lookup; getResourceName gives its readable name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
