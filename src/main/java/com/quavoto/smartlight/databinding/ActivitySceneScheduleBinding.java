/*
 * Gives typed access to the views of the activity_scene_schedule layout: three text views, an
 * image, a relative layout, a TitleBar and a TimeWheelLayout. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated tree to bind. Both paths
 * end in bind, which looks up every required child by id and either builds the holder or throws
 * naming the first view it could not find.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneScheduleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayoutCompat, so a layout whose root
   * has another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final RelativeLayout rlSceneRepeat;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvRepeatContent;

  @NonNull
  public final TextView tvSceneExecutionTime;

  @NonNull
  public final TimeWheelLayout twlTimeWheel;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivitySceneScheduleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView content, @NonNull ImageView rightImg, @NonNull RelativeLayout rlSceneRepeat,
      @NonNull TitleBar titleBar, @NonNull TextView tvRepeatContent,
      @NonNull TextView tvSceneExecutionTime, @NonNull TimeWheelLayout twlTimeWheel) {
    this.rootView = rootView;
    this.content = content;
    this.rightImg = rightImg;
    this.rlSceneRepeat = rlSceneRepeat;
    this.titleBar = titleBar;
    this.tvRepeatContent = tvRepeatContent;
    this.tvSceneExecutionTime = tvSceneExecutionTime;
    this.twlTimeWheel = twlTimeWheel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root rather than the
    // parent, while a given parent still supplies layout params. Attaching is then done by hand,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path. id keeps the last id
    // tried, so the message names the first missing view in the order below.
    missingId: {
      id = R.id.content;
      // findChildViewById returns null when no descendant of the root has this id. A view of the
      // wrong class fails the cast with ClassCastException instead of reaching the null check.
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.rl_scene_repeat;
      RelativeLayout rlSceneRepeat = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSceneRepeat == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_repeat_content;
      TextView tvRepeatContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatContent == null) {
        break missingId;
      }

      id = R.id.tv_scene_execution_time;
      TextView tvSceneExecutionTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSceneExecutionTime == null) {
        break missingId;
      }

      id = R.id.twl_time_wheel;
      TimeWheelLayout twlTimeWheel = (TimeWheelLayout) ViewBindings.findChildViewById(rootView, id);
      if (twlTimeWheel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivitySceneScheduleBinding((LinearLayoutCompat) rootView, content, rightImg,
          rlSceneRepeat, titleBar, tvRepeatContent, tvSceneExecutionTime, twlTimeWheel);
    }
    // Example: if content is found but rightImg is not, id still holds R.id.rightImg, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
