/*
 * Routes a view click on the store settings screen to one of two static StoreSetActivity handlers,
 * passing the activity and the clicked view.
 */
package com.quavoto.smartlight.user.ui;

import android.view.View;

public final class StoreSetClickListener implements View.OnClickListener {
    public final int caseId;
    public final StoreSetActivity activity;

    public StoreSetClickListener(StoreSetActivity storeSetActivity, int i) {
        this.caseId = i;
        this.activity = storeSetActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        StoreSetActivity storeSetActivity = this.activity;
        // 0 calls onRightPermissionClick; any other id calls onFinishHeartBeatClick.
        switch (i) {
            case 0:
                StoreSetActivity.onRightPermissionClick(storeSetActivity, view);
                return;
            default:
                StoreSetActivity.onFinishHeartBeatClick(storeSetActivity, view);
                return;
        }
    }
}
