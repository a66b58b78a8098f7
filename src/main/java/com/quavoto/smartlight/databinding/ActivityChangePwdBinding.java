/*
 * Binds the three password fields, description text, update button and title bar of the
 * activity_change_pwd layout to final fields. inflate inflates the layout and passes the root to
 * bind. bind checks six children in turn and either builds the binding or throws a
 * NullPointerException carrying the resource name of the first absent one. The fields never change
 * after the private constructor sets them.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityChangePwdBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText newPwd1Tv;

    public final EditText newPwdTv;

    public final EditText oldPwdTv;

    public final TitleBar titleBar;

    public final TextView tvPwdDes;

    public final Button updateBtn;

    /**
     * Argument order matches the lookup order in bind. The three EditText parameters share a type,
     * so swapping two would still compile but wire the wrong field.
     */
    private ActivityChangePwdBinding(LinearLayout rootView, EditText newPwd1Tv, EditText newPwdTv,
            EditText oldPwdTv, TitleBar titleBar, TextView tvPwdDes, Button updateBtn) {
        this.rootView = rootView;
        this.newPwd1Tv = newPwd1Tv;
        this.newPwdTv = newPwdTv;
        this.oldPwdTv = oldPwdTv;
        this.titleBar = titleBar;
        this.tvPwdDes = tvPwdDes;
        this.updateBtn = updateBtn;
    }

    /**
     * Starts from newPwd1Tv, not oldPwdTv, so when several views are missing the message names
     * whichever comes first in this order; for example, with both newPwdTv and updateBtn absent it
     * reports newPwdTv.
     */
    public static ActivityChangePwdBinding bind(View view) {
        int id = R.id.newPwd1Tv;
        EditText editText1 = (EditText)ViewBindings.findChildViewById(view, id);
        if (editText1 != null) {
            id = R.id.newPwdTv;
            EditText editText2 = (EditText)ViewBindings.findChildViewById(view, id);
            if (editText2 != null) {
                id = R.id.oldPwdTv;
                EditText editText3 = (EditText)ViewBindings.findChildViewById(view, id);
                if (editText3 != null) {
                    id = R.id.titleBar;
                    TitleBar titleBar = (TitleBar)ViewBindings.findChildViewById(view, id);
                    if (titleBar != null) {
                        id = R.id.tv_pwd_des;
                        TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.updateBtn;
                            Button button = (Button)ViewBindings.findChildViewById(view, id);
                            if (button != null)
                                return new ActivityChangePwdBinding((LinearLayout)view, editText1, editText2, editText3, titleBar, textView, button);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityChangePwdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangePwdBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding by hand returns the layout root rather than the
        // parent; a null parent with attachToParent true throws in addView.
        View view = inflater.inflate(R.layout.activity_change_pwd, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
