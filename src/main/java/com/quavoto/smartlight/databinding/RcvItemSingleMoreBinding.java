/*
 * Binds the rcv_item_single_more layout, whose LinearLayout root must contain a RadioButton with
 * id rb. inflate creates the layout and passes its root to bind, which looks the button up and
 * throws if it is absent, so rb is never null in a returned binding.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.quavoto.smartlight.R;


/**
 * Use the {@link #inflate} or
 * {@link #bind} to ensure initialization of views.
 */
public final class RcvItemSingleMoreBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final RadioButton rb;

  private RcvItemSingleMoreBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull RadioButton rb) {
    this.rootView = rootView;
    this.rb = rb;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RcvItemSingleMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RcvItemSingleMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters here; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.rcv_item_single_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RcvItemSingleMoreBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rb;
      // The id is searched for among the views below rootView, not on rootView itself; a view with
      // this id but another type makes the cast throw.
      RadioButton rb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      return new RcvItemSingleMoreBinding((LinearLayout) rootView, rb);
    }
    // Reached only through the break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
