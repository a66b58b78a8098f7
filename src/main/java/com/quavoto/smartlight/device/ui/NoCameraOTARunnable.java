/*
 * Defers one of three NoCameraOTAActivity steps as a Runnable, chosen by action code. Code 0
 * handles a scan timeout, 1 runs the services-discovered task, and any other code composes the
 * mesh node and retries.
 */
package com.quavoto.smartlight.device.ui;

public final class NoCameraOTARunnable implements Runnable {
    // selects which callback runs
    public final int action;
    public final NoCameraOTAActivity activity;

    public NoCameraOTARunnable(NoCameraOTAActivity noCameraOTAActivity, int i) {
        this.action = i;
        this.activity = noCameraOTAActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                NoCameraOTAActivity.onScanTimeout(this.activity);
                return;
            case 1:
                NoCameraOTAActivity.runServicesDiscoveredTask(this.activity);
                return;
            default:
                NoCameraOTAActivity.composeMeshNodeAndRetry(this.activity);
                return;
        }
    }
}
