/*
 * Binds the activity_register_phone layout to final, typed references for its twenty child views
 * and its LinearLayout root. The two inflate overloads both funnel into bind, which also accepts a
 * root inflated elsewhere. bind checks each id in field order and throws a NullPointerException
 * naming the first one that is missing. The private constructor runs only after all twenty lookups
 * succeed, so every public field of a returned binding is non-null.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityRegisterPhoneBinding implements ViewBinding {
    /**
     * This root is returned by getRoot. bind casts it to LinearLayout, so a different root element
     * type in the layout raises ClassCastException rather than the missing-view error.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView areaHintTv;

    @NonNull
    public final TextView areaTv;

    @NonNull
    public final TextView emailRegisterTv;

    @NonNull
    public final ImageView eyeAgainImg;

    @NonNull
    public final ImageView eyeImg;

    /**
     * This field is declared as a TextView. The cast in bind only requires TextView, so a Button
     * with this id would also pass, because Button extends TextView.
     */
    @NonNull
    public final TextView getVerificationBtn;

    @NonNull
    public final TextView nickHintTv;

    @NonNull
    public final EditText nickTv;

    @NonNull
    public final EditText passAgainTv;

    @NonNull
    public final EditText passTv;

    /**
     * Must be an EditText for the cast in bind to succeed, whereas phoneTv below only needs to be
     * a TextView.
     */
    @NonNull
    public final EditText phoneEt;

    @NonNull
    public final TextView phoneHintTv;

    @NonNull
    public final TextView phoneTv;

    @NonNull
    public final TextView pwdAgainHintTv;

    @NonNull
    public final TextView pwdHintTv;

    @NonNull
    public final Button registerBtn;

    /**
     * The view with id titleBar must be the app's TitleBar class or a subclass, or the cast in
     * bind throws.
     */
    @NonNull
    public final TitleBar titleBar;

    /**
     * This field is filled from R.id.tv_pwd_des, so the field name and the layout id differ in
     * spelling.
     */
    @NonNull
    public final TextView tvPwdDes;

    @NonNull
    public final TextView verifyHintTv;

    @NonNull
    public final EditText verifyTv;

    /**
     * Private, so bind is the only place a binding is built. Its arguments arrive already
     * null-checked and ordered like the field declarations.
     */
    private ActivityRegisterPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView areaHintTv,
                                         @NonNull TextView areaTv, @NonNull TextView emailRegisterTv,
                                         @NonNull ImageView eyeAgainImg, @NonNull ImageView eyeImg,
                                         @NonNull TextView getVerificationBtn,
                                         @NonNull TextView nickHintTv, @NonNull EditText nickTv,
                                         @NonNull EditText passAgainTv, @NonNull EditText passTv,
                                         @NonNull EditText phoneEt, @NonNull TextView phoneHintTv,
                                         @NonNull TextView phoneTv, @NonNull TextView pwdAgainHintTv,
                                         @NonNull TextView pwdHintTv, @NonNull Button registerBtn,
                                         @NonNull TitleBar titleBar, @NonNull TextView tvPwdDes,
                                         @NonNull TextView verifyHintTv, @NonNull EditText verifyTv) {
        this.rootView = rootView;
        this.areaHintTv = areaHintTv;
        this.areaTv = areaTv;
        this.emailRegisterTv = emailRegisterTv;
        this.eyeAgainImg = eyeAgainImg;
        this.eyeImg = eyeImg;
        this.getVerificationBtn = getVerificationBtn;
        this.nickHintTv = nickHintTv;
        this.nickTv = nickTv;
        this.passAgainTv = passAgainTv;
        this.passTv = passTv;
        this.phoneEt = phoneEt;
        this.phoneHintTv = phoneHintTv;
        this.phoneTv = phoneTv;
        this.pwdAgainHintTv = pwdAgainHintTv;
        this.pwdHintTv = pwdHintTv;
        this.registerBtn = registerBtn;
        this.titleBar = titleBar;
        this.tvPwdDes = tvPwdDes;
        this.verifyHintTv = verifyHintTv;
        this.verifyTv = verifyTv;
    }

    /**
     * Returns the same LinearLayout on every call, typed narrower than ViewBinding's View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is inflated without LayoutParams from any container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since parent.addView is called directly.
     */
    @NonNull
    public static ActivityRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root get LayoutParams suited to that container. false stops the
        // inflater from attaching it and from returning the parent in place of the layout's own
        // root.
        View root = inflater.inflate(R.layout.activity_register_phone, parent, false);
        if (attachToParent) {
            // Adding the view here, after inflation, keeps root pointing at the layout root that
            // bind must search.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up all twenty views under rootView, stopping at the first missing one. Lookup order
     * matters only for which id the error reports.
     */
    @NonNull
    public static ActivityRegisterPhoneBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // A null lookup breaks out with id naming that view, and the code after the block builds
        // the error from it. Example: if verifyTv, the last lookup, is the only missing view, all
        // nineteen earlier lookups still run before the exception names verifyTv's id.
        missingId: {
            id = R.id.areaHintTv;
            // If a view with this id exists but has the wrong class, the cast throws
            // ClassCastException instead of taking the break path.
            TextView areaHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (areaHintTv == null) {
                break missingId;
            }

            id = R.id.areaTv;
            TextView areaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (areaTv == null) {
                break missingId;
            }

            id = R.id.emailRegisterTv;
            TextView emailRegisterTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emailRegisterTv == null) {
                break missingId;
            }

            id = R.id.eyeAgainImg;
            ImageView eyeAgainImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eyeAgainImg == null) {
                break missingId;
            }

            id = R.id.eyeImg;
            ImageView eyeImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eyeImg == null) {
                break missingId;
            }

            id = R.id.getVerificationBtn;
            TextView getVerificationBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (getVerificationBtn == null) {
                break missingId;
            }

            id = R.id.nickHintTv;
            TextView nickHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nickHintTv == null) {
                break missingId;
            }

            id = R.id.nickTv;
            EditText nickTv = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (nickTv == null) {
                break missingId;
            }

            id = R.id.passAgainTv;
            EditText passAgainTv = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (passAgainTv == null) {
                break missingId;
            }

            id = R.id.passTv;
            EditText passTv = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (passTv == null) {
                break missingId;
            }

            id = R.id.phoneEt;
            EditText phoneEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneEt == null) {
                break missingId;
            }

            id = R.id.phoneHintTv;
            TextView phoneHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (phoneHintTv == null) {
                break missingId;
            }

            id = R.id.phoneTv;
            TextView phoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (phoneTv == null) {
                break missingId;
            }

            id = R.id.pwdAgainHintTv;
            TextView pwdAgainHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pwdAgainHintTv == null) {
                break missingId;
            }

            id = R.id.pwdHintTv;
            TextView pwdHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pwdHintTv == null) {
                break missingId;
            }

            id = R.id.registerBtn;
            Button registerBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (registerBtn == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Looked up by tv_pwd_des, not by the camel-case name the local variable uses.
            id = R.id.tv_pwd_des;
            TextView tvPwdDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPwdDes == null) {
                break missingId;
            }

            id = R.id.verifyHintTv;
            TextView verifyHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (verifyHintTv == null) {
                break missingId;
            }

            id = R.id.verifyTv;
            EditText verifyTv = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (verifyTv == null) {
                break missingId;
            }

            // Only reached after every lookup produced a view, so none of the @NonNull constructor
            // parameters is null.
            return new ActivityRegisterPhoneBinding((LinearLayout) rootView, areaHintTv, areaTv,
                    emailRegisterTv, eyeAgainImg, eyeImg, getVerificationBtn, nickHintTv, nickTv,
                    passAgainTv, passTv, phoneEt, phoneHintTv, phoneTv, pwdAgainHintTv, pwdHintTv,
                    registerBtn, titleBar, tvPwdDes, verifyHintTv, verifyTv);
        }
        // getResourceName gives the package:type/entry form, so the error shows which layout id is
        // absent rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
