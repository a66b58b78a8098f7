/*
 * Forwards one asynchronous result to a static callback on a relay activity, chosen by the mode
 * fixed at construction. The held target and the result are passed on unchanged.
 */
package com.quavoto.smartlight.relay.ui;

import c8.l_2;

import j7.b_2;

public final class RelayListConsumer implements b_2 {

    public final l_2 target;

    // Chooses which activity callback the result is forwarded to
    public final int mode;

    public RelayListConsumer(l_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        // Any mode other than 0, 1 or 2, negatives included, falls to
        // RelayUpgradeActivity.forwardQueryProgressCallback.
        switch (mode) {
            case 0:
                RelayListActivity.forwardDeleteFailure(target, result);
                break;
            case 1:
                RelayListActivity.forwardAddFailure(target, result);
                break;
            case 2:
                RelayNotBoundActivity.invokeHeartBeatError(target, result);
                break;
            default:
                RelayUpgradeActivity.forwardQueryProgressCallback(target, result);
                break;
        }
    }
}
