/*
 * A single View click listener shared by two relay screens. Mode 0 sends the clicked view to
 * RelayListActivity's add-device handler, and any other mode sends it to RelayUpgradeActivity's
 * update-button handler.
 */
package com.quavoto.smartlight.relay.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class RelayViewClickHandler implements View.OnClickListener {

    /**
     * Must be the activity matching mode, since onClick casts it without a check.
     */
    public final BaseActivityWithPresenter presenter;

    // Chooses which activity callback the click is forwarded to
    public final int mode;

    public RelayViewClickHandler(BaseActivityWithPresenter activityWithPresenter, int mode) {
        this.mode = mode;
        this.presenter = activityWithPresenter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                RelayListActivity.onAddDeviceClick((RelayListActivity) presenter, view);
                break;
            default:
                RelayUpgradeActivity.onUpdateButtonClick((RelayUpgradeActivity) presenter, view);
                break;
        }
    }
}
