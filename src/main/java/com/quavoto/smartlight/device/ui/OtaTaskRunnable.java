/*
 * Wraps one of two OTA task steps as a Runnable for posting, selected by the type given at
 * construction.
 */
package com.quavoto.smartlight.device.ui;

/**
 * OTA helper runnables.
 */
public final class OtaTaskRunnable implements Runnable {
    public final int type;
    public final OTAActivity activity;

    public OtaTaskRunnable(OTAActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Type 0 calls runOtaTaskHandle; any other value calls startRetryTaskHandle.
        switch (type) {
            case 0:
                OTAActivity.runOtaTaskHandle(activity);
                break;
            default:
                OTAActivity.startRetryTaskHandle(activity);
                break;
        }
    }
}
