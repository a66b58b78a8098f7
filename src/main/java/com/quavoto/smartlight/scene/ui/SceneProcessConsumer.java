/*
 * Routes each result given to accept to one of four static handlers, chosen by the construction
 * index, and hands over the stored callback together with the result.
 */
package com.quavoto.smartlight.scene.ui;

import c8.OneArgFunction;
import j7.ResultConsumer;

public final class SceneProcessConsumer implements ResultConsumer {
    public final int caseIndex;
    public final OneArgFunction callback;

    public SceneProcessConsumer(OneArgFunction oneArgFunction, int index) {
        this.caseIndex = index;
        this.callback = oneArgFunction;
    }

    @Override
    public final void accept(Object result) {
        // Indices 0 to 2 select the energy-conservation query-success, process gateway-error and
        // screen modify handlers; every other value reaches the screen query handler.
        switch (this.caseIndex) {
            case 0:
                SceneEnergyConservationActivity.invokeQuerySuccessCallback(this.callback, result);
                return;
            case 1:
                SceneProcessActivity.invokeGatewayErrorCallback(this.callback, result);
                return;
            case 2:
                SceneScreenReadingWriteActivity.invokeModifyHandler(this.callback, result);
                return;
            default:
                SceneScreenReadingWriteActivity.invokeQueryHandler(this.callback, result);
                return;
        }
    }
}
