/*
 * Adapts one SmartSceneActivity to three callbacks: confirming the dialog calls onConfirmDelete of
 * the activity's delete dialog holder, a title bar right image click calls onAddSceneClick, and a
 * list item click passes adapter, view and position unchanged to onItemClick.
 */
package com.quavoto.smartlight.radar.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class SmartSceneDialogListener implements HintDialog.ConfirmListener, TitleBar.RightImageClickListener, OnItemClickListener {
    public final SmartSceneActivity activity;

    public SmartSceneDialogListener(SmartSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        SmartSceneActivity$deleteDialog$2.onConfirmDelete(this.activity);
    }

    @Override
    public void onClick() {
        SmartSceneActivity.onAddSceneClick(this.activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter parent, View view, int position) {
        SmartSceneActivity.onItemClick(this.activity, parent, view, position);
    }
}
