/*
 * Runnable that runs one of seven static routines, chosen by mode, on a target stored as Object.
 * Most targets are activities, but mode 2 expects a colour-select RGB binding instead.
 */
package com.quavoto.smartlight.set.ui;

import com.quavoto.smartlight.databinding.ActivityColorSelectRgbBinding;

public final class IndexedActivityRunnable implements Runnable {
    public final int mode;
    /**
     * Typed as Object because the targets differ by mode; the cast in run must match, or
     * ClassCastException is thrown when the task runs rather than when it is built.
     */
    public final Object target;

    public IndexedActivityRunnable(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Modes 0 to 5 have fixed targets; any other value runs the ResetActivity routine.
        switch (this.mode) {
            case 0:
                CameraActivity.takePhoto$lambda$7$lambda$6((CameraActivity) this.target);
                return;
            case 1:
                ColorSelectMeta2Activity.sendSetColorMsg$lambda$32((ColorSelectMeta2Activity) this.target);
                return;
            case 2:
                ColorSelectRGBActivity.updateCurrentColor$lambda$12((ActivityColorSelectRgbBinding) this.target);
                return;
            case 3:
                ImageDetailActivity.saveDataToDevice$lambda$23((ImageDetailActivity) this.target);
                return;
            case 4:
                LightSettingActivity.initView$lambda$5((LightSettingActivity) this.target);
                return;
            case 5:
                LineLampSettingActivity.showCurrentDeviceStatus$lambda$2((LineLampSettingActivity) this.target);
                return;
            default:
                ResetActivity.onValidCodeSuccess$lambda$4((ResetActivity) this.target);
                return;
        }
    }
}
