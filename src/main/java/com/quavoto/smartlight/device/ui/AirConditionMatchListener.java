/*
 * Routes the air condition match screen's hint dialog confirm and title bar back taps to that
 * screen: confirm hands the held activity to the static postConfirmCustomData helper, and back
 * calls its onBackPressed.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

/**
 * Air condition match screen dialog and title bar callbacks.
 */
public final class AirConditionMatchListener implements HintDialog.ConfirmListener, TitleBar.BackImageClickListener {

    /**
     * Screen that both callbacks act on, fixed at construction.
     */
    public final AirConditionMatchActivity activity;

    public AirConditionMatchListener(AirConditionMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        AirConditionMatchActivity$airConditionSettingDialog$2.postConfirmCustomData(activity);
    }

    @Override
    public void onClick() {
        activity.onBackPressed();
    }
}
