/*
 * Binds the views of the R.layout.dialog_situation layout to typed, non-null fields, so callers
 * can reach them without findViewById. A caller either calls inflate, which builds the layout from
 * XML and passes its root to bind, or calls bind on a root that already exists. bind looks up
 * twelve required children by ID and casts each one to its declared type. It fails on the first
 * child it cannot find, so a returned instance always holds every view.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class DialogSituationBinding implements ViewBinding {
  /**
   * Root of the bound layout. It stays private and is exposed only through getRoot, unlike the
   * child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  /**
   * Bound to R.id.et_scan. Fields whose IDs use underscores take camel-case names, as ivDivider,
   * rlScan and tvSweep do.
   */
  @NonNull
  public final EditText etScan;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final View ivDivider;

  @NonNull
  public final TextView occasionNameTv;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final TextView selectTypeContentTv;

  @NonNull
  public final TextView selectTypeTv;

  @NonNull
  public final TextView situationTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvSweep;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogSituationBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull EditText etScan, @NonNull EditText inputEt,
      @NonNull View ivDivider, @NonNull TextView occasionNameTv, @NonNull RelativeLayout rlScan,
      @NonNull TextView selectTypeContentTv, @NonNull TextView selectTypeTv,
      @NonNull TextView situationTv, @NonNull TextView titleTv, @NonNull TextView tvSweep) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.etScan = etScan;
    this.inputEt = inputEt;
    this.ivDivider = ivDivider;
    this.occasionNameTv = occasionNameTv;
    this.rlScan = rlScan;
    this.selectTypeContentTv = selectTypeContentTv;
    this.selectTypeTv = selectTypeTv;
    this.situationTv = situationTv;
    this.titleTv = titleTv;
    this.tvSweep = tvSweep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSituationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // parent is still passed so the root gets layout params for that container, and it is added by
    // hand below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_situation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSituationBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and leaves id set to the ID that was not
    // found. For example, if cancelTv and confirmTv resolve but et_scan does not, id still holds
    // R.id.et_scan when control reaches the throw.
    missingId: {
      id = R.id.cancelTv;
      // findChildViewById returns null when no child has the ID, and the cast passes null through.
      // A view of the wrong class makes the cast throw ClassCastException before the null check.
      TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.et_scan;
      EditText etScan = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etScan == null) {
        break missingId;
      }

      id = R.id.inputEt;
      EditText inputEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      View ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.occasionNameTv;
      TextView occasionNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (occasionNameTv == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.selectTypeContentTv;
      TextView selectTypeContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectTypeContentTv == null) {
        break missingId;
      }

      id = R.id.selectTypeTv;
      TextView selectTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectTypeTv == null) {
        break missingId;
      }

      id = R.id.situationTv;
      TextView situationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (situationTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_sweep;
      TextView tvSweep = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSweep == null) {
        break missingId;
      }

      return new DialogSituationBinding((LinearLayout) rootView, cancelTv, confirmTv, etScan,
          inputEt, ivDivider, occasionNameTv, rlScan, selectTypeContentTv, selectTypeTv,
          situationTv, titleTv, tvSweep);
    }
    // Turns the numeric ID into its package:id/name resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
