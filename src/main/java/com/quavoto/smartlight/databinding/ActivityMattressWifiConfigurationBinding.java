/*
 * Binds the activity_mattress_wifi_configuration layout to typed view references. inflate builds
 * the view tree from the layout resource, and bind then looks up each required descendant by ID.
 * bind passes the found views to the private constructor, which stores them in public final fields
 * that never change afterward. The root must be a LinearLayout, and all seven descendants must be
 * present, or binding fails with an exception.
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMattressWifiConfigurationBinding implements ViewBinding {
    /**
     * Holds the same object that was passed to bind, cast to LinearLayout, and getRoot exposes it.
     */
    private final LinearLayout rootView;
    public final Button completeBtn;
    public final LinearLayout llContent;
    public final Button selectWifiBtn;
    public final TitleBar titleBar;
    public final TextView tvOnly24;
    public final EditText wifiNameEt;
    public final EditText wifiPwdEt;

    /**
     * Private, so instances come only from bind, which supplies every argument non-null in the
     * same order as the fields.
     */
    private ActivityMattressWifiConfigurationBinding(LinearLayout linearLayout, Button button, LinearLayout linearLayout2, Button button2, TitleBar titleBar, TextView textView, EditText editText, EditText editText2) {
        this.rootView = linearLayout;
        this.completeBtn = button;
        this.llContent = linearLayout2;
        this.selectWifiBtn = button2;
        this.titleBar = titleBar;
        this.tvOnly24 = textView;
        this.wifiNameEt = editText;
        this.wifiPwdEt = editText2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and attachToParent false, so the null parent is never dereferenced
     * and the root is left detached.
     */
    public static ActivityMattressWifiConfigurationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then calls addView itself, so the returned
     * binding wraps the inflated root rather than the parent. A non-null parent still supplies
     * layout params for the root. If attachToParent is true, viewGroup must be non-null, or
     * addView throws.
     */
    public static ActivityMattressWifiConfigurationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_mattress_wifi_configuration, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks IDs in a fixed order and updates id before each lookup. The first null result skips
     * the rest and falls to the throw, so when both completeBtn and wifiPwdEt are absent, the
     * message names completeBtn.
     */
    public static ActivityMattressWifiConfigurationBinding bind(View view) {
        String resourceName;
        int id = R.id.completeBtn;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.llContent;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.selectWifiBtn;
                Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                if (button2 != null) {
                    id = R.id.titleBar;
                    TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                    if (titleBar != null) {
                        id = R.id.tv_only24;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.wifiNameEt;
                            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                            if (editText != null) {
                                id = R.id.wifiPwdEt;
                                EditText editText2 = (EditText) ViewBindings.findChildViewById(view, id);
                                if (editText2 != null) {
                                    return new ActivityMattressWifiConfigurationBinding((LinearLayout) view, button, linearLayout, button2, titleBar, textView, editText, editText2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID whose lookup failed, and getResourceName turns it into a readable
        // resource name for the message.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
