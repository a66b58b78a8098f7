/*
 * Binds the activity_launcher layout. bind finds the two required image views by ID under the root
 * and wraps them, together with the root itself, in an immutable holder. The inflate overloads
 * inflate the layout and then call bind. A missing required child aborts binding with a
 * NullPointerException that names its ID.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Holds the same object as the root view, not a separate child.
   */
  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final ImageView newIv;

  private ActivityLauncherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull RelativeLayout ll, @NonNull ImageView newIv) {
    this.rootView = rootView;
    this.iv = iv;
    this.ll = ll;
    this.newIv = newIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. Attaching, if asked for, happens
    // on the next line, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID first, so on a break the message names the absent view, for
    // example newIv when iv was found but newIv was not.
    missingId: {
      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken directly by a cast
      // rather than looked up by ID.
      RelativeLayout ll = (RelativeLayout) rootView;

      id = R.id.newIv;
      ImageView newIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newIv == null) {
        break missingId;
      }

      return new ActivityLauncherBinding((RelativeLayout) rootView, iv, ll, newIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
