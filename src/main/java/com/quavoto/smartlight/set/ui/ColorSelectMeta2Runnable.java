/*
 * Runnable that runs one of two static ColorSelectMeta2Activity routines on the stored activity,
 * picked by mode.
 */
package com.quavoto.smartlight.set.ui;

public final class ColorSelectMeta2Runnable implements Runnable {
    public final ColorSelectMeta2Activity activity;
    public final int mode;

    public ColorSelectMeta2Runnable(ColorSelectMeta2Activity colorSelectMeta2Activity, int mode) {
        this.mode = mode;
        this.activity = colorSelectMeta2Activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only mode 0 reaches the colour-message routine; every other value runs the
        // camera-failure tip routine.
        switch (this.mode) {
            case 0:
                ColorSelectMeta2Activity.sendSetColorMsg$lambda$28$lambda$27(this.activity);
                return;
            default:
                ColorSelectMeta2Activity.showCameraFailTipDialog$lambda$11$lambda$10(this.activity);
                return;
        }
    }
}
