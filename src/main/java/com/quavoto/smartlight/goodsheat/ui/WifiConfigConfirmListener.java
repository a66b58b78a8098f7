/*
 * Binds a HintDialog's two buttons to one WifiConfigurationActivity: confirm forwards to
 * showChooseWifiDialog and the left button to connectWithSwitchOn, each given the stored activity.
 */
package com.quavoto.smartlight.goodsheat.ui;

import com.quavoto.smartlight.dialog.HintDialog;

public final class WifiConfigConfirmListener implements HintDialog.ConfirmListener, HintDialog.LeftListener {
    public final WifiConfigurationActivity activity;

    public WifiConfigConfirmListener(WifiConfigurationActivity wifiConfigurationActivity) {
        this.activity = wifiConfigurationActivity;
    }

    @Override
    public void confirm() {
        WifiConfigurationActivity.showChooseWifiDialog(this.activity);
    }

    @Override
    public void left() {
        WifiConfigurationActivity.connectWithSwitchOn(this.activity);
    }
}
