/*
 * Packages one of two static NFCShelfLightElectricityActivity calls as a Runnable. The activity is
 * bound up front so run needs no arguments, and the integer chosen at construction decides which
 * call runs.
 */
package com.quavoto.smartlight.user.ui;

public final class NFCShelfLightActionRunnable implements Runnable {
    public final int caseId;
    public final NFCShelfLightElectricityActivity activity;

    public NFCShelfLightActionRunnable(NFCShelfLightElectricityActivity shelfLightActivity, int i) {
        this.caseId = i;
        this.activity = shelfLightActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        NFCShelfLightElectricityActivity shelfLightActivity = this.activity;
        // 0 runs checkMailboxEnabled; any other value runs dismissNfcDialogOnDiscovery.
        switch (i) {
            case 0:
                NFCShelfLightElectricityActivity.checkMailboxEnabled(shelfLightActivity);
                return;
            default:
                NFCShelfLightElectricityActivity.dismissNfcDialogOnDiscovery(shelfLightActivity);
                return;
        }
    }
}
