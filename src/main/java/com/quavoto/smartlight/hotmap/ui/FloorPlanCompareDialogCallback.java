/*
 * Lets one object answer a hint dialog's confirm, multi-touch coordinates and accept, forwarding
 * each to a different static helper tied to FloorPlanCompareActivity. The field is cast on each
 * call: confirm and touch need a FloorPlanCompareActivity, accept needs an l_2.
 */
package com.quavoto.smartlight.hotmap.ui;

import c8.l_2;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.hotmap.listener.MulitPointTouchListener;

public final class FloorPlanCompareDialogCallback implements
        HintDialog.ConfirmListener, MulitPointTouchListener.setOnCoordinateListener,
        j7.b_2 {
    public final Object activity;

    public FloorPlanCompareDialogCallback(Object activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        FloorPlanCompareActivity$retryDialog$2.invokeRetryAction(((FloorPlanCompareActivity) activity));
    }

    @Override
    public void onCoordinateListener(float x, float y, float x1, float y1) {
        FloorPlanCompareActivity$onDataResult$1$1$1.applyReadyTouchRect(((FloorPlanCompareActivity) activity), x, y, x1, y1);
    }

    @Override
    public void accept(Object result) {
        FloorPlanCompareActivity.invokeUpdateHeatMapCallback(((l_2) activity), result);
    }
}
