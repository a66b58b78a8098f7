/*
 * Sends clicks on the login screen to either the reset-password handler or the password visibility
 * toggle on LoginActivity, chosen by the order of the constructor's arguments.
 */
package com.quavoto.smartlight.login.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityLoginBinding;

public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityLoginBinding binding;
    public final LoginActivity activity;

    public LoginClickListener(ActivityLoginBinding binding, LoginActivity activity) {
        this.mode = 0;
        this.binding = binding;
        this.activity = activity;
    }

    public LoginClickListener(LoginActivity activity, ActivityLoginBinding binding) {
        this.mode = 1;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Both handlers are called through the stored activity, which is also passed as an
                // argument, so a null activity throws NullPointerException before any handler code
                // runs.
                activity.onResetPwdClick(binding, activity, v);
                break;
            default:
                activity.togglePasswordVisibility(binding, activity, v);
                break;
        }
    }
}
