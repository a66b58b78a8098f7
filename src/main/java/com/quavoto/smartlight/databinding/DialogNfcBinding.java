/*
 * Binds the dialog_nfc layout's three TextViews and its LinearLayout root. bind finds cancelTv,
 * contentTv and titleTv in that order and returns an instance only if all three exist; otherwise
 * it throws NullPointerException naming the missing id. The inflate overloads create the layout
 * and then bind it.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class DialogNfcBinding implements ViewBinding {

    public final TextView cancelTv;

    public final TextView contentTv;

    private final LinearLayout rootView;

    public final TextView titleTv;

    private DialogNfcBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.cancelTv = textView;
        this.contentTv = textView2;
        this.titleTv = textView3;
    }

    /**
     * i is updated before each lookup, so if contentTv is missing the message names contentTv, not
     * cancelTv, which was already found.
     */
    public static DialogNfcBinding bind(View view) {
        int i = R.id.cancelTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.contentTv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.titleTv;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView3 != null) {
                    return new DialogNfcBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogNfcBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z true the new root is added to viewGroup before binding, so viewGroup must not be null
     * in that case.
     */
    public static DialogNfcBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_nfc, viewGroup, false);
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
