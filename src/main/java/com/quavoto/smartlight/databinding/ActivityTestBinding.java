/*
 * Binds the activity_test layout, a ScrollView root holding one text view named localTest. inflate
 * builds the tree and gives it to bind, which either finds that single child and returns the
 * binding or throws with its resource name.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ActivityTestBinding implements ViewBinding {
  /**
   * Kept for getRoot, which returns it typed as ScrollView.
   */
  private final ScrollView rootView;

  public final TextView localTest;

  private ActivityTestBinding(ScrollView rootView, TextView localTest) {
    this.rootView = rootView;
    this.localTest = localTest;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityTestBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching: the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  public static ActivityTestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs the root's layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTestBinding bind(View rootView) {
    // Look up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.localTest;
      TextView localTest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (localTest == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new ActivityTestBinding((ScrollView) rootView, localTest);
    }
    // Reached only by the break above, so id is always R.id.localTest here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
