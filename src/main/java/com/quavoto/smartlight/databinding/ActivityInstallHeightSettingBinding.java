/*
 * Binds the activity_install_height_setting layout: a LinearLayout root, four RadioButtons, a
 * RadioGroup and a TitleBar. inflate produces the tree and hands it to bind. bind resolves the
 * buttons, the group and the title bar by id in that order and fails on the first one that is
 * absent. The root is stored twice, as rootView and as main.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityInstallHeightSettingBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * The same object as rootView. bind takes it from the root itself instead of searching for a
     * child, so it can never be the view reported as missing.
     */
    public final LinearLayout main;

    /**
     * The four buttons are stored apart from rg. bind checks that each one exists but does not
     * check that they sit inside rg.
     */
    public final RadioButton rb1;

    public final RadioButton rb2;

    public final RadioButton rb3;

    public final RadioButton rb4;

    public final RadioGroup rg;

    public final TitleBar titleBar;

    private ActivityInstallHeightSettingBinding(LinearLayout rootView, LinearLayout main,
            RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4,
            RadioGroup rg, TitleBar titleBar) {
        this.rootView = rootView;
        this.main = main;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.rb4 = rb4;
        this.rg = rg;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityInstallHeightSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityInstallHeightSettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, and the attach step below needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_install_height_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityInstallHeightSettingBinding bind(View rootView) {
        int id;
        missingId: {
            // The root is cast before any child is searched. A root that is not a LinearLayout
            // throws a ClassCastException here, before any id is checked.
            LinearLayout main = (LinearLayout) rootView;

            // rb1 through rb4 are searched first, then rg, then titleBar. For example, if rb3 and
            // rg are both absent, the message names rb3.
            id = R.id.rb1;
            RadioButton rb1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rb1 == null) {
                break missingId;
            }

            id = R.id.rb2;
            RadioButton rb2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rb2 == null) {
                break missingId;
            }

            id = R.id.rb3;
            RadioButton rb3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rb3 == null) {
                break missingId;
            }

            id = R.id.rb4;
            RadioButton rb4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rb4 == null) {
                break missingId;
            }

            id = R.id.rg;
            RadioGroup rg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (rg == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as main, and both are typed
            // LinearLayout.
            return new ActivityInstallHeightSettingBinding((LinearLayout) rootView, main, rb1, rb2,
                    rb3, rb4, rg, titleBar);
        }
        // Only a break reaches this line. getResourceName turns the id of the failed lookup into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
