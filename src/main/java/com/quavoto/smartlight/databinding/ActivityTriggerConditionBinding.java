/*
 * Binds the activity_trigger_condition layout to typed references for its LinearLayout root, a
 * RecyclerView and the TitleBar. Both inflate methods end in bind. bind resolves rcv and titleBar
 * by id and throws, naming the first one missing, so a returned binding holds no null view.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityTriggerConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * main is the root view itself, not a child, so main and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityTriggerConditionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull RecyclerView rcv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.main = main;
    this.rcv = rcv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTriggerConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTriggerConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_trigger_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTriggerConditionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id set.
    int id;
    missingId: {
      // The root is cast directly rather than looked up, so main gets no id check. A root that is
      // not a LinearLayout fails here with ClassCastException before any child lookup runs.
      LinearLayout main = (LinearLayout) rootView;

      // rcv is checked before titleBar, so if both are absent the message names rcv.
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

      return new ActivityTriggerConditionBinding((LinearLayout) rootView, main, rcv, titleBar);
    }
    String missingId = "Missing required view with ID: ";
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
