/*
 * Binds the activity_transfer_mesh_admin layout to typed references for its LinearLayout root, a
 * RecyclerView, a Button and the TitleBar. Callers use one of the two inflate methods, which both
 * end in bind, or pass an already inflated view straight to bind. bind resolves each child by id
 * and returns a binding holding all three. If a child is absent, it throws instead, naming the
 * first id it could not find, so a returned binding never has a null view field.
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


public final class ActivityTransferMeshAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView meshUserRecyclerView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TitleBar titleBar;

  private ActivityTransferMeshAdminBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView meshUserRecyclerView, @NonNull Button saveBtn,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.meshUserRecyclerView = meshUserRecyclerView;
    this.saveBtn = saveBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view that was passed to bind, so the caller can give the whole tree to
    // setContentView or add it to a container.
    return rootView;
  }

  @NonNull
  public static ActivityTransferMeshAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so layout_
    // attributes on the layout's root tag are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferMeshAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done in the next step. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_transfer_mesh_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferMeshAdminBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id set.
    int id;
    // Lookups run in field order: meshUserRecyclerView, saveBtn, titleBar. When several views are
    // absent, the exception names the first of them.
    missingId: {
      id = R.id.meshUserRecyclerView;
      RecyclerView meshUserRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (meshUserRecyclerView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a root of the wrong type could raise ClassCastException.
      return new ActivityTransferMeshAdminBinding((LinearLayout) rootView, meshUserRecyclerView,
          saveBtn, titleBar);
    }
    String missingId = "Missing required view with ID: ";
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
