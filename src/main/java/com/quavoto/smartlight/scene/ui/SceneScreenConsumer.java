/*
 * Passes each result from accept, along with the stored callback, to one of two static handlers
 * picked by the construction index: 0 selects the energy-conservation modify-success handler and
 * any other value the screen query-result handler.
 */
package com.quavoto.smartlight.scene.ui;

import c8.OneArgFunction;
import j7.ResultConsumer;

public final class SceneScreenConsumer implements ResultConsumer {
    public final int caseIndex;
    public final OneArgFunction callback;

    public SceneScreenConsumer(OneArgFunction oneArgFunction, int index) {
        this.caseIndex = index;
        this.callback = oneArgFunction;
    }

    @Override
    public final void accept(Object result) {
        switch (this.caseIndex) {
            case 0:
                SceneEnergyConservationActivity.invokeModifySuccessCallback(this.callback, result);
                return;
            default:
                SceneScreenReadingWriteActivity.invokeQueryResult(this.callback, result);
                return;
        }
    }
}
