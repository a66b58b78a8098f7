/*
 * Binds the activity_shop_control layout: a recycler view, a title bar and five text views.
 * inflate builds the tree from that layout and hands its root to bind. bind resolves the seven
 * children by id and returns an instance holding them, or throws a NullPointerException naming the
 * first id it could not find. Callers use the public fields for the views and getRoot for the
 * LinearLayout root.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityShopControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAllClose;

  @NonNull
  public final TextView tvAllOpen;

  @NonNull
  public final TextView tvAllShopLights;

  @NonNull
  public final TextView tvAllShopLightsTitle;

  @NonNull
  public final TextView tvEdit;

  private ActivityShopControlBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv,
      @NonNull TitleBar titleBar, @NonNull TextView tvAllClose, @NonNull TextView tvAllOpen,
      @NonNull TextView tvAllShopLights, @NonNull TextView tvAllShopLightsTitle,
      @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.titleBar = titleBar;
    this.tvAllClose = tvAllClose;
    this.tvAllOpen = tvAllOpen;
    this.tvAllShopLights = tvAllShopLights;
    this.tvAllShopLightsTitle = tvAllShopLightsTitle;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopControlBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; addView adds the root instead, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_shop_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for error reporting, since id holds the last id tried. For example,
      // with tv_edit the only absent view, the message names tv_edit after six successful lookups.
      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Resource ids in this layout use underscores, such as tv_all_close, while the fields use
      // camel case. The error message shows the underscore form from getResourceName.
      id = R.id.tv_all_close;
      TextView tvAllClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllClose == null) {
        break missingId;
      }

      id = R.id.tv_all_open;
      TextView tvAllOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllOpen == null) {
        break missingId;
      }

      id = R.id.tv_all_shop_lights;
      TextView tvAllShopLights = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllShopLights == null) {
        break missingId;
      }

      id = R.id.tv_all_shop_lights_title;
      TextView tvAllShopLightsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllShopLightsTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // Reached only after all seven lookups found a view. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new ActivityShopControlBinding((LinearLayout) rootView, rcv, titleBar, tvAllClose,
          tvAllOpen, tvAllShopLights, tvAllShopLightsTitle, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
