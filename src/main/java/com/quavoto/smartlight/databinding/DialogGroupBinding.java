/*
 * Wraps the dialog_group layout, exposing its EditText, RadioGroup and TextViews as final fields
 * over a LinearLayout root. An instance is built through bind, called either directly on an
 * existing view or by inflate after it creates the layout. A child missing from the tree raises
 * NullPointerException naming its id. A child of the wrong class raises ClassCastException at its
 * cast instead.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavoto.smartlight.R;


/**
 * Binding for dialog_group. groupEt is the only EditText, typeGroup the RadioGroup of group types;
 * the other five children are TextViews.
 */
public final class DialogGroupBinding implements ViewBinding {

    /**
     * Fields are public and final: callers can read and change the widgets' state but cannot
     * replace the references.
     */
    public final TextView cancelTv;

    public final TextView confirmTv;

    public final EditText groupEt;

    /**
     * Kept private and exposed through getRoot, which the ViewBinding interface uses to hand out
     * the layout's top view.
     */
    private final LinearLayout rootView;

    public final TextView selectTypeContentTv;

    public final TextView selectTypeTv;

    public final TextView titleTv;

    public final RadioGroup typeGroup;

    /**
     * Private, so every instance comes from bind after all seven lookups have returned non-null
     * views.
     */
    private DialogGroupBinding(LinearLayout linearLayout, TextView textView, TextView textView2, EditText editText, TextView textView3, TextView textView4, TextView textView5, RadioGroup radioGroup) {
        this.rootView = linearLayout;
        this.cancelTv = textView;
        this.confirmTv = textView2;
        this.groupEt = editText;
        this.selectTypeContentTv = textView3;
        this.selectTypeTv = textView4;
        this.titleTv = textView5;
        this.typeGroup = radioGroup;
    }

    /**
     * All seven ids are required. i tracks the current lookup so that the exception names the first
     * id found missing, in field order.
     */
    public static DialogGroupBinding bind(View view) {
        int i = R.id.cancelTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.confirmTv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.groupEt;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                if (editText != null) {
                    i = R.id.selectTypeContentTv;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.selectTypeTv;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            i = R.id.titleTv;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView5 != null) {
                                i = R.id.typeGroup;
                                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, i);
                                if (radioGroup != null) {
                                    // The root is cast last, so a wrong root type is detected only
                                    // after all seven children have been found.
                                    return new DialogGroupBinding((LinearLayout) view, textView, textView2, editText, textView3, textView4, textView5, radioGroup);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking selectTypeTv passes the first four lookups, then sets i to
        // R.id.selectTypeTv and gets null. It skips the remaining ifs and lands here, and
        // getResourceName turns that id into the name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passes a null parent and no attach, for callers that place the returned root themselves.
     */
    public static DialogGroupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating against viewGroup with attachToRoot false lets the root's layout attributes
     * resolve for that parent while the attach stays under z's control. addView on a null
     * viewGroup with z true would throw before bind runs.
     */
    public static DialogGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_group, viewGroup, false);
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
