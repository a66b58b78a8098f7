/*
 * Binds the activity_ota_camera layout, whose root is a RelativeLayout, to seven typed child
 * fields. Inflation always goes through bind, which resolves each child by ID in declaration
 * order, casts it, and builds the binding only when none is missing. Its IDs, field types and
 * lookup order are the same as in ActivityOtaNoCameraBinding; the two differ in the layout
 * resource they inflate.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityOtaCameraBinding implements ViewBinding {
  /**
   * Typed RelativeLayout in the field, constructor and getRoot, so the layout's top element must
   * be a RelativeLayout or the cast in bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvLatestVersion;

  @NonNull
  public final TextView tvUpdateIntroduce;

  /**
   * updateBtn and updateBtnMore are both bound as plain TextViews, and this class sets no
   * listeners on them.
   */
  @NonNull
  public final TextView updateBtn;

  @NonNull
  public final TextView updateBtnMore;

  private ActivityOtaCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull TitleBar titleBar,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvLatestVersion,
      @NonNull TextView tvUpdateIntroduce, @NonNull TextView updateBtn,
      @NonNull TextView updateBtnMore) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.titleBar = titleBar;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvLatestVersion = tvLatestVersion;
    this.tvUpdateIntroduce = tvUpdateIntroduce;
    this.updateBtn = updateBtn;
    this.updateBtnMore = updateBtnMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtaCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating detached and then calling addView keeps the inflated view as the value handed to
   * bind; letting the inflater attach would make it return the parent instead.
   */
  @NonNull
  public static ActivityOtaCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ota_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaCameraBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order; with ll_bottom and titleBar present but tv_current_version
    // absent, the third check breaks out, and the error names tv_current_version.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_latest_version;
      TextView tvLatestVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_introduce;
      TextView tvUpdateIntroduce = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateIntroduce == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      TextView updateBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The ID updateBtn_more keeps its underscore, while the field drops it as updateBtnMore, so
      // the two spellings must be matched by hand when tracing.
      id = R.id.updateBtn_more;
      TextView updateBtnMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateBtnMore == null) {
        break missingId;
      }

      return new ActivityOtaCameraBinding((RelativeLayout) rootView, llBottom, titleBar,
          tvCurrentVersion, tvLatestVersion, tvUpdateIntroduce, updateBtn, updateBtnMore);
    }
    // Only reached through a break, so id always holds an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
