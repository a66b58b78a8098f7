/*
 * Binds the activity_nfc_content layout and exposes twenty views found inside its LinearLayout
 * root. These are four groups of LinearLayout, TextView and EditText (byteAddress, byteValue,
 * nbrOfBytes and startAddress), a unit LinearLayout and TextView, a ListView, a Spinner, a
 * TitleBar, and the TextViews readTv, tvContent and writeTv. inflate creates the view tree and
 * passes it to bind. bind is the only caller of the private constructor, so an instance exists
 * only once every ID has been resolved. The first absent ID aborts binding with a
 * NullPointerException that names it.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityNfcContentBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is the same object passed to bind,
   * narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the byteAddress, byteValue, nbrOfBytes and startAddress groups is bound as three
   * separate fields: a LinearLayout, a TextView and an EditText. The EditText is therefore
   * reachable directly, without walking the layout's children.
   */
  @NonNull
  public final EditText byteAddressEditText;

  @NonNull
  public final LinearLayout byteAddressLayout;

  @NonNull
  public final TextView byteAddressTextView;

  @NonNull
  public final EditText byteValueEditText;

  @NonNull
  public final LinearLayout byteValueLayout;

  @NonNull
  public final TextView byteValueTextView;

  @NonNull
  public final EditText nbrOfBytesEditText;

  @NonNull
  public final LinearLayout nbrOfBytesLayout;

  @NonNull
  public final TextView nbrOfBytesTextView;

  /**
   * The ListView and Spinner are bound with no adapter set here, so any content they show must be
   * supplied after binding.
   */
  @NonNull
  public final ListView readBlocksListView;

  @NonNull
  public final TextView readTv;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final EditText startAddressEditText;

  @NonNull
  public final LinearLayout startAddressLayout;

  @NonNull
  public final TextView startAddressTextView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final LinearLayout unitLayout;

  @NonNull
  public final TextView unitTextView;

  @NonNull
  public final TextView writeTv;

  /**
   * Only stores references; no view is inspected or changed. Because the constructor is private,
   * bind is the one place where the twenty view arguments are assembled, and they must be passed
   * in matching order.
   */
  private ActivityNfcContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText byteAddressEditText, @NonNull LinearLayout byteAddressLayout,
      @NonNull TextView byteAddressTextView, @NonNull EditText byteValueEditText,
      @NonNull LinearLayout byteValueLayout, @NonNull TextView byteValueTextView,
      @NonNull EditText nbrOfBytesEditText, @NonNull LinearLayout nbrOfBytesLayout,
      @NonNull TextView nbrOfBytesTextView, @NonNull ListView readBlocksListView,
      @NonNull TextView readTv, @NonNull Spinner spinner, @NonNull EditText startAddressEditText,
      @NonNull LinearLayout startAddressLayout, @NonNull TextView startAddressTextView,
      @NonNull TitleBar titleBar, @NonNull TextView tvContent, @NonNull LinearLayout unitLayout,
      @NonNull TextView unitTextView, @NonNull TextView writeTv) {
    this.rootView = rootView;
    this.byteAddressEditText = byteAddressEditText;
    this.byteAddressLayout = byteAddressLayout;
    this.byteAddressTextView = byteAddressTextView;
    this.byteValueEditText = byteValueEditText;
    this.byteValueLayout = byteValueLayout;
    this.byteValueTextView = byteValueTextView;
    this.nbrOfBytesEditText = nbrOfBytesEditText;
    this.nbrOfBytesLayout = nbrOfBytesLayout;
    this.nbrOfBytesTextView = nbrOfBytesTextView;
    this.readBlocksListView = readBlocksListView;
    this.readTv = readTv;
    this.spinner = spinner;
    this.startAddressEditText = startAddressEditText;
    this.startAddressLayout = startAddressLayout;
    this.startAddressTextView = startAddressTextView;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
    this.unitLayout = unitLayout;
    this.unitTextView = unitTextView;
    this.writeTv = writeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent: the root is created detached and without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root itself. Attachment happens only in the next
    // step, and only when requested.
    View root = inflater.inflate(R.layout.activity_nfc_content, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcContentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // IDs are checked in alphabetical order of their names, from byteAddressEditText to writeTv.
      // The lookup searches every level below rootView but never matches rootView itself.
      id = R.id.byteAddressEditText;
      EditText byteAddressEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (byteAddressEditText == null) {
        break missingId;
      }

      id = R.id.byteAddressLayout;
      LinearLayout byteAddressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (byteAddressLayout == null) {
        break missingId;
      }

      id = R.id.byteAddressTextView;
      TextView byteAddressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (byteAddressTextView == null) {
        break missingId;
      }

      id = R.id.byteValueEditText;
      EditText byteValueEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (byteValueEditText == null) {
        break missingId;
      }

      id = R.id.byteValueLayout;
      LinearLayout byteValueLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (byteValueLayout == null) {
        break missingId;
      }

      id = R.id.byteValueTextView;
      TextView byteValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (byteValueTextView == null) {
        break missingId;
      }

      id = R.id.nbrOfBytesEditText;
      EditText nbrOfBytesEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nbrOfBytesEditText == null) {
        break missingId;
      }

      id = R.id.nbrOfBytesLayout;
      LinearLayout nbrOfBytesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nbrOfBytesLayout == null) {
        break missingId;
      }

      id = R.id.nbrOfBytesTextView;
      TextView nbrOfBytesTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nbrOfBytesTextView == null) {
        break missingId;
      }

      id = R.id.readBlocksListView;
      ListView readBlocksListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (readBlocksListView == null) {
        break missingId;
      }

      id = R.id.readTv;
      TextView readTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readTv == null) {
        break missingId;
      }

      id = R.id.spinner;
      // Each cast like this one assumes the view with that ID has the matching type. A view of
      // another class under the same ID fails with ClassCastException instead of reaching the
      // missingId branch.
      Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.startAddressEditText;
      EditText startAddressEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (startAddressEditText == null) {
        break missingId;
      }

      id = R.id.startAddressLayout;
      LinearLayout startAddressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (startAddressLayout == null) {
        break missingId;
      }

      id = R.id.startAddressTextView;
      TextView startAddressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startAddressTextView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.unitLayout;
      LinearLayout unitLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (unitLayout == null) {
        break missingId;
      }

      id = R.id.unitTextView;
      TextView unitTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitTextView == null) {
        break missingId;
      }

      id = R.id.writeTv;
      TextView writeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (writeTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The LinearLayout cast on rootView
      // comes last, so a wrong root type shows up only after every child was found.
      return new ActivityNfcContentBinding((LinearLayout) rootView, byteAddressEditText,
          byteAddressLayout, byteAddressTextView, byteValueEditText, byteValueLayout,
          byteValueTextView, nbrOfBytesEditText, nbrOfBytesLayout, nbrOfBytesTextView,
          readBlocksListView, readTv, spinner, startAddressEditText, startAddressLayout,
          startAddressTextView, titleBar, tvContent, unitLayout, unitTextView, writeTv);
    }
    // Example: if both spinner and writeTv are absent, spinner is checked first. id then holds
    // R.id.spinner, and the message ends with that ID's full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
