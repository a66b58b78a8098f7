/*
 * Binds the activity_ling_huo_panel_select_btn layout, exposing a RecyclerView and a TitleBar
 * under a LinearLayout root. The inflate overloads inflate the layout and delegate to bind. bind
 * looks up both children by ID and builds the holder only if both exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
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


public final class ActivityLingHuoPanelSelectBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private so instances come only from bind, after both views are confirmed present.
   */
  private ActivityLingHuoPanelSelectBtnBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rv = rv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLingHuoPanelSelectBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLingHuoPanelSelectBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. parent must be non-null
    // when attachToParent is true, because it receives addView.
    View root = inflater.inflate(R.layout.activity_ling_huo_panel_select_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLingHuoPanelSelectBtnBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides the message: if both views are absent, the RecyclerView's ID is
    // reported.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityLingHuoPanelSelectBtnBinding((LinearLayout) rootView, rv, titleBar);
    }
    // id holds the failed lookup's ID here, and getResourceName gives its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
