/*
 * Routes a result handed to accept to one of four static handlers on scene activities, chosen by
 * the index given at construction, and passes the stored callback along with the result.
 */
package com.quavoto.smartlight.scene.ui;

import c8.OneArgFunction;
import j7.ResultConsumer;

public final class EnergyConservationConsumer implements ResultConsumer {
    /**
     * Selects the handler: 0, 1 and 2 each pick a specific handler, and any other value, negative
     * ones included, falls to the SceneScreenReadingWriteActivity modify-result handler.
     */
    public final int caseIndex;
    public final OneArgFunction callback;

    public EnergyConservationConsumer(OneArgFunction oneArgFunction, int index) {
        this.caseIndex = index;
        this.callback = oneArgFunction;
    }

    @Override
    public final void accept(Object result) {
        switch (this.caseIndex) {
            case 0:
                SceneEnergyConservationActivity.invokeModifyFailureCallback(this.callback, result);
                return;
            case 1:
                SceneEnergyConservationActivity.invokeQueryFailureCallback(this.callback, result);
                return;
            case 2:
                SceneProcessActivity.invokeGatewayCallback(this.callback, result);
                return;
            default:
                SceneScreenReadingWriteActivity.invokeModifyResult(this.callback, result);
                return;
        }
    }
}
