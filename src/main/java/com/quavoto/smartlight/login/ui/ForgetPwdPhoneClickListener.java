/*
 * Sends clicks on the phone forgot-password screen to one of two static handlers on
 * ForgetPwdPhoneActivity, passing the stored binding, activity and clicked view.
 */
package com.quavoto.smartlight.login.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityForgetPwdPhoneBinding;

public final class ForgetPwdPhoneClickListener implements View.OnClickListener {
    /**
     * The mapping runs opposite to ForgetPwdClickListener: the binding-first constructor gives 1,
     * the register click, and the activity-first constructor gives 0, the password eye toggle.
     */
    public final int mode;
    public final ActivityForgetPwdPhoneBinding binding;
    public final ForgetPwdPhoneActivity activity;

    public ForgetPwdPhoneClickListener(ActivityForgetPwdPhoneBinding binding, ForgetPwdPhoneActivity activity) {
        this.mode = 1;
        this.binding = binding;
        this.activity = activity;
    }

    public ForgetPwdPhoneClickListener(ForgetPwdPhoneActivity activity, ActivityForgetPwdPhoneBinding binding) {
        this.mode = 0;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ForgetPwdPhoneActivity.onPwdEyeClick(binding, activity, v);
                break;
            default:
                ForgetPwdPhoneActivity.onRegisterClick(binding, activity, v);
                break;
        }
    }
}
