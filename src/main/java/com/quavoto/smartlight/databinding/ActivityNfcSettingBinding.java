/*
 * Binds the activity_nfc_setting layout and holds its LinearLayout root, two TextViews
 * (electricitySettingTv and resetSettingTv) and a TitleBar. Both inflate overloads build the view
 * tree and delegate to bind. bind looks up the three IDs in that order and is the only caller of
 * the private constructor, so every instance holds three non-null views. If one is absent, binding
 * stops there with a NullPointerException naming its resource.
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


public final class ActivityNfcSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView electricitySettingTv;

  @NonNull
  public final TextView resetSettingTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityNfcSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView electricitySettingTv, @NonNull TextView resetSettingTv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.electricitySettingTv = electricitySettingTv;
    this.resetSettingTv = resetSettingTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching is done by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nfc_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcSettingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.electricitySettingTv;
      TextView electricitySettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (electricitySettingTv == null) {
        break missingId;
      }

      id = R.id.resetSettingTv;
      TextView resetSettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resetSettingTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three lookups succeed and throws
      // ClassCastException for any other root type.
      return new ActivityNfcSettingBinding((LinearLayout) rootView, electricitySettingTv,
          resetSettingTv, titleBar);
    }
    // Example: with electricitySettingTv present and resetSettingTv absent, id holds
    // R.id.resetSettingTv and titleBar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
