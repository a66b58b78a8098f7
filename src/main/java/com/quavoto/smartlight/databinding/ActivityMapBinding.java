/*
 * Binds the activity_map layout's image, button, swipeable list and title bar to final fields, so
 * callers reach them without id lookups. inflate creates the layout and routes its root through
 * bind, which also accepts a root that is already inflated. bind finds the four children in a
 * fixed order and builds the binding only when all of them exist. Otherwise it throws with the
 * missing id's resource name.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final Button btn;

  /**
   * Found and cast the same way as the platform widgets, so a plain RecyclerView under this id
   * would fail the cast in bind.
   */
  @NonNull
  public final SwipeRecyclerView memberListSr;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Reached only from bind, so every argument has already passed a null check.
   */
  private ActivityMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImage,
      @NonNull Button btn, @NonNull SwipeRecyclerView memberListSr, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.btn = btn;
    this.memberListSr = memberListSr;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters; attachToRoot false keeps the
    // return value as the layout root for bind.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    // Needs a non-null parent when the flag is true; the overload without a parent always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.addImage;
      ImageView addImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.memberListSr;
      // The cast assumes the layout declares this id as SwipeRecyclerView or a subclass of it; any
      // other view class throws ClassCastException.
      SwipeRecyclerView memberListSr = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (memberListSr == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast to LinearLayout is unchecked, so a layout whose root has another type fails
      // here.
      return new ActivityMapBinding((LinearLayout) rootView, addImage, btn, memberListSr, titleBar);
    }
    // Names the view from the last id assigned, for example id/titleBar when only the title bar is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
