/*
 * Binds the device_pop_window_rv layout, whose root is itself a RecyclerView. The single field rv
 * and getRoot therefore return the same object. The inflate methods forward to bind, which does no
 * id lookup, so there is no missing-view case.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;


public final class DevicePopWindowRvBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  private DevicePopWindowRvBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePopWindowRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePopWindowRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the explicit addView. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.device_pop_window_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePopWindowRvBinding bind(@NonNull View rootView) {
    // This check gives a NullPointerException naming rootView before the casts run. A non-null
    // root that is not a RecyclerView fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DevicePopWindowRvBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
