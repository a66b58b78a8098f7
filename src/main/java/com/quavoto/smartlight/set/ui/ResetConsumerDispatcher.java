/*
 * Implements accept(Object) from b_2 by passing the stored l_2 target and the received value to
 * one of five static handlers on the desk-lamp and reset screens, chosen by mode.
 */
package com.quavoto.smartlight.set.ui;

import c8.l_2;
import j7.b_2;

public final class ResetConsumerDispatcher implements b_2 {
    public final int mode;
    public final l_2 target;

    public ResetConsumerDispatcher(l_2 function, int mode) {
        this.mode = mode;
        this.target = function;
    }

    @Override // j7.b_2
    public final void accept(Object obj) {
        // Modes 0 to 3 are distinct; any other value runs the second ResetNewActivity handler, and
        // obj is passed on without a type check.
        switch (this.mode) {
            case 0:
                DeskLampSettingActivity.showCurrentUpStatus$lambda$19(this.target, obj);
                return;
            case 1:
                DeskLampSettingActivity.showCurrentUpStatus$lambda$21(this.target, obj);
                return;
            case 2:
                ResetActivity.onValidCodeSuccess$lambda$17(this.target, obj);
                return;
            case 3:
                ResetNewActivity.onValidCodeSuccess$lambda$7(this.target, obj);
                return;
            default:
                ResetNewActivity.onValidCodeSuccess$lambda$9(this.target, obj);
                return;
        }
    }
}
