/*
 * Binds the activity_mark_area_line layout's two buttons, DrawLineView, bottom bar, scroll view,
 * text view and title bar to final fields. The inflate methods create the layout and pass its root
 * to bind, which can also wrap a root inflated elsewhere. bind looks the seven children up in a
 * fixed order, requires all of them and a RelativeLayout root, and otherwise throws with the first
 * missing id's resource name.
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
import com.quavoto.smartlight.widgets.DrawLineView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityMarkAreaLineBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; a different root type fails
   * there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  /**
   * Filled by casting the view found under drawLineView, so the layout must declare that id as
   * DrawLineView or a subclass of it.
   */
  @NonNull
  public final DrawLineView drawLineView;

  /**
   * Bound to the resource id ll_bottom, not to an id spelled like this field.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView testTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind constructs this, and only after every child lookup returned a view, so no field is
   * null.
   */
  private ActivityMarkAreaLineBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull DrawLineView drawLineView, @NonNull LinearLayout llBottom,
      @NonNull ScrollView scrollView, @NonNull TextView testTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.drawLineView = drawLineView;
    this.llBottom = llBottom;
    this.scrollView = scrollView;
    this.testTv = testTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkAreaLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for the root's layout parameters; when attachToParent is true it must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityMarkAreaLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root, which bind needs, instead of
    // the parent.
    View root = inflater.inflate(R.layout.activity_mark_area_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field type, so an id attached to a different widget class
   * throws ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ActivityMarkAreaLineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // The lookup order decides the reported id: if btnLeft and drawLineView are both missing,
      // the message names btnLeft.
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

      id = R.id.drawLineView;
      DrawLineView drawLineView = (DrawLineView) ViewBindings.findChildViewById(rootView, id);
      if (drawLineView == null) {
        break missingId;
      }

      // Uses the id ll_bottom, so this line must change if that layout id is renamed.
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

      // Reached only after all seven lookups; the root cast is unchecked and needs a
      // RelativeLayout root.
      return new ActivityMarkAreaLineBinding((RelativeLayout) rootView, btnLeft, btnRight,
          drawLineView, llBottom, scrollView, testTv, titleBar);
    }
    // Converts the id of the failed lookup to a readable name, for example one ending in
    // id/drawLineView when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
