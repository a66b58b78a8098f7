/*
 * Wraps two WifiConfigurationActivity actions as a Runnable so they can be posted or scheduled.
 * Index 0 runs onConnectTimeout, and every other index runs finishAfterWifiResult, each given the
 * stored activity.
 */
package com.quavoto.smartlight.goodsheat.ui;

public final class WifiConfigRunnable implements Runnable {
    public final WifiConfigurationActivity activity;
    public final int caseIndex;

    public WifiConfigRunnable(WifiConfigurationActivity wifiConfigurationActivity, int i) {
        this.caseIndex = i;
        this.activity = wifiConfigurationActivity;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                WifiConfigurationActivity.onConnectTimeout(this.activity);
                return;
            default:
                WifiConfigurationActivity.finishAfterWifiResult(this.activity);
                return;
        }
    }
}
