/*
 * Sends a view click on the store settings screen to one of two more static StoreSetActivity
 * handlers, picked by the integer set at construction.
 */
package com.quavoto.smartlight.user.ui;

import android.view.View;

public final class StoreSetViewClickListener implements View.OnClickListener {
    public final int caseId;
    public final StoreSetActivity activity;

    public StoreSetViewClickListener(StoreSetActivity storeSetActivity, int i) {
        this.caseId = i;
        this.activity = storeSetActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        StoreSetActivity storeSetActivity = this.activity;
        // Id 0 goes to onLeaveStoreClick; every other id goes to onInviteCodeClick.
        switch (i) {
            case 0:
                StoreSetActivity.onLeaveStoreClick(storeSetActivity, view);
                return;
            default:
                StoreSetActivity.onInviteCodeClick(storeSetActivity, view);
                return;
        }
    }
}
