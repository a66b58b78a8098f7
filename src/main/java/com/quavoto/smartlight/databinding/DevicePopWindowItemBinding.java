/*
 * Binds the device_pop_window_item layout to a TextView, an ImageView, an inner RelativeLayout and
 * a divider View under a LinearLayout root. Both inflate methods hand the new tree to bind. bind
 * resolves the four children by id in that order and throws a NullPointerException naming the
 * first missing one, so a returned binding has every field set.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class DevicePopWindowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView currentSelect;

  /**
   * layout is a RelativeLayout nested under the root LinearLayout that getRoot returns; the two
   * are separate views.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final View menuDivider;

  private DevicePopWindowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView currentSelect,
      @NonNull RelativeLayout layout, @NonNull View menuDivider) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.currentSelect = currentSelect;
    this.layout = layout;
    this.menuDivider = menuDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePopWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built from the root tag's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePopWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The explicit addView below runs for a true flag and
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.device_pop_window_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePopWindowItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id set.
    int id;
    missingId: {
      // If, for example, both currentSelect and menuDivider are absent, the message names
      // currentSelect, because it is checked earlier.
      id = R.id.contentTv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.currentSelect;
      ImageView currentSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentSelect == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.menuDivider;
      // menuDivider is kept as a plain View with no cast, so any view class at that id is
      // accepted.
      View menuDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuDivider == null) {
        break missingId;
      }

      return new DevicePopWindowItemBinding((LinearLayout) rootView, contentTv, currentSelect,
          layout, menuDivider);
    }
    String missingId = "Missing required view with ID: ";
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
