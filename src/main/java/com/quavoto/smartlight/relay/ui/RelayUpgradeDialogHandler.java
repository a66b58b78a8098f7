/*
 * Handles a dialog confirm and a title-bar back tap for relay activities. Confirm always opens
 * location settings for RelayNotBoundActivity, while the back tap picks its activity and action
 * from mode.
 */
package com.quavoto.smartlight.relay.ui;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class RelayUpgradeDialogHandler implements HintDialog.ConfirmListener, TitleBar.BackImageClickListener {

    public final BaseActivityWithPresenter presenter;

    // Chooses which activity callback the back click is forwarded to
    public final int mode;

    public RelayUpgradeDialogHandler(BaseActivityWithPresenter activityWithPresenter, int mode) {
        this.mode = mode;
        this.presenter = activityWithPresenter;
    }

    @Override
    public void confirm() {
        RelayNotBoundActivity$locationDialog$2.openLocationSettings((RelayNotBoundActivity) presenter);
    }

    @Override
    public void onClick() {
        // Only mode 1 maps to RelayNotBoundActivity; 0 and every other value go to
        // RelayUpgradeActivity.
        switch (mode) {
            case 1:
                RelayNotBoundActivity.finishViewCallback((RelayNotBoundActivity) presenter);
                break;
            default:
                RelayUpgradeActivity.finishActivityOnBack((RelayUpgradeActivity) presenter);
                break;
        }
    }
}
