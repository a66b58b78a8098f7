/*
 * Binds the activity_master_slave layout's button, device RecyclerView and title bar to final
 * public fields. inflate creates the layout and always passes its root to bind, which also accepts
 * a root inflated elsewhere. bind requires all three children and a LinearLayout root, and it
 * throws with the first missing id's resource name when any child is absent.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityMasterSlaveBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final RecyclerView devicesRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, called only by bind after each view has been found, so no field is ever null.
   */
  private ActivityMasterSlaveBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull RecyclerView devicesRecyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btn = btn;
    this.devicesRecyclerView = devicesRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place getRoot() somewhere
   * itself.
   */
  @NonNull
  public static ActivityMasterSlaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityMasterSlaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_master_slave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field type, so a view with the right id but the wrong class
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityMasterSlaveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // Checked first, so if btn and titleBar were both missing, the message names btn.
      id = R.id.btn;
      Button btn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.devicesRecyclerView;
      RecyclerView devicesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (devicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root cast to LinearLayout is unchecked.
      return new ActivityMasterSlaveBinding((LinearLayout) rootView, btn, devicesRecyclerView,
          titleBar);
    }
    // id still holds the id of the failed lookup, giving a name of the form package:id/entry, for
    // example one ending in id/devicesRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
