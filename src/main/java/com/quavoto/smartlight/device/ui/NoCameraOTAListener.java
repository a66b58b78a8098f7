/*
 * Forwards two NoCameraOTAActivity events through one object, sending a dialog confirmation to
 * NoCameraOTAActivity$locationDialog$2.openLocationSettings and a title bar back click to
 * closeActivity.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

/**
 * 将定位弹窗的确认和标题栏返回事件转发给 NoCameraOTAActivity
 */
public final class NoCameraOTAListener implements HintDialog.ConfirmListener, TitleBar.BackImageClickListener {

    public final NoCameraOTAActivity activity;

    public NoCameraOTAListener(NoCameraOTAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        NoCameraOTAActivity$locationDialog$2.openLocationSettings(activity);
    }

    @Override
    public void onClick() {
        NoCameraOTAActivity.closeActivity(activity);
    }
}
