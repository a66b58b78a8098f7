/*
 * Routes a view click on the NFC electricity screen to one of two static handlers on
 * NFCElectricityActivity, passing the activity and the clicked view.
 */
package com.quavoto.smartlight.user.ui;

import android.view.View;

public final class NFCElectricityClickListener implements View.OnClickListener {
    public final int caseId;
    public final NFCElectricityActivity activity;

    public NFCElectricityClickListener(NFCElectricityActivity electricityActivity, int i) {
        this.caseId = i;
        this.activity = electricityActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        NFCElectricityActivity electricityActivity = this.activity;
        // Id 0 picks onPrimaryOptionClick; every other id, such as 1 or -1, picks
        // onSecondaryOptionClick.
        switch (i) {
            case 0:
                NFCElectricityActivity.onPrimaryOptionClick(electricityActivity, view);
                return;
            default:
                NFCElectricityActivity.onSecondaryOptionClick(electricityActivity, view);
                return;
        }
    }
}
