/*
 * Lets one object serve StoreSetActivity as a hint-dialog confirm listener, a title-bar back
 * listener and a u6.c_2 implementation. No id is stored, so each method has one fixed target.
 */
package com.quavoto.smartlight.user.ui;

import android.view.View;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class StoreSetListener implements HintDialog.ConfirmListener, u6.c_2, TitleBar.BackImageClickListener {
    public final StoreSetActivity activity;

    public StoreSetListener(StoreSetActivity storeSetActivity) {
        this.activity = storeSetActivity;
    }

    @Override
    public final void b(int i, View view) {
        // The arguments are reordered: b receives the int first, but onMemberItemClick takes the
        // view before it.
        StoreSetActivity.onMemberItemClick(this.activity, view, i);
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public final void confirm() {
        StoreSetActivity$initData$1$6$1.callDeleteMeshHeartBeat(this.activity);
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public final void onClick() {
        StoreSetActivity.finishActivity(this.activity);
    }
}
