/*
 * Holds typed references to four views under a RelativeLayout root: a RecyclerView, a TitleBar, a
 * TextView and a Button. Both inflate overloads end in bind, which finds each view by id and
 * throws if one is absent. A binding therefore exists only when all four views are present and of
 * the declared types.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityPanelLingHuoSelectTypeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind, so getRoot returns that type as well.
   */
  private final RelativeLayout rootView;

  public final RecyclerView rcv;

  public final TitleBar titleBar;

  public final TextView tvSelectType;

  /**
   * Declared as Button, so the view with id tv_sure must be a Button (or subclass) for the cast in
   * bind to succeed.
   */
  public final Button tvSure;

  private ActivityPanelLingHuoSelectTypeBinding(RelativeLayout rootView,
      RecyclerView rcv, TitleBar titleBar, TextView tvSelectType,
      Button tvSure) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.titleBar = titleBar;
    this.tvSelectType = tvSelectType;
    this.tvSure = tvSure;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPanelLingHuoSelectTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPanelLingHuoSelectTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params because attachToRoot is false. Attaching
    // happens below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_panel_ling_huo_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPanelLingHuoSelectTypeBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching. For example, if rcv and titleBar are found
    // but tv_select_type is not, the break leaves id at R.id.tv_select_type and tv_sure is never
    // searched.
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_select_type;
      TextView tvSelectType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      Button tvSure = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a RelativeLayout, even though
      // every child was found.
      return new ActivityPanelLingHuoSelectTypeBinding((RelativeLayout) rootView, rcv, titleBar,
          tvSelectType, tvSure);
    }
    // getResourceName turns the remembered numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
