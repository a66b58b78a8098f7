/*
 * Routes view clicks by a fixed integer to one of four static handlers, casting the stored
 * KeyEvent.Callback to the type each handler needs: 0 to 2 go to radar setting activities, and any
 * other value goes to the CustomerSearchView search handler.
 */
package com.quavoto.smartlight.radar.ui;

import android.view.KeyEvent;
import android.view.View;

import com.quavoto.smartlight.widgets.CustomerSearchView;

public final class RadarSettingClickRouter implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback so that activities and views both fit; the cast on click throws
     * if the object does not match its route.
     */
    public final KeyEvent.Callback target;

    public RadarSettingClickRouter(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                RadarSceningSettingActivity.onSensingSwitchClick((RadarSceningSettingActivity)this.target, v);
                return;
            case 1:
                RadarSettingActivity.onRadarSwitchClick((RadarSettingActivity)this.target, v);
                return;
            case 2:
                RadarSettingTimeLightActivity.onHasPersonLightClick((RadarSettingTimeLightActivity)this.target, v);
                return;
            default:
                CustomerSearchView.onSearchClick((CustomerSearchView)this.target, v);
                return;
        }
    }
}
