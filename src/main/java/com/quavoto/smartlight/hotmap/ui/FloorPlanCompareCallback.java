/*
 * Hands one FloorPlanCompareActivity's back-button clicks and multi-touch coordinate events to its
 * static helpers, which finish the activity or apply the touched rectangle.
 */
package com.quavoto.smartlight.hotmap.ui;

import com.quavoto.smartlight.hotmap.listener.MulitPointTouchListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class FloorPlanCompareCallback implements TitleBar.BackImageClickListener, MulitPointTouchListener.setOnCoordinateListener {
    public final FloorPlanCompareActivity activity;

    public FloorPlanCompareCallback(FloorPlanCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        FloorPlanCompareActivity.finishActivity(activity);
    }

    @Override
    public void onCoordinateListener(float x, float y, float x1, float y1) {
        FloorPlanCompareActivity.applyTouchRect(activity, x, y, x1, y1);
    }
}
