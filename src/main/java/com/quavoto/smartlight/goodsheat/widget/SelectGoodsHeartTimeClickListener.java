/*
 * Handles two buttons of a SelectGoodsHeartTimeDialog with one View.OnClickListener. Index 0
 * dismisses the dialog, any other index calls its onConfirmClick, and the clicked view itself is
 * not used.
 */
package com.quavoto.smartlight.goodsheat.widget;

import android.view.View;

public final class SelectGoodsHeartTimeClickListener implements View.OnClickListener {
    public final SelectGoodsHeartTimeDialog dialog;
    public final int caseIndex;

    public SelectGoodsHeartTimeClickListener(SelectGoodsHeartTimeDialog selectGoodsHeartTimeDialog, int i) {
        this.caseIndex = i;
        this.dialog = selectGoodsHeartTimeDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.onConfirmClick();
                return;
        }
    }
}
