/*
 * Deferred task on an AddDevicePresenter: classId 0 starts scanning, and every other value runs
 * the scanner listener's scan-finished handler, with both calls receiving the same presenter.
 */
package com.quavoto.smartlight.home.mvp.presenter;

public final class AddDevicePresenterTask implements Runnable {
    // 选择要调用的回调
    public final int classId;
    public final AddDevicePresenter target;

    public AddDevicePresenterTask(AddDevicePresenter target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                AddDevicePresenter.startScanning(this.target);
                break;
            default:
                AddDevicePresenter$scannerListener$1.onScanFinished(this.target);
                break;
        }
    }
}
