/*
 * Passes an incoming object, together with a stored function, to one of two heartbeat handlers
 * chosen by a fixed integer: 0 goes to EditConstanIIIuminanceActivity, and every other value, not
 * only 1, goes to RadarSceneProcessActivity.
 */
package com.quavoto.smartlight.radar.ui;

import consumer.ResultConsumer;
import function.OneArgFunction;

public final class EditConstantIlluminanceConsumer implements ResultConsumer {
    public final int kind;
    public final OneArgFunction target;

    public EditConstantIlluminanceConsumer(OneArgFunction target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object error) {
        switch (this.kind) {
            case 0:
                EditConstanIIIuminanceActivity.invokeHeartBeatError(this.target, error);
                return;
            default:
                RadarSceneProcessActivity.invokeHeartBeatCallback(this.target, error);
                break;
        }
    }
}
