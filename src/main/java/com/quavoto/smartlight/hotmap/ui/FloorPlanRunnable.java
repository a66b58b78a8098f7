/*
 * Runs deferred work for an activity: kind 0 calls onImageRequestFailed for a
 * FloorPlanCompareActivity, any other kind calls queryHeatMapDelayed for a FloorPlanActivity.
 */
package com.quavoto.smartlight.hotmap.ui;

import com.quavoto.smartlight.base.view.BaseActivity;

public final class FloorPlanRunnable implements Runnable {
    public final BaseActivity activity;
    public final int kind;

    public FloorPlanRunnable(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The stored BaseActivity is cast here, so a mismatched kind and activity throws
        // ClassCastException.
        switch (kind) {
            case 0:
                FloorPlanCompareActivity$appLookRKImage$2.onImageRequestFailed(((FloorPlanCompareActivity) activity));
                break;
            default:
                FloorPlanActivity.queryHeatMapDelayed(((FloorPlanActivity) activity));
                break;
        }
    }
}
