/*
 * Binds the dialog_color_enhancement layout. Its children form three matching groups prefixed r, g
 * and b, each with an add image, a reduce image and a RangeSeekBar, plus a back image, a confirm
 * Button and two TextViews. The inflate overloads build the tree and hand it to bind, which finds
 * all thirteen children by ID and builds an instance from them and the LinearLayout root. Lookups
 * follow the field declaration order, not the r, g, b grouping, so if both bSeekBar and rSeekBar
 * are missing, the exception names bSeekBar.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;


public final class DialogColorEnhancementBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The add and reduce views are DealFastClickImageView, a project class; the binding only holds
   * them and attaches no listeners.
   */
  public final DealFastClickImageView bAddImg;

  public final DealFastClickImageView bReduceImg;

  public final RangeSeekBar bSeekBar;

  public final ImageView backImg;

  /**
   * The name ends in Tv, but bind assigns this view to a Button variable, so a view of another
   * class under confirmTv fails with ClassCastException.
   */
  public final Button confirmTv;

  public final DealFastClickImageView gAddImg;

  public final DealFastClickImageView gReduceImg;

  public final RangeSeekBar gSeekBar;

  public final DealFastClickImageView rAddImg;

  public final DealFastClickImageView rReduceImg;

  public final RangeSeekBar rSeekBar;

  public final TextView situationTopTv;

  public final TextView situationTv;

  /**
   * Private, so instances come only from bind, which checks every argument for null first; the
   * fields are therefore never null.
   */
  private DialogColorEnhancementBinding(LinearLayout rootView, DealFastClickImageView bAddImg,
      DealFastClickImageView bReduceImg, RangeSeekBar bSeekBar, ImageView backImg, Button confirmTv,
      DealFastClickImageView gAddImg, DealFastClickImageView gReduceImg, RangeSeekBar gSeekBar,
      DealFastClickImageView rAddImg, DealFastClickImageView rReduceImg, RangeSeekBar rSeekBar,
      TextView situationTopTv, TextView situationTv) {
    this.rootView = rootView;
    this.bAddImg = bAddImg;
    this.bReduceImg = bReduceImg;
    this.bSeekBar = bSeekBar;
    this.backImg = backImg;
    this.confirmTv = confirmTv;
    this.gAddImg = gAddImg;
    this.gReduceImg = gReduceImg;
    this.gSeekBar = gSeekBar;
    this.rAddImg = rAddImg;
    this.rReduceImg = rReduceImg;
    this.rSeekBar = rSeekBar;
    this.situationTopTv = situationTopTv;
    this.situationTv = situationTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogColorEnhancementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogColorEnhancementBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With the one-argument inflate, the parent is null and the tree gets no parent layout params.
    // With a parent, setting attachToParent true adds the root through addView.
    View root = inflater.inflate(R.layout.dialog_color_enhancement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogColorEnhancementBinding bind(View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bAddImg;
      DealFastClickImageView bAddImg = ViewBindings.findChildViewById(rootView, id);
      if (bAddImg == null) {
        break missingId;
      }

      id = R.id.bReduceImg;
      DealFastClickImageView bReduceImg = ViewBindings.findChildViewById(rootView, id);
      if (bReduceImg == null) {
        break missingId;
      }

      id = R.id.bSeekBar;
      // RangeSeekBar comes from the com.jaygoo.widget library; the binding only locates it and
      // leaves its range and progress untouched.
      RangeSeekBar bSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bSeekBar == null) {
        break missingId;
      }

      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      Button confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.gAddImg;
      DealFastClickImageView gAddImg = ViewBindings.findChildViewById(rootView, id);
      if (gAddImg == null) {
        break missingId;
      }

      id = R.id.gReduceImg;
      DealFastClickImageView gReduceImg = ViewBindings.findChildViewById(rootView, id);
      if (gReduceImg == null) {
        break missingId;
      }

      id = R.id.gSeekBar;
      RangeSeekBar gSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (gSeekBar == null) {
        break missingId;
      }

      id = R.id.rAddImg;
      DealFastClickImageView rAddImg = ViewBindings.findChildViewById(rootView, id);
      if (rAddImg == null) {
        break missingId;
      }

      id = R.id.rReduceImg;
      DealFastClickImageView rReduceImg = ViewBindings.findChildViewById(rootView, id);
      if (rReduceImg == null) {
        break missingId;
      }

      id = R.id.rSeekBar;
      RangeSeekBar rSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rSeekBar == null) {
        break missingId;
      }

      id = R.id.situationTopTv;
      TextView situationTopTv = ViewBindings.findChildViewById(rootView, id);
      if (situationTopTv == null) {
        break missingId;
      }

      id = R.id.situationTv;
      TextView situationTv = ViewBindings.findChildViewById(rootView, id);
      if (situationTv == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The argument order must match the
      // constructor's parameter list, because several neighbouring parameters share a type and a
      // swap would still compile.
      return new DialogColorEnhancementBinding((LinearLayout) rootView, bAddImg, bReduceImg,
          bSeekBar, backImg, confirmTv, gAddImg, gReduceImg, gSeekBar, rAddImg, rReduceImg,
          rSeekBar, situationTopTv, situationTv);
    }
    // id holds the last ID tried, for example R.id.gSeekBar if everything up to gReduceImg was
    // found, so the message names exactly that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
