/*
 * Routes a click to one of five static AllDeviceSetActivity handlers, picked by the kind fixed at
 * construction, and passes along the activity and the clicked view.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

/**
 * Click listeners for AllDeviceSetActivity, chosen by kind.
 */
public final class AllDeviceSetBottomClickListener implements View.OnClickListener {

    public final AllDeviceSetActivity activity;
    public final int kind;

    public AllDeviceSetBottomClickListener(AllDeviceSetActivity activity, int outerId) {
        this.activity = activity;
        this.kind = outerId;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0 to 3 map one to one; any other value, such as 4 or -1, goes to the
        // power-off-open handler.
        switch (kind) {
            case 0: AllDeviceSetActivity.onPowerOffCloseClick(activity, v); break;
            case 1: AllDeviceSetActivity.onAutoTestClick(activity, v); break;
            case 2: AllDeviceSetActivity.onGradientTimeClick(activity, v); break;
            case 3: AllDeviceSetActivity.onOpenButtonClick(activity, v); break;
            default: AllDeviceSetActivity.onPowerOffOpenClick(activity, v); break;
        }
    }
}
