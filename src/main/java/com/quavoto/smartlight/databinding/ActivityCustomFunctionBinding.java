/*
 * Gives typed access to the two text views and the title bar of the custom function layout.
 * inflate builds the tree from that layout and passes it to bind, which resolves every child by ID
 * before the private constructor runs, so a binding only exists when all three were found.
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


public final class ActivityCustomFunctionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView eyeProtectionTv;

  public final TextView lightRestrictionTv;

  public final TitleBar titleBar;

  private ActivityCustomFunctionBinding(LinearLayout rootView,
      TextView eyeProtectionTv, TextView lightRestrictionTv,
      TitleBar titleBar) {
    this.rootView = rootView;
    this.eyeProtectionTv = eyeProtectionTv;
    this.lightRestrictionTv = lightRestrictionTv;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() into the view
   * hierarchy itself.
   */
  public static ActivityCustomFunctionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCustomFunctionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCustomFunctionBinding bind(View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Lookups run as eyeProtectionTv, lightRestrictionTv, titleBar. If lightRestrictionTv is
    // absent, the error names it and titleBar is never searched.
    missingId: {
      id = R.id.eyeProtectionTv;
      TextView eyeProtectionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionTv == null) {
        break missingId;
      }

      id = R.id.lightRestrictionTv;
      TextView lightRestrictionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lightRestrictionTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityCustomFunctionBinding((LinearLayout) rootView, eyeProtectionTv,
          lightRestrictionTv, titleBar);
    }
    // Reached only by a break, so id names the missing view and the exception message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
