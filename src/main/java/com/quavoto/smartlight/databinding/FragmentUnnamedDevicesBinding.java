/*
 * Holds the inflated unnamed-devices layout and its single recycler view. Both inflate overloads
 * end in bind, which throws a NullPointerException naming the resource if the recycler view is
 * absent.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;


public final class FragmentUnnamedDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required child. bind throws before construction if it cannot be found, so this field is never
   * null.
   */
  @NonNull
  public final RecyclerView unNamedRecyclerView;

  private FragmentUnnamedDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView unNamedRecyclerView) {
    this.rootView = rootView;
    this.unNamedRecyclerView = unNamedRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnnamedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnnamedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches separately below so that bind receives the new root rather than the parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_unnamed_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnnamedDevicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unNamedRecyclerView;
      RecyclerView unNamedRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (unNamedRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, and any other root type
      // raises ClassCastException.
      return new FragmentUnnamedDevicesBinding((LinearLayout) rootView, unNamedRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
