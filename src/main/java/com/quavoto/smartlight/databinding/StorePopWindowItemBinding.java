/*
 * Binds the store_pop_window_item layout, a LinearLayout root holding a TextView, an ImageView, a
 * nested LinearLayout and a plain View. inflate creates the layout and passes its root to bind.
 * bind resolves the four children in order and either returns a binding with every field set or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


/**
 * Use the {@link #inflate} or
 * {@link #bind} to ensure initialization of views.
 */
public final class StorePopWindowItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView contentTv;

  @androidx.annotation.NonNull
  public final android.widget.ImageView currentSelect;

  /**
   * Set from the local layout2 in bind and the constructor; the field keeps the name layout.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout layout;

  /**
   * Typed as View, so any widget carrying the menuDivider id is accepted without a cast.
   */
  @androidx.annotation.NonNull
  public final View menuDivider;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private StorePopWindowItemBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView contentTv,
      @androidx.annotation.NonNull android.widget.ImageView currentSelect,
      @androidx.annotation.NonNull android.widget.LinearLayout layout2,
      @androidx.annotation.NonNull View menuDivider) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.currentSelect = currentSelect;
    this.layout = layout2;
    this.menuDivider = menuDivider;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static StorePopWindowItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static StorePopWindowItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the layout parameters type here; if attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.store_pop_window_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static StorePopWindowItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // All lookups share this exit; id holds whichever id was being looked up when a break occurs.
    missingId: {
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
      // The nested LinearLayout is searched for below rootView, so it is never matched against the
      // root itself.
      LinearLayout layout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.menuDivider;
      // No cast is applied, so only a missing view can fail this step.
      View menuDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new StorePopWindowItemBinding((LinearLayout) rootView, contentTv, currentSelect,
          layout2, menuDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
