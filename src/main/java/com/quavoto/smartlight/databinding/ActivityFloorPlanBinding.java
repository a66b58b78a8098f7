/*
 * Wraps the inflated activity_floor_plan layout with typed references to its RelativeLayout root,
 * a Button, an ImageView, a LinearLayout and a TitleBar. Both inflate overloads delegate to bind,
 * which finds each child by id and builds the binding only when all four are present.
 */
package com.quavoto.smartlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityFloorPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityFloorPlanBinding(@NonNull RelativeLayout rootView, @NonNull Button btn,
      @NonNull ImageView imageIv, @NonNull LinearLayout llEmptyView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btn = btn;
    this.imageIv = imageIv;
    this.llEmptyView = llEmptyView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloorPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into LayoutParams until the
    // view is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // expects. Attaching to a null parent on the next line would throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_floor_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloorPlanBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Stops at the first absent view, and id keeps that view's resource for the message. For
    // example, if both btn and titleBar are absent, btn is reported.
    missingId: {
      id = R.id.btn;
      Button btn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.imageIv;
      ImageView imageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      // The layout id ll_empty_view becomes the camelCase field llEmptyView.
      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A layout whose root is not a RelativeLayout makes this cast throw ClassCastException.
      return new ActivityFloorPlanBinding((RelativeLayout) rootView, btn, imageIv, llEmptyView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
