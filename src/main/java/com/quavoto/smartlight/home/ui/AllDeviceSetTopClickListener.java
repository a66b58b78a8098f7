/*
 * Routes a click to one of four AllDeviceSetActivity handlers, from colour temperature range to
 * close button, according to the kind given at construction.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

/**
 * Click listeners for AllDeviceSetActivity, chosen by kind.
 */
public final class AllDeviceSetTopClickListener implements View.OnClickListener {

    public final AllDeviceSetActivity activity;
    public final int kind;

    public AllDeviceSetTopClickListener(AllDeviceSetActivity activity, int outerId) {
        this.activity = activity;
        this.kind = outerId;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 is colour temperature range, 1 is energy and 2 is custom function; any other
        // value, for example 3, goes to the close-button handler.
        switch (kind) {
            case 0: AllDeviceSetActivity.onColorTemperatureRangeClick(activity, v); break;
            case 1: AllDeviceSetActivity.onEnergyClick(activity, v); break;
            case 2: AllDeviceSetActivity.onCustomFunctionClick(activity, v); break;
            default: AllDeviceSetActivity.onCloseButtonClick(activity, v); break;
        }
    }
}
