/*
 * Binds the views of the activity_business_time layout to typed fields so callers reach them
 * without repeated lookups. Callers use inflate, which inflates the layout and hands the resulting
 * tree to bind, or they call bind directly on a tree they already have. bind looks up every child
 * by ID in a fixed order and either builds the object or throws naming the first missing view. The
 * fields are set once by the private constructor, and getRoot returns the outermost
 * RelativeLayout.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityBusinessTimeBinding implements ViewBinding {
    /**
     * Outermost view of the layout, kept private and exposed through getRoot. bind casts the
     * passed view to RelativeLayout, so a root of any other type fails there with a
     * ClassCastException.
     */
    private final RelativeLayout rootView;

    public final Button btnSure;

    public final LinearLayout llEveryday;

    public final LinearLayout llEverydayTime;

    public final RadioButton rbCustom;

    public final RadioButton rbEveryDay;

    public final RecyclerView rcv;

    public final RadioGroup rg;

    public final TitleBar titleBar;

    public final TextView tvEverydayTime;

    /**
     * Private so that instances come only from bind, which has already checked that each argument
     * is non-null.
     */
    private ActivityBusinessTimeBinding(RelativeLayout rootView, Button btnSure,
            LinearLayout llEveryday, LinearLayout llEverydayTime, RadioButton rbCustom,
            RadioButton rbEveryDay, RecyclerView rcv, RadioGroup rg,
            TitleBar titleBar, TextView tvEverydayTime) {
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.llEveryday = llEveryday;
        this.llEverydayTime = llEverydayTime;
        this.rbCustom = rbCustom;
        this.rbEveryDay = rbEveryDay;
        this.rcv = rcv;
        this.rg = rg;
        this.titleBar = titleBar;
        this.tvEverydayTime = tvEverydayTime;
    }

    /**
     * Looks up each child in turn with ViewBindings.findChildViewById, which searches below the
     * given view rather than matching the view itself. The id local is reassigned before every
     * lookup, so when a lookup yields null the nesting falls through with id still holding that
     * view's ID.
     */
    public static ActivityBusinessTimeBinding bind(View view) {
        int id = R.id.btnSure;
        Button button = (Button)ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.ll_everyday;
            LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (linearLayout1 != null) {
                id = R.id.ll_everyday_time;
                LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                if (linearLayout2 != null) {
                    id = R.id.rb_custom;
                    RadioButton radioButton1 = (RadioButton)ViewBindings.findChildViewById(view, id);
                    if (radioButton1 != null) {
                        id = R.id.rb_every_day;
                        RadioButton radioButton2 = (RadioButton)ViewBindings.findChildViewById(view, id);
                        if (radioButton2 != null) {
                            id = R.id.rcv;
                            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = R.id.rg;
                                RadioGroup radioGroup = (RadioGroup)ViewBindings.findChildViewById(view, id);
                                if (radioGroup != null) {
                                    id = R.id.titleBar;
                                    TitleBar titleBar = (TitleBar)ViewBindings.findChildViewById(view, id);
                                    if (titleBar != null) {
                                        id = R.id.tv_everyday_time;
                                        TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                                        // Reached only when all nine lookups succeeded; the root
                                        // itself is cast rather than looked up.
                                        if (textView != null)
                                            return new ActivityBusinessTimeBinding((RelativeLayout)view, button, linearLayout1, linearLayout2, radioButton1, radioButton2, recyclerView, radioGroup, titleBar, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if btnSure is found but ll_everyday is not, id still equals R.id.ll_everyday,
        // so the message names that resource in the package:type/entry form that getResourceName
        // returns.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityBusinessTimeBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivityBusinessTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and adding the view by hand below keeps the returned root equal to
        // the inflated layout, because inflating with attach true would return the parent instead;
        // the parent still supplies layout params.
        View view = inflater.inflate(R.layout.activity_business_time, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
