/*
 * Binds the activity_smart_socket_mark layout. The root LinearLayout holds a TitleBar, a Button
 * and four TextViews. inflate builds the tree and hands it to bind, which looks up each child by
 * its snake-case id. bind then calls the private constructor only if all six exist, so a returned
 * binding never has a null field. A missing child ends in a NullPointerException naming its id.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySmartSocketMarkBinding implements ViewBinding {
  /**
   * The root LinearLayout returned by getRoot; it is cast, not looked up.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Typed as Button even though its prefix matches the TextView fields. Code that uses it gets
   * Button's API, and the layout must declare a Button under R.id.tv_confirm.
   */
  @NonNull
  public final Button tvConfirm;

  /**
   * tvOpenMax and tvOpenMaxDes are two separate views found under R.id.tv_open_max and
   * R.id.tv_open_max_des.
   */
  @NonNull
  public final TextView tvOpenMax;

  @NonNull
  public final TextView tvOpenMaxDes;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvStep;

  /**
   * Five of the six child parameters are view types that a TextView argument would satisfy, Button
   * included since it extends TextView. Argument order in bind must therefore match this list
   * exactly, or views would be swapped silently.
   */
  private ActivitySmartSocketMarkBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull Button tvConfirm, @NonNull TextView tvOpenMax,
      @NonNull TextView tvOpenMaxDes, @NonNull TextView tvPower, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvOpenMax = tvOpenMax;
    this.tvOpenMaxDes = tvOpenMaxDes;
    this.tvPower = tvPower;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartSocketMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartSocketMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching but with parent keeps the parent's layout parameters on root. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_smart_socket_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartSocketMarkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // Cast to Button, so a plain TextView declared under R.id.tv_confirm in the layout would
      // fail here with a ClassCastException.
      Button tvConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_open_max;
      TextView tvOpenMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMax == null) {
        break missingId;
      }

      id = R.id.tv_open_max_des;
      TextView tvOpenMaxDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMaxDes == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      return new ActivitySmartSocketMarkBinding((LinearLayout) rootView, titleBar, tvConfirm,
          tvOpenMax, tvOpenMaxDes, tvPower, tvStep);
    }
    // Reports only the first missing child in lookup order. For example, with tv_power and tv_step
    // both absent, the message names tv_power.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
