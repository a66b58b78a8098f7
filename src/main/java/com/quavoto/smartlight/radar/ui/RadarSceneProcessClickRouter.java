/*
 * Routes view clicks on a RadarSceneProcessActivity by a fixed integer: 0 goes to
 * onActionRunClick, and any other value, not only 1, goes to onSetTimeClick, with the clicked view
 * passed on in both cases.
 */
package com.quavoto.smartlight.radar.ui;

import android.view.View;

public final class RadarSceneProcessClickRouter implements View.OnClickListener {
    public final int kind;
    public final RadarSceneProcessActivity activity;

    public RadarSceneProcessClickRouter(RadarSceneProcessActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                RadarSceneProcessActivity.onActionRunClick(this.activity, v);
                return;
            default:
                RadarSceneProcessActivity.onSetTimeClick(this.activity, v);
                break;
        }
    }
}
