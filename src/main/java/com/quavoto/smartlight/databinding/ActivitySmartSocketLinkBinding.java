/*
 * Binds the activity_smart_socket_link layout. The root LinearLayout holds two LinearLayouts, a
 * TitleBar and two TextViews. inflate creates the tree and passes it to bind, which looks up each
 * child by id and builds the binding only when all five are found. Ids written in snake case map
 * to camel-case fields, for example R.id.ll_device to llDevice.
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


public final class ActivitySmartSocketLinkBinding implements ViewBinding {
  /**
   * The root LinearLayout; getRoot returns it, and bind requires the root to be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.ll_device; a search for the field name as an id would not match, since the
   * layout id keeps its underscores.
   */
  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Bound from R.id.tv_group_name; this class only holds the view and sets no text on it.
   */
  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMarked;

  private ActivitySmartSocketLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDevice, @NonNull LinearLayout llGroup, @NonNull TitleBar titleBar,
      @NonNull TextView tvGroupName, @NonNull TextView tvMarked) {
    this.rootView = rootView;
    this.llDevice = llDevice;
    this.llGroup = llGroup;
    this.titleBar = titleBar;
    this.tvGroupName = tvGroupName;
    this.tvMarked = tvMarked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartSocketLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartSocketLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here. The root is added afterwards, and
    // only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_smart_socket_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartSocketLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order is ll_device, ll_group, titleBar, tv_group_name, tv_marked. When several
      // are missing, the earliest in this order is the one reported.
      id = R.id.ll_device;
      LinearLayout llDevice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_marked;
      TextView tvMarked = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarked == null) {
        break missingId;
      }

      return new ActivitySmartSocketLinkBinding((LinearLayout) rootView, llDevice, llGroup,
          titleBar, tvGroupName, tvMarked);
    }
    // getResourceName yields the snake-case id, so a missing llGroup appears in the message as
    // ll_group rather than as the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
