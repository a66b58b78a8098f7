/*
 * Wraps a call to one of two static NFCElectricityActivity methods as a Runnable so it can be
 * queued or delayed. The activity is bound at construction.
 */
package com.quavoto.smartlight.user.ui;

public final class NFCElectricityRunnable implements Runnable {
    public final int caseId;
    public final NFCElectricityActivity activity;

    public NFCElectricityRunnable(NFCElectricityActivity electricityActivity, int i) {
        this.caseId = i;
        this.activity = electricityActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        NFCElectricityActivity electricityActivity = this.activity;
        // Only 0 reaches runScheduledTask; any other id runs runDelayedTask.
        switch (i) {
            case 0:
                NFCElectricityActivity.runScheduledTask(electricityActivity);
                return;
            default:
                NFCElectricityActivity.runDelayedTask(electricityActivity);
                return;
        }
    }
}
