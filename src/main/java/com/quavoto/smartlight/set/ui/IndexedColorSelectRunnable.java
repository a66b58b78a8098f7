/*
 * Runnable that picks one of five static routines by mode and casts its Object target to the type
 * that routine needs, which for mode 1 is a colour-select binding rather than an activity.
 */
package com.quavoto.smartlight.set.ui;

import com.quavoto.smartlight.databinding.ActivityColorSelectBinding;

public final class IndexedColorSelectRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public IndexedColorSelectRunnable(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A mismatch between mode and target type only shows up when run executes, as a
        // ClassCastException; any mode above 3 or below 0 runs the ResetNewActivity routine.
        switch (this.mode) {
            case 0:
                ColorSelectActivity.sendBackSetColorMsg$lambda$5((ColorSelectActivity) this.target);
                return;
            case 1:
                ColorSelectActivity.setWhiteNoColor$lambda$15((ActivityColorSelectBinding) this.target);
                return;
            case 2:
                ImageDetailActivity$initMenuItem$2.runAction((ImageDetailActivity) this.target);
                return;
            case 3:
                ResetActivity.onValidCodeSuccess$lambda$7((ResetActivity) this.target);
                return;
            default:
                ResetNewActivity.onValidCodeSuccess$lambda$5((ResetNewActivity) this.target);
                return;
        }
    }
}
