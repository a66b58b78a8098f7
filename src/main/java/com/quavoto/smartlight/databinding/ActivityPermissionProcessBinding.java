/*
 * Binds the views of the activity_permission_process layout to final, typed fields, so callers
 * reach each view without repeated id lookups. The inflate overloads build the view tree and pass
 * its root to bind. bind looks up each of the nine required children by id and builds the binding
 * only if every one is found. The first absent view stops the search with a NullPointerException
 * naming its id. A root that is not a LinearLayout fails the cast instead. The private constructor
 * sets every field once, so one binding always refers to a single view tree.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityPermissionProcessBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; it is the same object that was passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView demotUserTv;

  @NonNull
  public final View fourView;

  @NonNull
  public final View oneView;

  @NonNull
  public final TextView promotAdminTv;

  @NonNull
  public final TextView removeUserFromStoreTv;

  @NonNull
  public final View threeView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView transferOwnershipTv;

  @NonNull
  public final View twoView;

  private ActivityPermissionProcessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView demotUserTv, @NonNull View fourView, @NonNull View oneView,
      @NonNull TextView promotAdminTv, @NonNull TextView removeUserFromStoreTv,
      @NonNull View threeView, @NonNull TitleBar titleBar, @NonNull TextView transferOwnershipTv,
      @NonNull View twoView) {
    this.rootView = rootView;
    this.demotUserTv = demotUserTv;
    this.fourView = fourView;
    this.oneView = oneView;
    this.promotAdminTv = promotAdminTv;
    this.removeUserFromStoreTv = removeUserFromStoreTv;
    this.threeView = threeView;
    this.titleBar = titleBar;
    this.transferOwnershipTv = transferOwnershipTv;
    this.twoView = twoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the inflater has no parent to derive layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done by hand below, so that bind receives the layout's own root rather than the
    // parent. When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_permission_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionProcessBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    // For example, if demotUserTv and fourView resolve but oneView does not, the message names
    // oneView.
    int id;
    // A null lookup breaks out of this labeled block and skips the constructor. Lookups run in a
    // fixed order, so only the first missing id is reported, even when several are absent.
    missingId: {
      id = R.id.demotUserTv;
      TextView demotUserTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (demotUserTv == null) {
        break missingId;
      }

      id = R.id.fourView;
      View fourView = ViewBindings.findChildViewById(rootView, id);
      if (fourView == null) {
        break missingId;
      }

      id = R.id.oneView;
      View oneView = ViewBindings.findChildViewById(rootView, id);
      if (oneView == null) {
        break missingId;
      }

      id = R.id.promotAdminTv;
      TextView promotAdminTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promotAdminTv == null) {
        break missingId;
      }

      id = R.id.removeUserFromStoreTv;
      TextView removeUserFromStoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (removeUserFromStoreTv == null) {
        break missingId;
      }

      id = R.id.threeView;
      View threeView = ViewBindings.findChildViewById(rootView, id);
      if (threeView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.transferOwnershipTv;
      TextView transferOwnershipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transferOwnershipTv == null) {
        break missingId;
      }

      id = R.id.twoView;
      View twoView = ViewBindings.findChildViewById(rootView, id);
      if (twoView == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null. The cast assumes the layout's root
      // element is a LinearLayout.
      return new ActivityPermissionProcessBinding((LinearLayout) rootView, demotUserTv, fourView,
          oneView, promotAdminTv, removeUserFromStoreTv, threeView, titleBar, transferOwnershipTv,
          twoView);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
