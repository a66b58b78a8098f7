/*
 * Wraps the store_pop_window_rv layout, whose root is itself a RecyclerView, so no children are
 * looked up. inflate creates the layout and passes the root to bind, which checks for null, casts
 * it and stores the same object as both rootView and rv.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;


/**
 * Use the {@link #inflate} or
 * {@link #bind} to ensure initialization of views.
 */
public final class StorePopWindowRvBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.recyclerview.widget.RecyclerView rootView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * Both arguments refer to the one RecyclerView passed to bind.
   */
  private StorePopWindowRvBinding(@androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rootView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.recyclerview.widget.RecyclerView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static StorePopWindowRvBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static StorePopWindowRvBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.store_pop_window_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static StorePopWindowRvBinding bind(@androidx.annotation.NonNull View rootView) {
    // Fails at once with the message "rootView" instead of failing later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView; rv and getRoot then return the
    // same view.
    RecyclerView rv = (RecyclerView) rootView;

    return new StorePopWindowRvBinding((RecyclerView) rootView, rv);
  }
}
