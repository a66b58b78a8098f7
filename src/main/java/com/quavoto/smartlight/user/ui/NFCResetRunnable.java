/*
 * Defers one of two static NFCResetActivity actions behind Runnable.run, using the activity and
 * integer fixed when the runnable is created.
 */
package com.quavoto.smartlight.user.ui;

public final class NFCResetRunnable implements Runnable {
    public final int caseId;
    public final NFCResetActivity activity;

    public NFCResetRunnable(NFCResetActivity resetActivity, int i) {
        this.caseId = i;
        this.activity = resetActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        NFCResetActivity resetActivity = this.activity;
        // Id 0 selects showUnknownLabelToast; all other ids fall through to readTagUidAndNotify.
        switch (i) {
            case 0:
                NFCResetActivity.showUnknownLabelToast(resetActivity);
                return;
            default:
                NFCResetActivity.readTagUidAndNotify(resetActivity);
                return;
        }
    }
}
