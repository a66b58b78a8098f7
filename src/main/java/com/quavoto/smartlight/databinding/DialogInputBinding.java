/*
 * Binds the dialog_input layout: an EditText, three TextViews and a plain View under a
 * LinearLayout root. inflate creates the layout and passes its root to bind, or callers bind an
 * existing view themselves. bind checks the five children in field order and throws
 * NullPointerException naming the first absent id. When bind succeeds, every field is set.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class DialogInputBinding implements ViewBinding {

    public final TextView cancelTv;

    public final TextView confirmTv;

    public final EditText inputEt;

    /**
     * Stored as View, so no widget type is enforced for this id.
     */
    public final View lineView;

    private final LinearLayout rootView;

    public final TextView titleTv;

    private DialogInputBinding(LinearLayout linearLayout, TextView textView, TextView textView2, EditText editText, View view, TextView textView3) {
        this.rootView = linearLayout;
        this.cancelTv = textView;
        this.confirmTv = textView2;
        this.inputEt = editText;
        this.lineView = view;
        this.titleTv = textView3;
    }

    /**
     * Order is cancelTv, confirmTv, inputEt, lineView, titleTv. Example: if the layout's inputEt
     * were a plain TextView, the lookup would succeed but the EditText cast would throw
     * ClassCastException rather than the missing-view exception.
     */
    public static DialogInputBinding bind(View view) {
        int i = R.id.cancelTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.confirmTv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.inputEt;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                if (editText != null) {
                    i = R.id.lineView;
                    View lineView = ViewBindings.findChildViewById(view, i);
                    if (lineView != null) {
                        i = R.id.titleTv;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            return new DialogInputBinding((LinearLayout) view, textView, textView2, editText, lineView, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogInputBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z true calls addView on viewGroup, so a null parent is allowed only with z false, as the
     * one-argument overload uses.
     */
    public static DialogInputBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_input, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
