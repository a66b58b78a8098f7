/*
 * Runnable that calls one of five static AddDeviceActivity UI steps on the stored activity, chosen
 * by classId 0 to 3, with every other value running finishAdding. Each instance is fixed to one
 * step at construction, so posting it again always repeats that step.
 */
package com.quavoto.smartlight.home.ui;

public final class AddDeviceActivityAction implements Runnable {
    // 选择要调用的回调
    public final int classId;
    public final AddDeviceActivity target;

    public AddDeviceActivityAction(AddDeviceActivity target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                AddDeviceActivity.showAddSuccess(this.target);
                break;
            case 1:
                AddDeviceActivity.showAddFailure(this.target);
                break;
            case 2:
                AddDeviceActivity.updateProgress(this.target);
                break;
            case 3:
                AddDeviceActivity.dismissDialog(this.target);
                break;
            default:
                AddDeviceActivity.finishAdding(this.target);
                break;
        }
    }
}
