/*
 * Click listener shared by eight settings screens: the mode fixed at construction selects which
 * activity's static click handler runs, and the stored activity is cast to that class before the
 * click is forwarded with the view.
 */
package com.quavoto.smartlight.set.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseActivity;

public final class IndexedActivityClickDispatcher implements View.OnClickListener {
    /**
     * Kept as the common base type; the real class must match the mode, or the cast in onClick
     * throws ClassCastException.
     */
    public final BaseActivity activity;
    public final int mode;

    public IndexedActivityClickDispatcher(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 to 6 map one to one to the listed screens; any other value, such as 8 or -1,
        // goes to ResetActivity.
        switch (this.mode) {
            case 0:
                CameraActivity.initView$lambda$0((CameraActivity) this.activity, view);
                return;
            case 1:
                ColorSelectRGBActivity.initView$lambda$1((ColorSelectRGBActivity) this.activity, view);
                return;
            case 2:
                ColorTemperatureActivity.initView$lambda$5((ColorTemperatureActivity) this.activity, view);
                return;
            case 3:
                ColorTemperatureRangeActivity.initView$lambda$1((ColorTemperatureRangeActivity) this.activity, view);
                return;
            case 4:
                ImageDetailActivity.initListener$lambda$7((ImageDetailActivity) this.activity, view);
                return;
            case 5:
                LightSettingActivity.initView$lambda$33((LightSettingActivity) this.activity, view);
                return;
            case 6:
                ManualActivity.initView$lambda$1((ManualActivity) this.activity, view);
                return;
            default:
                ResetActivity.initView$lambda$1((ResetActivity) this.activity, view);
                return;
        }
    }
}
