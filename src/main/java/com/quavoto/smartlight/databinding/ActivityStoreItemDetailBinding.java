/*
 * Binds the activity_store_item_detail layout to four typed child views plus its LinearLayout
 * root. inflate creates the tree and may attach it to a parent; bind then resolves the children in
 * a fixed order and either returns a complete binding or throws, naming the first child it could
 * not find. Callers read the public final fields directly and never construct the class
 * themselves.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityStoreItemDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView addMemberTv;

  public final TextView goodsHeatTv;

  public final TextView memberListTv;

  public final TitleBar titleBar;

  private ActivityStoreItemDetailBinding(LinearLayout rootView,
      TextView addMemberTv, TextView goodsHeatTv, TextView memberListTv,
      TitleBar titleBar) {
    this.rootView = rootView;
    this.addMemberTv = addMemberTv;
    this.goodsHeatTv = goodsHeatTv;
    this.memberListTv = memberListTv;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityStoreItemDetailBinding inflate(LayoutInflater inflater) {
    // No parent is used here, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityStoreItemDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching to it is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_store_item_detail, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStoreItemDetailBinding bind(View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this block past the return and lands on the throw below, with id set to
    // the view that was absent.
    missingId: {
      id = R.id.addMemberTv;
      TextView addMemberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addMemberTv == null) {
        break missingId;
      }

      id = R.id.goodsHeatTv;
      TextView goodsHeatTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsHeatTv == null) {
        break missingId;
      }

      id = R.id.memberListTv;
      TextView memberListTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memberListTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityStoreItemDetailBinding((LinearLayout) rootView, addMemberTv, goodsHeatTv,
          memberListTv, titleBar);
    }
    // getResourceName gives a text form of the ID, so the error names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
