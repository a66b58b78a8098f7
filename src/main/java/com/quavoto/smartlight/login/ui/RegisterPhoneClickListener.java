/*
 * Sends clicks on the phone registration screen to RegisterPhoneActivity's password visibility
 * toggle or its register handler, passing the stored binding, activity and clicked view.
 */
package com.quavoto.smartlight.login.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityRegisterPhoneBinding;

public final class RegisterPhoneClickListener implements View.OnClickListener {
    /**
     * Here binding-first gives 1 and the register handler, while activity-first gives 0 and the
     * toggle, which is the reverse of RegisterClickListener.
     */
    public final int mode;
    public final ActivityRegisterPhoneBinding binding;
    public final RegisterPhoneActivity activity;

    public RegisterPhoneClickListener(ActivityRegisterPhoneBinding binding, RegisterPhoneActivity activity) {
        this.mode = 1;
        this.binding = binding;
        this.activity = activity;
    }

    public RegisterPhoneClickListener(RegisterPhoneActivity activity, ActivityRegisterPhoneBinding binding) {
        this.mode = 0;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                RegisterPhoneActivity.togglePasswordVisibility(binding, activity, v);
                break;
            default:
                RegisterPhoneActivity.onRegisterClick(binding, activity, v);
                break;
        }
    }
}
