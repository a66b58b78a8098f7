/*
 * Deferred removal on a RadarSceneProcessActivity carrying two int values fixed at construction:
 * route 0 passes them to removeConditionItem and every other route passes them to
 * removeActionItem. The values are handed over in order without checks, so their meaning and range
 * depend on those methods.
 */
package com.quavoto.smartlight.radar.ui;

public final class RadarSceneProcessRunnable implements Runnable {
    public final int kind;
    public final RadarSceneProcessActivity activity;
    public final int firstValue;
    public final int secondValue;

    public RadarSceneProcessRunnable(RadarSceneProcessActivity activity, int firstValue, int secondValue, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RadarSceneProcessActivity.removeConditionItem(this.activity, this.firstValue, this.secondValue);
                return;
            default:
                RadarSceneProcessActivity.removeActionItem(this.activity, this.firstValue, this.secondValue);
                break;
        }
    }
}
