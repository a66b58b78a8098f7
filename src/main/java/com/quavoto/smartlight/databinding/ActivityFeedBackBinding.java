/*
 * Wraps the inflated activity_feed_back layout with typed references to its RelativeLayout root
 * and seven children: two Buttons, two EditTexts, two TextViews and a TitleBar. Both inflate
 * overloads end in bind, which looks up every child by id before the private constructor runs. An
 * instance therefore only exists when all seven views were found.
 */
package com.quavoto.smartlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot(); bind's cast requires the layout root to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final Button commitLog;

  @NonNull
  public final EditText contactEt;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final EditText suggestEt;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLogDes;

  /**
   * Only bind calls this, after checking each argument for null.
   */
  private ActivityFeedBackBinding(@NonNull RelativeLayout rootView, @NonNull Button commitBtn,
      @NonNull Button commitLog, @NonNull EditText contactEt, @NonNull TextView promptTv,
      @NonNull EditText suggestEt, @NonNull TitleBar titleBar, @NonNull TextView tvLogDes) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.commitLog = commitLog;
    this.contactEt = contactEt;
    this.promptTv = promptTv;
    this.suggestEt = suggestEt;
    this.titleBar = titleBar;
    this.tvLogDes = tvLogDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, not the parent.
    // Attaching happens on the next lines, and a true flag with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Ids are checked in a fixed order, so when several views are missing only the first is named.
    // For example, if contactEt and tv_log_des are both absent, the message names contactEt.
    missingId: {
      id = R.id.commitBtn;
      Button commitBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      // Ids written with underscores, such as commit_log here and tv_log_des below, are held in
      // camelCase fields (commitLog, tvLogDes), so code must use the field names.
      id = R.id.commit_log;
      Button commitLog = (Button) ViewBindings.findChildViewById(rootView, id);
      if (commitLog == null) {
        break missingId;
      }

      id = R.id.contactEt;
      EditText contactEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (contactEt == null) {
        break missingId;
      }

      id = R.id.promptTv;
      TextView promptTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.suggestEt;
      EditText suggestEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (suggestEt == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_log_des;
      TextView tvLogDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogDes == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned a view. A root of another type makes this cast
      // throw ClassCastException.
      return new ActivityFeedBackBinding((RelativeLayout) rootView, commitBtn, commitLog, contactEt,
          promptTv, suggestEt, titleBar, tvLogDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
