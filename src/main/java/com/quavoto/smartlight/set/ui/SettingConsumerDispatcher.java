/*
 * Implements accept(Object) from b_2 by routing each received value, together with the stored l_2
 * target, to one of nine static handlers across several settings and reset screens. The mode is
 * fixed at construction, so each instance always feeds the same handler.
 */
package com.quavoto.smartlight.set.ui;

import c8.l_2;
import j7.b_2;

public final class SettingConsumerDispatcher implements b_2 {
    public final int mode;
    public final l_2 target;

    public SettingConsumerDispatcher(l_2 function, int mode) {
        this.mode = mode;
        this.target = function;
    }

    @Override // j7.b_2
    public final void accept(Object obj) {
        // Modes 0 to 7 each have their own handler; 8 and every other value, negative included,
        // reach the ShelfLightSettingActivity status handler. The value is forwarded as Object
        // without a type check.
        switch (this.mode) {
            case 0:
                BusinessTimeActivity.handleResult(this.target, obj);
                return;
            case 1:
                DeskLampSettingActivity.showCurrentUpStatus$lambda$15(this.target, obj);
                return;
            case 2:
                GoldenLightSettingActivity.queryDeviceStatus$lambda$4(this.target, obj);
                return;
            case 3:
                GoldenLightSettingActivity.queryDeviceStatus$lambda$5(this.target, obj);
                return;
            case 4:
                LightSettingActivity.setSensorStatus$lambda$12(this.target, obj);
                return;
            case 5:
                ResetActivity.onValidCodeSuccess$lambda$10(this.target, obj);
                return;
            case 6:
                ResetNewActivity.onValidCodeSuccess$lambda$17(this.target, obj);
                return;
            case 7:
                ShelfLightSettingActivity.clickHeartBeat$lambda$9(this.target, obj);
                return;
            default:
                ShelfLightSettingActivity.showCurrentStatus$lambda$18(this.target, obj);
                return;
        }
    }
}
