/*
 * Binds the rcv_item_speaker layout, a LinearLayout root with one ImageView and one TextView.
 * inflate creates the layout and passes the root to bind, which finds both children or throws, so
 * a returned binding always holds both views.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


/**
 * Use the {@link #inflate} or
 * {@link #bind} to ensure initialization of views.
 */
public final class RcvItemSpeakerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivCheck;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvSpeakerName;

  private RcvItemSpeakerBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView ivCheck,
      @androidx.annotation.NonNull android.widget.TextView tvSpeakerName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvSpeakerName = tvSpeakerName;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RcvItemSpeakerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RcvItemSpeakerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; otherwise addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.rcv_item_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RcvItemSpeakerBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Both lookups share one exit: a missing view breaks here with id set to that view's id.
    missingId: {
      id = R.id.iv_check;
      // Searched among the descendants of rootView; a view with this id that is not an ImageView
      // makes the cast throw instead of the null check catching it.
      ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_speaker_name;
      TextView tvSpeakerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerName == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new RcvItemSpeakerBinding((LinearLayout) rootView, ivCheck, tvSpeakerName);
    }
    // The message carries the resource name of the id that was being looked up when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
