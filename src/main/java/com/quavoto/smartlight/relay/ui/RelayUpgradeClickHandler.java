/*
 * Serves two callback roles for relay activities. As h_2 it builds swipe-menu items for
 * RelayListActivity whatever the mode. As a hint-dialog confirm listener it either opens location
 * settings (mode 0) or finishes RelayUpgradeActivity (any other mode).
 */
package com.quavoto.smartlight.relay.ui;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;
import com.quavoto.smartlight.dialog.HintDialog;

import u6.f_2;
import u6.h_2;

public final class RelayUpgradeClickHandler implements HintDialog.ConfirmListener, h_2 {

    public final BaseActivityWithPresenter presenter;

    // Chooses which activity callback the confirm click is forwarded to
    public final int mode;

    public RelayUpgradeClickHandler(BaseActivityWithPresenter activityWithPresenter, int mode) {
        this.mode = mode;
        this.presenter = activityWithPresenter;
    }

    @Override
    public void a(f_2 previous, f_2 current, int position) {
        RelayListActivity.buildSwipeMenuItem((RelayListActivity) presenter, previous, current, position);
    }

    @Override
    public void confirm() {
        switch (mode) {
            case 0:
                RelayUpgradeActivity$locationDialog$2.openLocationSettings((RelayUpgradeActivity) presenter);
                break;
            default:
                RelayUpgradeActivity.finishActivityOnConfirm((RelayUpgradeActivity) presenter);
                break;
        }
    }
}
