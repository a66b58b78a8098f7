/*
 * When run, this calls one of three static completion handlers on the stored
 * PrivaryEnergyActivity, chosen by kind: 0 for the back finish, 1 for the all-device energy
 * result, and any other value for the group energy result.
 */
package com.quavoto.smartlight.more.ui;

public final class PrivaryEnergyRunnable implements Runnable {
    public final int kind;
    public final PrivaryEnergyActivity activity;

    public PrivaryEnergyRunnable(PrivaryEnergyActivity privaryEnergyActivity, int i) {
        this.kind = i;
        this.activity = privaryEnergyActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PrivaryEnergyActivity.onBackFinish(this.activity);
                return;
            case 1:
                PrivaryEnergyActivity.onAllDeviceEnergySet(this.activity);
                return;
            default:
                PrivaryEnergyActivity.onGroupEnergySet(this.activity);
                return;
        }
    }
}
