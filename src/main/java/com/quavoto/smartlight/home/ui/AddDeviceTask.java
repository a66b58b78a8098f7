/*
 * Runnable for AddDeviceActivity steps chosen by classId: 0 retries the connection, 1 shows the
 * timeout, and any other value resets the view, each through a static method that takes the
 * activity.
 */
package com.quavoto.smartlight.home.ui;

public final class AddDeviceTask implements Runnable {
    // 选择要调用的回调
    public final int classId;
    public final AddDeviceActivity target;

    public AddDeviceTask(AddDeviceActivity target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                AddDeviceActivity.retryConnect(this.target);
                break;
            case 1:
                AddDeviceActivity.showTimeout(this.target);
                break;
            default:
                AddDeviceActivity.resetView(this.target);
                break;
        }
    }
}
