/*
 * Routes a view click to a static handler on one of four activities, picked by the mode set at
 * construction, and passes back the stored activity with the clicked view.
 */
package com.quavoto.smartlight.set.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseActivity;

public final class BaseActivityClickDispatcher implements View.OnClickListener {
    public final BaseActivity activity;
    public final int mode;

    public BaseActivityClickDispatcher(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 to 2 each have their own branch; any other value, negative included, goes to
        // LightSettingActivity. Each cast needs the activity to be that class, or it throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                BusinessTimeActivity.initView$lambda$5((BusinessTimeActivity) this.activity, view);
                return;
            case 1:
                CameraActivity.initView$lambda$2((CameraActivity) this.activity, view);
                return;
            case 2:
                ColorTemperatureActivity.initView$lambda$4((ColorTemperatureActivity) this.activity, view);
                return;
            default:
                LightSettingActivity.initView$lambda$30((LightSettingActivity) this.activity, view);
                return;
        }
    }
}
