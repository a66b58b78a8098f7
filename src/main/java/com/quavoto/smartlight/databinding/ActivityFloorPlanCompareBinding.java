/*
 * Wraps the inflated activity_floor_plan_compare layout with typed references to its LinearLayout
 * root and six children: a RelativeLayout, two ImageViews, a Button, a TitleBar and a TextView.
 * Both inflate overloads lead to bind, which resolves every child by id and only then calls the
 * private constructor. A binding therefore never holds a null view.
 */
package com.quavoto.smartlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityFloorPlanCompareBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot(); its declared type, LinearLayout, differs from the
   * RelativeLayout held in contentRl.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final Button rotateBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView useInstructionTv;

  /**
   * Private so instances come only from bind, after every view argument has been found.
   */
  private ActivityFloorPlanCompareBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentRl, @NonNull ImageView editImage, @NonNull ImageView imageIv,
      @NonNull Button rotateBtn, @NonNull TitleBar titleBar, @NonNull TextView useInstructionTv) {
    this.rootView = rootView;
    this.contentRl = contentRl;
    this.editImage = editImage;
    this.imageIv = imageIv;
    this.rotateBtn = rotateBtn;
    this.titleBar = titleBar;
    this.useInstructionTv = useInstructionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloorPlanCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach. The root then gets LayoutParams only when a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloorPlanCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root rather than parent;
    // otherwise bind would look for children under the parent. Attaching is done manually below,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_floor_plan_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloorPlanCompareBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id naming the missing view. Lookups run in field-name
    // order, so if contentRl and useInstructionTv are both missing, contentRl is reported.
    missingId: {
      id = R.id.contentRl;
      RelativeLayout contentRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.editImage;
      ImageView editImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      // The cast assumes the view with this id is an ImageView; another type throws
      // ClassCastException before any null check.
      id = R.id.imageIv;
      ImageView imageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.rotateBtn;
      Button rotateBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rotateBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.useInstructionTv;
      TextView useInstructionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (useInstructionTv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new ActivityFloorPlanCompareBinding((LinearLayout) rootView, contentRl, editImage,
          imageIv, rotateBtn, titleBar, useInstructionTv);
    }
    // getResourceName converts the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
