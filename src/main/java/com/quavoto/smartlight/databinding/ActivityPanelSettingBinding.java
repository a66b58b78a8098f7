/*
 * Holds typed references to seven views under a LinearLayout root: three LinearLayouts, three
 * TextViews and a TitleBar. Views are obtained either by inflating the layout through the inflate
 * overloads or by passing an existing tree to bind. bind looks up each id in a fixed order and
 * only constructs the binding once all seven are found. The field order and the lookup order both
 * follow the alphabetical order of the ids, not their position on screen.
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


public final class ActivityPanelSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to LinearLayout before it lands here.
   */
  private final LinearLayout rootView;

  public final LinearLayout oneLl;

  public final TextView oneTv;

  public final LinearLayout threeLl;

  public final TextView threeTv;

  public final TitleBar titleBar;

  public final LinearLayout twoLl;

  public final TextView twoTv;

  private ActivityPanelSettingBinding(LinearLayout rootView, LinearLayout oneLl,
      TextView oneTv, LinearLayout threeLl, TextView threeTv,
      TitleBar titleBar, LinearLayout twoLl, TextView twoTv) {
    this.rootView = rootView;
    this.oneLl = oneLl;
    this.oneTv = oneTv;
    this.threeLl = threeLl;
    this.threeTv = threeTv;
    this.titleBar = titleBar;
    this.twoLl = twoLl;
    this.twoTv = twoTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPanelSettingBinding inflate(LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller gets a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityPanelSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. A given parent only contributes layout params, and the
    // optional attach is done by hand after inflation.
    View root = inflater.inflate(R.layout.activity_panel_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPanelSettingBinding bind(View rootView) {
    int id;
    // id always holds the id being searched, so the first null lookup breaks out with id naming
    // that view. For example, if oneLl and oneTv exist but threeLl does not, the message names
    // threeLl and the four later lookups are skipped.
    missingId: {
      id = R.id.oneLl;
      LinearLayout oneLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.oneTv;
      TextView oneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneTv == null) {
        break missingId;
      }

      id = R.id.threeLl;
      LinearLayout threeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (threeLl == null) {
        break missingId;
      }

      id = R.id.threeTv;
      TextView threeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (threeTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.twoLl;
      LinearLayout twoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (twoLl == null) {
        break missingId;
      }

      id = R.id.twoTv;
      TextView twoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twoTv == null) {
        break missingId;
      }

      // The unchecked root cast runs last, so a root that is not a LinearLayout throws
      // ClassCastException only after all seven children were found.
      return new ActivityPanelSettingBinding((LinearLayout) rootView, oneLl, oneTv, threeLl,
          threeTv, titleBar, twoLl, twoTv);
    }
    // Reached only via break. The numeric id becomes a readable resource name in the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
