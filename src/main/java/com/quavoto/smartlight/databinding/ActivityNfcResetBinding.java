/*
 * Binds the activity_nfc_reset layout by resolving a resetBtn Button and a TitleBar under a
 * LinearLayout root. inflate builds the tree and passes it to bind, the only caller of the private
 * constructor. bind checks resetBtn before titleBar and throws a NullPointerException naming the
 * first one not found, so neither field is ever null.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityNfcResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final TitleBar titleBar;

  private ActivityNfcResetBinding(@NonNull LinearLayout rootView, @NonNull Button resetBtn,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.resetBtn = resetBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no container to provide layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nfc_reset, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcResetBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.resetBtn;
      Button resetBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails here with ClassCastException, after both children
      // were found.
      return new ActivityNfcResetBinding((LinearLayout) rootView, resetBtn, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
