/*
 * Runnable bound to one AddDeviceActivity and a classId set at construction; run maps 0 to
 * startScan, 1 to stopScan, 2 to showScanResult, 3 to refreshDeviceList, 4 to showLoading, and any
 * other value to hideLoading.
 */
package com.quavoto.smartlight.home.ui;

public final class AddDeviceActivityTask implements Runnable {
    // 选择要调用的回调
    public final int classId;
    public final AddDeviceActivity target;

    public AddDeviceActivityTask(AddDeviceActivity target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                AddDeviceActivity.startScan(this.target);
                break;
            case 1:
                AddDeviceActivity.stopScan(this.target);
                break;
            case 2:
                AddDeviceActivity.showScanResult(this.target);
                break;
            case 3:
                AddDeviceActivity.refreshDeviceList(this.target);
                break;
            case 4:
                AddDeviceActivity.showLoading(this.target);
                break;
            // The default branch also catches negative or out-of-range ids, so a mistyped id hides
            // the loading view without any error.
            default:
                AddDeviceActivity.hideLoading(this.target);
                break;
        }
    }
}
