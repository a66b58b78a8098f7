/*
 * Forwards a single result to a static callback chosen by mode: delete or add success on
 * RelayListActivity, or the query-progress error callback on RelayUpgradeActivity.
 */
package com.quavoto.smartlight.relay.ui;

import c8.l_2;

import j7.b_2;

public final class RelayStatusConsumer implements b_2 {

    public final l_2 target;

    // Chooses which activity callback the result is forwarded to
    public final int mode;

    public RelayStatusConsumer(l_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        // Any value besides 0 and 1 reaches the upgrade callback, so a new target needs its own
        // case above default.
        switch (mode) {
            case 0:
                RelayListActivity.forwardDeleteSuccess(target, result);
                break;
            case 1:
                RelayListActivity.forwardAddSuccess(target, result);
                break;
            default:
                RelayUpgradeActivity.forwardQueryProgressErrorCallback(target, result);
                break;
        }
    }
}
