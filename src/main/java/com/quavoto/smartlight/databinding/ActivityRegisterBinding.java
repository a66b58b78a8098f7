/*
 * Binds the activity_register layout to typed, final references for its nineteen child views and
 * its LinearLayout root. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up every view under the root in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names that view's resource id. Because the constructor is
 * private and called only from bind after every check passes, a binding object never exists with a
 * field left null.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * The layout's top-level view is kept private and exposed only through getRoot. bind casts the
     * root it is given to LinearLayout, so a layout whose root element is another type fails there
     * with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accountHintTv;

    @NonNull
    public final EditText accountTv;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView eyeAgainImg;

    @NonNull
    public final ImageView eyeImg;

    @NonNull
    public final Button getVerificationCodeTv;

    @NonNull
    public final LinearLayout llPrivacyPolicy;

    @NonNull
    public final TextView nickHintTv;

    @NonNull
    public final EditText nickNameTv;

    @NonNull
    public final EditText passAgainTv;

    @NonNull
    public final EditText passTv;

    @NonNull
    public final TextView pwdAgainHintTv;

    @NonNull
    public final TextView pwdHintTv;

    @NonNull
    public final Button registerBtn;

    /**
     * TitleBar is the app's own widget class. The cast in bind requires the view with id titleBar
     * to be that class or a subclass of it.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvPrivacyPolicy;

    /**
     * This field is filled from R.id.tv_pwd_des, not from an id spelled like the field. Renaming
     * that id in the layout means changing the lookup in bind as well.
     */
    @NonNull
    public final TextView tvPwdDes;

    @NonNull
    public final EditText verifyEt;

    @NonNull
    public final TextView verifyHintTv;

    /**
     * bind is the only caller. It passes views that are already checked non-null, in the same
     * order as the fields are declared.
     */
    private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView accountHintTv,
                                    @NonNull EditText accountTv, @NonNull CheckBox checkbox,
                                    @NonNull ImageView eyeAgainImg, @NonNull ImageView eyeImg,
                                    @NonNull Button getVerificationCodeTv,
                                    @NonNull LinearLayout llPrivacyPolicy, @NonNull TextView nickHintTv,
                                    @NonNull EditText nickNameTv, @NonNull EditText passAgainTv,
                                    @NonNull EditText passTv, @NonNull TextView pwdAgainHintTv,
                                    @NonNull TextView pwdHintTv, @NonNull Button registerBtn,
                                    @NonNull TitleBar titleBar, @NonNull TextView tvPrivacyPolicy,
                                    @NonNull TextView tvPwdDes, @NonNull EditText verifyEt,
                                    @NonNull TextView verifyHintTv) {
        this.rootView = rootView;
        this.accountHintTv = accountHintTv;
        this.accountTv = accountTv;
        this.checkbox = checkbox;
        this.eyeAgainImg = eyeAgainImg;
        this.eyeImg = eyeImg;
        this.getVerificationCodeTv = getVerificationCodeTv;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.nickHintTv = nickHintTv;
        this.nickNameTv = nickNameTv;
        this.passAgainTv = passAgainTv;
        this.passTv = passTv;
        this.pwdAgainHintTv = pwdAgainHintTv;
        this.pwdHintTv = pwdHintTv;
        this.registerBtn = registerBtn;
        this.titleBar = titleBar;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvPwdDes = tvPwdDes;
        this.verifyEt = verifyEt;
        this.verifyHintTv = verifyHintTv;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use the root's layout
     * API without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. Root-level layout attributes that need a parent's
     * LayoutParams are therefore not applied at inflate time.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true requires a non-null parent, because this method calls
     * parent.addView itself.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build LayoutParams for the root from that parent, while
        // false keeps the root detached. With true, inflate would return the parent instead of the
        // layout root, and bind would then search under the wrong view.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation, so root still refers to the layout's own view
            // when it reaches bind.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view with the expected ids under it, usually one inflated from
     * activity_register. Views are looked up in field order, and the first missing id aborts the
     * whole bind.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the missing
        // view. The return is reached only when all nineteen are found. Example: if eyeImg is
        // absent but the four views before it exist, the block exits after five lookups and the
        // exception names eyeImg's id, whether or not later views exist.
        missingId: {
            id = R.id.accountHintTv;
            // The cast throws ClassCastException if a view with this id exists but is not a
            // TextView. Only a view that is absent takes the break path.
            TextView accountHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountHintTv == null) {
                break missingId;
            }

            id = R.id.accountTv;
            EditText accountTv = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (accountTv == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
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

            id = R.id.getVerificationCodeTv;
            Button getVerificationCodeTv = (Button) ViewBindings.findChildViewById(rootView, id);
            if (getVerificationCodeTv == null) {
                break missingId;
            }

            id = R.id.llPrivacyPolicy;
            LinearLayout llPrivacyPolicy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.nickHintTv;
            TextView nickHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nickHintTv == null) {
                break missingId;
            }

            id = R.id.nickNameTv;
            EditText nickNameTv = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (nickNameTv == null) {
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

            id = R.id.tvPrivacyPolicy;
            TextView tvPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            // The id for this view is tv_pwd_des, although the local variable and field are named
            // tvPwdDes.
            id = R.id.tv_pwd_des;
            TextView tvPwdDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPwdDes == null) {
                break missingId;
            }

            id = R.id.verifyEt;
            EditText verifyEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (verifyEt == null) {
                break missingId;
            }

            id = R.id.verifyHintTv;
            TextView verifyHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (verifyHintTv == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, so each @NonNull constructor
            // parameter is satisfied.
            return new ActivityRegisterBinding((LinearLayout) rootView, accountHintTv, accountTv,
                    checkbox, eyeAgainImg, eyeImg, getVerificationCodeTv, llPrivacyPolicy,
                    nickHintTv, nickNameTv, passAgainTv, passTv, pwdAgainHintTv, pwdHintTv,
                    registerBtn, titleBar, tvPrivacyPolicy, tvPwdDes, verifyEt, verifyHintTv);
        }
        // Turns the numeric id into its full resource name in the package:type/entry form. The
        // exception message then identifies the view by name rather than by an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
