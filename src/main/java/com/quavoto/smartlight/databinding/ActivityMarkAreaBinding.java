/*
 * Binds the activity_mark_area layout's two buttons, bottom bar, scroll view, SelectView, text
 * view and title bar to final fields. The inflate methods create the layout and always end in
 * bind, which can also wrap a root inflated elsewhere. bind requires all seven children and a
 * RelativeLayout root. It returns the binding only when every lookup succeeds and otherwise
 * throws, naming the first id not found.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.SelectView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityMarkAreaBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it; getRoot returns the same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  /**
   * Bound to the layout id ll_bottom, not llBottom, so search the layout for ll_bottom when
   * editing this view.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Filled by casting the looked-up view to SelectView, so the layout must use that class or a
   * subclass for this id.
   */
  @NonNull
  public final SelectView selectView;

  @NonNull
  public final TextView testTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; bind is the only caller, and it passes views it has already checked as non-null.
   */
  private ActivityMarkAreaBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull LinearLayout llBottom, @NonNull ScrollView scrollView,
      @NonNull SelectView selectView, @NonNull TextView testTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.llBottom = llBottom;
    this.scrollView = scrollView;
    this.selectView = selectView;
    this.testTv = testTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityMarkAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root rather than the parent, which bind
    // expects as rootView.
    View root = inflater.inflate(R.layout.activity_mark_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any child whose class differs from the cast type throws ClassCastException before the
   * missing-view check can report it.
   */
  @NonNull
  public static ActivityMarkAreaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // This order fixes which id is named when several are missing; with btnLeft and titleBar
      // both gone, btnLeft is reported.
      id = R.id.btnLeft;
      Button btnLeft = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // The lookup uses the resource id ll_bottom, so renaming that id in the layout requires
      // changing this line too.
      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectView;
      SelectView selectView = (SelectView) ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.testTv;
      TextView testTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (testTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the unchecked root cast needs a
      // RelativeLayout root.
      return new ActivityMarkAreaBinding((RelativeLayout) rootView, btnLeft, btnRight, llBottom,
          scrollView, selectView, testTv, titleBar);
    }
    // id holds the id whose lookup failed, so the name takes the form package:id/entry, for
    // example one ending in id/ll_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
