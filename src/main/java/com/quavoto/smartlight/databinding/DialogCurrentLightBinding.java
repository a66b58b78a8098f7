/*
 * Binds the dialog_current_light layout: three groups prefixed b, g and r, each with an add image,
 * a reduce image and a RangeSeekBar, plus a back ImageView and a save Button, all under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which finds the eleven
 * children by ID in field order and returns an instance holding them. The first ID that cannot be
 * found stops the lookups and is named in a NullPointerException, so a partly bound instance never
 * exists.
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

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;


public final class DialogCurrentLightBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final DealFastClickImageView bAddImg;

  public final DealFastClickImageView bReduceImg;

  public final RangeSeekBar bSeekBar;

  /**
   * A plain ImageView, unlike the add and reduce views, which use DealFastClickImageView.
   */
  public final ImageView backImg;

  public final DealFastClickImageView gAddImg;

  public final DealFastClickImageView gReduceImg;

  public final RangeSeekBar gSeekBar;

  public final DealFastClickImageView rAddImg;

  public final DealFastClickImageView rReduceImg;

  public final RangeSeekBar rSeekBar;

  public final Button saveBtn;

  /**
   * Several parameters share a type, so the compiler cannot catch swapped arguments; bind passes
   * them in exactly this order.
   */
  private DialogCurrentLightBinding(LinearLayout rootView, DealFastClickImageView bAddImg,
      DealFastClickImageView bReduceImg, RangeSeekBar bSeekBar, ImageView backImg,
      DealFastClickImageView gAddImg, DealFastClickImageView gReduceImg, RangeSeekBar gSeekBar,
      DealFastClickImageView rAddImg, DealFastClickImageView rReduceImg, RangeSeekBar rSeekBar,
      Button saveBtn) {
    this.rootView = rootView;
    this.bAddImg = bAddImg;
    this.bReduceImg = bReduceImg;
    this.bSeekBar = bSeekBar;
    this.backImg = backImg;
    this.gAddImg = gAddImg;
    this.gReduceImg = gReduceImg;
    this.gSeekBar = gSeekBar;
    this.rAddImg = rAddImg;
    this.rReduceImg = rReduceImg;
    this.rSeekBar = rSeekBar;
    this.saveBtn = saveBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCurrentLightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCurrentLightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching. The parent is used only for layout params, and the
    // addView below attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_current_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCurrentLightBinding bind(View rootView) {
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
      RangeSeekBar bSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bSeekBar == null) {
        break missingId;
      }

      id = R.id.backImg;
      // Each lookup uses the generic findChildViewById, so the declared variable type decides the
      // cast. A view of a different class under backImg throws ClassCastException here.
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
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

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass. The root cast requires the layout's top view to
      // be a LinearLayout.
      return new DialogCurrentLightBinding((LinearLayout) rootView, bAddImg, bReduceImg, bSeekBar,
          backImg, gAddImg, gReduceImg, gSeekBar, rAddImg, rReduceImg, rSeekBar, saveBtn);
    }
    // If only saveBtn is missing, ten lookups succeed and id still holds R.id.saveBtn when the
    // block is left, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
