/*
 * Sends clicks on the registration screen to RegisterActivity's get-code handler or its
 * repeat-password visibility toggle, passing the stored binding, activity and clicked view.
 */
package com.quavoto.smartlight.login.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityRegisterBinding;

public final class RegisterClickListener implements View.OnClickListener {
    /**
     * Fixed by which constructor is used: binding-first gives 0 and the get-code handler, and
     * activity-first gives 1 and the toggle.
     */
    public final int mode;
    public final ActivityRegisterBinding binding;
    public final RegisterActivity activity;

    public RegisterClickListener(ActivityRegisterBinding binding, RegisterActivity activity) {
        this.mode = 0;
        this.binding = binding;
        this.activity = activity;
    }

    public RegisterClickListener(RegisterActivity activity, ActivityRegisterBinding binding) {
        this.mode = 1;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                RegisterActivity.onGetCodeClick(binding, activity, v);
                break;
            default:
                RegisterActivity.onPasswordAgainToggleClick(binding, activity, v);
                break;
        }
    }
}
