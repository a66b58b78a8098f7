/*
 * Wraps one of two OTA screen steps as a Runnable for posting, choosing between a firmware query
 * and an upgrade config step by type.
 */
package com.quavoto.smartlight.device.ui;

/**
 * OTA query helper runnables.
 */
public final class OtaQueryRunnable implements Runnable {
    public final int type;
    public final OTAActivity activity;

    public OtaQueryRunnable(OTAActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Type 0 calls callQueryFirmwareApi; every other value calls resolveCheatUpgradeConfig.
        switch (type) {
            case 0:
                OTAActivity$appQueryFirmwareUpgradeProcess$1.callQueryFirmwareApi(activity);
                break;
            default:
                OTAActivity.resolveCheatUpgradeConfig(activity);
                break;
        }
    }
}
