/*
 * Holds typed references to the views of the activity_scene_shelf_light layout, so callers can
 * reach them without looking each one up again. Either inflate method builds the view tree and
 * passes its root to bind. bind finds each required child by ID in alphabetical order of ID and
 * stops at the first one that is absent. Otherwise it hands every view to the private constructor.
 * The included preview layout is exposed as its own binding object rather than as a raw view.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


/**
 * Implements ViewBinding so that getRoot exposes the top-level view; every other view is reached
 * through the public final fields, which the constructor sets once.
 */
public final class ActivitySceneShelfLightBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final Button customBtn;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llControl;

  /**
   * Holds a binding for the included preview layout rather than a raw view; bind finds the include
   * by its ID and passes it to LayoutScenePreviewBinding.bind.
   */
  @NonNull
  public final LayoutScenePreviewBinding llIncludePreview;

  /**
   * The one, two and three groups each pair an add and a reduce image view with a range seek bar
   * and a text view; only the two and three groups also expose a RelativeLayout.
   */
  @NonNull
  public final DealFastClickImageView oneAdd;

  @NonNull
  public final DealFastClickImageView oneReduce;

  @NonNull
  public final RangeSeekBar oneSeekBar;

  @NonNull
  public final TextView oneTv;

  @NonNull
  public final Button openBtn;

  @NonNull
  public final DealFastClickImageView threeAdd;

  @NonNull
  public final DealFastClickImageView threeReduce;

  @NonNull
  public final RelativeLayout threeRl;

  @NonNull
  public final RangeSeekBar threeSeekBar;

  @NonNull
  public final TextView threeTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final DealFastClickImageView twoAdd;

  @NonNull
  public final DealFastClickImageView twoReduce;

  @NonNull
  public final RelativeLayout twoRl;

  @NonNull
  public final RangeSeekBar twoSeekBar;

  @NonNull
  public final TextView twoTv;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * each lookup has succeeded; the constructor just stores the references.
   */
  private ActivitySceneShelfLightBinding(@NonNull LinearLayout rootView, @NonNull Button closeBtn,
      @NonNull Button customBtn, @NonNull LinearLayout llContent, @NonNull LinearLayout llControl,
      @NonNull LayoutScenePreviewBinding llIncludePreview, @NonNull DealFastClickImageView oneAdd,
      @NonNull DealFastClickImageView oneReduce, @NonNull RangeSeekBar oneSeekBar,
      @NonNull TextView oneTv, @NonNull Button openBtn, @NonNull DealFastClickImageView threeAdd,
      @NonNull DealFastClickImageView threeReduce, @NonNull RelativeLayout threeRl,
      @NonNull RangeSeekBar threeSeekBar, @NonNull TextView threeTv, @NonNull TitleBar titleBar,
      @NonNull DealFastClickImageView twoAdd, @NonNull DealFastClickImageView twoReduce,
      @NonNull RelativeLayout twoRl, @NonNull RangeSeekBar twoSeekBar, @NonNull TextView twoTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.customBtn = customBtn;
    this.llContent = llContent;
    this.llControl = llControl;
    this.llIncludePreview = llIncludePreview;
    this.oneAdd = oneAdd;
    this.oneReduce = oneReduce;
    this.oneSeekBar = oneSeekBar;
    this.oneTv = oneTv;
    this.openBtn = openBtn;
    this.threeAdd = threeAdd;
    this.threeReduce = threeReduce;
    this.threeRl = threeRl;
    this.threeSeekBar = threeSeekBar;
    this.threeTv = threeTv;
    this.titleBar = titleBar;
    this.twoAdd = twoAdd;
    this.twoReduce = twoReduce;
    this.twoRl = twoRl;
    this.twoSeekBar = twoSeekBar;
    this.twoTv = twoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes have no container to build layout params
   * from; use the three-argument form when the view will be placed in a known parent.
   */
  @NonNull
  public static ActivitySceneShelfLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneShelfLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params; the view is
    // then added by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_shelf_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySceneShelfLightBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it names exactly the view that
    // was absent.
    int id;
    // Labeled block: each lookup below breaks out on null, which skips the return and falls
    // through to the exception; checks run in the listed order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.closeBtn;
      // findChildViewById searches the descendants of rootView; the cast throws ClassCastException
      // if a view with this ID exists but has another type.
      Button closeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.customBtn;
      Button customBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (customBtn == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llControl;
      LinearLayout llControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_include_preview;
      // Fetched as a plain View because the next step wraps it in its own binding instead of
      // casting it.
      View llIncludePreview = ViewBindings.findChildViewById(rootView, id);
      if (llIncludePreview == null) {
        break missingId;
      }
      // Only reached once the include was found, so the nested bind always receives a non-null
      // view.
      LayoutScenePreviewBinding binding_llIncludePreview = LayoutScenePreviewBinding.bind(llIncludePreview);

      id = R.id.oneAdd;
      DealFastClickImageView oneAdd = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (oneAdd == null) {
        break missingId;
      }

      id = R.id.oneReduce;
      DealFastClickImageView oneReduce = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (oneReduce == null) {
        break missingId;
      }

      id = R.id.oneSeekBar;
      RangeSeekBar oneSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (oneSeekBar == null) {
        break missingId;
      }

      id = R.id.oneTv;
      TextView oneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneTv == null) {
        break missingId;
      }

      id = R.id.openBtn;
      Button openBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.threeAdd;
      DealFastClickImageView threeAdd = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (threeAdd == null) {
        break missingId;
      }

      id = R.id.threeReduce;
      DealFastClickImageView threeReduce = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (threeReduce == null) {
        break missingId;
      }

      id = R.id.threeRl;
      RelativeLayout threeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (threeRl == null) {
        break missingId;
      }

      id = R.id.threeSeekBar;
      RangeSeekBar threeSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (threeSeekBar == null) {
        break missingId;
      }

      id = R.id.threeTv;
      TextView threeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (threeTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.twoAdd;
      DealFastClickImageView twoAdd = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (twoAdd == null) {
        break missingId;
      }

      id = R.id.twoReduce;
      DealFastClickImageView twoReduce = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (twoReduce == null) {
        break missingId;
      }

      id = R.id.twoRl;
      RelativeLayout twoRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (twoRl == null) {
        break missingId;
      }

      id = R.id.twoSeekBar;
      RangeSeekBar twoSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (twoSeekBar == null) {
        break missingId;
      }

      id = R.id.twoTv;
      TextView twoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twoTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root itself is cast, not searched, since it
      // is the view passed in.
      return new ActivitySceneShelfLightBinding((LinearLayout) rootView, closeBtn, customBtn,
          llContent, llControl, binding_llIncludePreview, oneAdd, oneReduce, oneSeekBar, oneTv,
          openBtn, threeAdd, threeReduce, threeRl, threeSeekBar, threeTv, titleBar, twoAdd,
          twoReduce, twoRl, twoSeekBar, twoTv);
    }
    // Example: if twoAdd is missing, id still holds R.id.twoAdd, getResourceName yields a name
    // ending in id/twoAdd, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to signal that a required view was null, so no partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
