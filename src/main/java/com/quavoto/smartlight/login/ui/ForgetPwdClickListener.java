/*
 * Sends clicks on the forgot-password screen to one of two static handlers on ForgetPwdActivity,
 * always passing the stored binding and activity along with the clicked view.
 */
package com.quavoto.smartlight.login.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityForgetPwdBinding;

public final class ForgetPwdClickListener implements View.OnClickListener {
    /**
     * Only the constructors set this: the binding-first constructor gives 0, which runs the
     * verification-code request, and the activity-first constructor gives 1, which runs the
     * confirm-password visibility toggle.
     */
    public final int mode;
    public final ActivityForgetPwdBinding binding;
    public final ForgetPwdActivity activity;

    public ForgetPwdClickListener(ActivityForgetPwdBinding binding, ForgetPwdActivity activity) {
        this.mode = 0;
        this.binding = binding;
        this.activity = activity;
    }

    public ForgetPwdClickListener(ForgetPwdActivity activity, ActivityForgetPwdBinding binding) {
        this.mode = 1;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ForgetPwdActivity.requestVerifyCode(binding, activity, v);
                break;
            default:
                ForgetPwdActivity.toggleConfirmPwdVisibility(binding, activity, v);
                break;
        }
    }
}
