/*
 * Binds a bar layout made of a radio group and five radio buttons under a FrameLayout root. The
 * inflate overloads build the view and hand it to bind. bind looks up the six children in a fixed
 * order: deviceBtn, goodHearts, groupBtn, moreBtn, radioGroup, sceneBtn. It stops with a
 * NullPointerException naming the first one absent. The fields only expose the views, and this
 * class adds no listeners or state of its own.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class HomeBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton deviceBtn;

  @NonNull
  public final RadioButton goodHearts;

  @NonNull
  public final RadioButton groupBtn;

  @NonNull
  public final RadioButton moreBtn;

  /**
   * Exposed separately from the buttons even though they are likely its children. bind checks it
   * only after deviceBtn, goodHearts, groupBtn and moreBtn are found.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton sceneBtn;

  private HomeBarBinding(@NonNull FrameLayout rootView, @NonNull RadioButton deviceBtn,
      @NonNull RadioButton goodHearts, @NonNull RadioButton groupBtn, @NonNull RadioButton moreBtn,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton sceneBtn) {
    this.rootView = rootView;
    this.deviceBtn = deviceBtn;
    this.goodHearts = goodHearts;
    this.groupBtn = groupBtn;
    this.moreBtn = moreBtn;
    this.radioGroup = radioGroup;
    this.sceneBtn = sceneBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form with no parent and no attachment.
   */
  @NonNull
  public static HomeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is deferred so that the bar root, not the parent, is returned to bind. A non-null
    // parent still lends its layout params.
    View root = inflater.inflate(R.layout.home_bar, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. With both moreBtn and sceneBtn missing, the
    // exception names moreBtn because its check breaks first.
    missingId: {
      id = R.id.deviceBtn;
      RadioButton deviceBtn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (deviceBtn == null) {
        break missingId;
      }

      id = R.id.goodHearts;
      RadioButton goodHearts = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (goodHearts == null) {
        break missingId;
      }

      id = R.id.groupBtn;
      RadioButton groupBtn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (groupBtn == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      RadioButton moreBtn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sceneBtn;
      RadioButton sceneBtn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (sceneBtn == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a layout with a different top element throws
      // ClassCastException here after all lookups pass.
      return new HomeBarBinding((FrameLayout) rootView, deviceBtn, goodHearts, groupBtn, moreBtn,
          radioGroup, sceneBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
