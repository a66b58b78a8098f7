/*
 * Routes a click to the product-settings, reset or device-type handler of AllDeviceSetActivity,
 * according to the kind given at construction.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

/**
 * Click listeners for AllDeviceSetActivity, chosen by kind.
 */
public final class AllDeviceSetSecondaryClickListener implements View.OnClickListener {

    public final AllDeviceSetActivity activity;
    public final int kind;

    public AllDeviceSetSecondaryClickListener(AllDeviceSetActivity activity, int outerId) {
        this.activity = activity;
        this.kind = outerId;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 and 1 are matched; 2 and every other value reach the device-type handler.
        switch (kind) {
            case 0: AllDeviceSetActivity.onProductSettingsClick(activity, v); break;
            case 1: AllDeviceSetActivity.onResetClick(activity, v); break;
            default: AllDeviceSetActivity.onDeviceTypeClick(activity, v); break;
        }
    }
}
