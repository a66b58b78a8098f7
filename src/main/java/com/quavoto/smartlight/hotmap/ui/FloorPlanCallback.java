/*
 * Forwards callbacks to static floor plan activity helpers: accept picks one by kind, while
 * onClick ignores kind and closes target as a FloorPlanActivity.
 */
package com.quavoto.smartlight.hotmap.ui;

import c8.l_2;

import com.quavoto.smartlight.widgets.TitleBar;

public final class FloorPlanCallback implements j7.b_2, TitleBar.BackImageClickListener {
    public final int kind;
    public final Object target;

    public FloorPlanCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object result) {
        // Only 0 selects the error helper; every other kind selects the compare helper, and target
        // must be an l_2 either way.
        switch (kind) {
            case 0:
                FloorPlanActivity.invokeErrorCallback((l_2) target, result);
                break;
            default:
                FloorPlanCompareActivity.invokeLookRkCallback((l_2) target, result);
                break;
        }
    }

    @Override
    public void onClick() {
        FloorPlanActivity.closeActivity((FloorPlanActivity) target);
    }
}
