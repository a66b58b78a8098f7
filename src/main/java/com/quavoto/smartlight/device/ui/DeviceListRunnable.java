/*
 * Wraps one of two device list cleanup steps as a Runnable so it can be posted or scheduled, and
 * the type picks which step runs.
 */
package com.quavoto.smartlight.device.ui;

/**
 * Runnables for the device list screen.
 */
public final class DeviceListRunnable implements Runnable {

    public final DeviceListActivity activity;
    public final int type;

    public DeviceListRunnable(DeviceListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Type 0 runs clearSubsribeAllDeviceRec; any other value runs clearData.
        switch (type) {
            case 0:
                DeviceListActivity.clearSubsribeAllDeviceRec(activity);
                break;
            default:
                DeviceListActivity.clearData(activity);
                break;
        }
    }
}
