/*
 * Binds the activity_ota_no_camera layout's RelativeLayout root and seven required children to
 * final typed fields. bind looks up each child by ID in a fixed order, creates the binding through
 * the private constructor once all are found, and otherwise throws a NullPointerException naming
 * the first absent ID. The field set matches ActivityOtaCameraBinding, so a layout change in one
 * screen needs a check of the other only if both are meant to stay alike.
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


public final class ActivityOtaNoCameraBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout; bind casts it only at the constructor call, so a wrong root
   * type shows up as ClassCastException after all children were found.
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
   * Same ID name and TextView type as in the camera binding; here too updateBtn is a plain
   * TextView, not the DownloadButtonView used by ActivityOtaBinding.
   */
  @NonNull
  public final TextView updateBtn;

  @NonNull
  public final TextView updateBtnMore;

  private ActivityOtaNoCameraBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityOtaNoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, because it would then return the parent; when attachToParent is
   * true, addView attaches the root instead, which requires a non-null parent.
   */
  @NonNull
  public static ActivityOtaNoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ota_no_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaNoCameraBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each null lookup breaks here and skips the remaining ones; if tv_update_introduce is
    // missing, four views were found, updateBtn and updateBtn_more are never searched, and the
    // error names tv_update_introduce.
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

      // updateBtn_more is looked up last, so it is reported only when every other child is
      // present.
      id = R.id.updateBtn_more;
      TextView updateBtnMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateBtnMore == null) {
        break missingId;
      }

      return new ActivityOtaNoCameraBinding((RelativeLayout) rootView, llBottom, titleBar,
          tvCurrentVersion, tvLatestVersion, tvUpdateIntroduce, updateBtn, updateBtnMore);
    }
    // id is set before every lookup, so after a break it names the failing one; getResourceName
    // makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
