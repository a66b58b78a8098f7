/*
 * Binds the view_download_btn layout, a ConstraintLayout root holding a ProgressBar and a
 * TextView. inflate creates the layout and passes its root to bind. bind finds both children by id
 * and either returns a binding holding them or throws a NullPointerException naming the first
 * missing one. The fields are final, so the binding always points to the views it was built with.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavoto.smartlight.R;


/**
 * Use the {@link #inflate} or
 * {@link #bind} to ensure initialization of views.
 */
public final class ViewDownloadBtnBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progress;

  @androidx.annotation.NonNull
  public final android.widget.TextView tips;

  /**
   * Private, so bind is the only way to create an instance, and only after both lookups have
   * succeeded.
   */
  private ViewDownloadBtnBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.ProgressBar progress,
      @androidx.annotation.NonNull android.widget.TextView tips) {
    this.rootView = rootView;
    this.progress = progress;
    this.tips = tips;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewDownloadBtnBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ViewDownloadBtnBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root gets layout parameters of the parent's type, but it is attached only
    // by the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_download_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ViewDownloadBtnBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Both lookups break to the shared throw; id then holds the id that was not found, so if
    // progress is missing the message names progress even when tips is missing too.
    missingId: {
      id = R.id.progress;
      // A view with this id that is not a ProgressBar makes the cast throw ClassCastException
      // rather than reaching the null check.
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewDownloadBtnBinding((ConstraintLayout) rootView, progress, tips);
    }
    // The message uses the resource name of the id being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
