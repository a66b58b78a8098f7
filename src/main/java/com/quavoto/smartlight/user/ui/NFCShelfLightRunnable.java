/*
 * Binds an NFCShelfLightElectricityActivity and an integer so that run can later call one of two
 * static methods on that activity class, picked by the stored integer.
 */
package com.quavoto.smartlight.user.ui;

public final class NFCShelfLightRunnable implements Runnable {
    public final int caseId;
    public final NFCShelfLightElectricityActivity activity;

    public NFCShelfLightRunnable(NFCShelfLightElectricityActivity shelfLightActivity, int i) {
        this.caseId = i;
        this.activity = shelfLightActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        NFCShelfLightElectricityActivity shelfLightActivity = this.activity;
        // 0 selects showUnknownLabelToast; any other id selects readTagUidAndNavigate.
        switch (i) {
            case 0:
                NFCShelfLightElectricityActivity.showUnknownLabelToast(shelfLightActivity);
                return;
            default:
                NFCShelfLightElectricityActivity.readTagUidAndNavigate(shelfLightActivity);
                return;
        }
    }
}
