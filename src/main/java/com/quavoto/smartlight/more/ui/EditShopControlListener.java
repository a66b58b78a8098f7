/*
 * Acts as the single callback object for the shop-edit screen. Confirming its hint dialog finishes
 * the screen, and clicking a list item forwards the adapter, view and position to the screen's
 * static item handler.
 */
package com.quavoto.smartlight.more.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.dialog.HintDialog;

public final class EditShopControlListener implements HintDialog.ConfirmListener, OnItemClickListener {
    public final EditShopControlActivity activity;

    public EditShopControlListener(EditShopControlActivity editShopControlActivity) {
        this.activity = editShopControlActivity;
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public void confirm() {
        // Finishes with no further check, so registering this as a dialog's confirm listener makes
        // confirmation close the screen.
        this.activity.finish();
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        EditShopControlActivity.onShopItemClick(this.activity, baseQuickAdapter, view, i);
    }
}
