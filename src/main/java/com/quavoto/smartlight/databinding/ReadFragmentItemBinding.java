/*
 * Binds the read_fragment_item layout, a RelativeLayout root with three TextViews. inflate creates
 * the layout and hands the root to bind. bind finds the three views in order and returns a binding
 * that holds all of them, or throws a NullPointerException naming the first one missing.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


/**
 * Use the {@link #inflate} or
 * {@link #bind} to ensure initialization of views.
 */
public final class ReadFragmentItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView addrTextView;

  @androidx.annotation.NonNull
  public final android.widget.TextView asciiValueTextView;

  @androidx.annotation.NonNull
  public final android.widget.TextView hexValueTextView;

  /**
   * Called only from bind, once every lookup has found its view.
   */
  private ReadFragmentItemBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView addrTextView,
      @androidx.annotation.NonNull android.widget.TextView asciiValueTextView,
      @androidx.annotation.NonNull android.widget.TextView hexValueTextView) {
    this.rootView = rootView;
    this.addrTextView = addrTextView;
    this.asciiValueTextView = asciiValueTextView;
    this.hexValueTextView = hexValueTextView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ReadFragmentItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ReadFragmentItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the branch below attaches only on request, and it needs
    // a non-null parent for that.
    View root = inflater.inflate(R.layout.read_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ReadFragmentItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it at the failing one; for example, a
    // missing hexValueTextView with the other two present yields a message naming
    // hexValueTextView.
    missingId: {
      id = R.id.addrTextView;
      // A view with this id that is not a TextView makes the cast throw ClassCastException instead
      // of reaching the null check.
      TextView addrTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addrTextView == null) {
        break missingId;
      }

      id = R.id.asciiValueTextView;
      TextView asciiValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (asciiValueTextView == null) {
        break missingId;
      }

      id = R.id.hexValueTextView;
      TextView hexValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hexValueTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ReadFragmentItemBinding((RelativeLayout) rootView, addrTextView, asciiValueTextView,
          hexValueTextView);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
