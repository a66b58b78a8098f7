/*
 * Wraps one of two OTA state steps as a Runnable for posting, selected by the type given at
 * construction.
 */
package com.quavoto.smartlight.device.ui;

/**
 * OTA state helper runnables.
 */
public final class OtaStateRunnable implements Runnable {
    public final int type;
    public final OTAActivity activity;

    public OtaStateRunnable(OTAActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Type 0 calls initOtaState; any other value calls runOtaStateCheckHandle.
        switch (type) {
            case 0:
                OTAActivity.initOtaState(activity);
                break;
            default:
                OTAActivity.runOtaStateCheckHandle(activity);
                break;
        }
    }
}
