/*
 * Pairs two callbacks for RKDeviceDetailActivity. A HintDialog confirmation goes to the software
 * update handler. Clicks on child views inside list rows go to the activity's item callback with
 * the adapter, view and position.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quavoto.smartlight.dialog.HintDialog;

public final class RKDeviceChildClickListener implements HintDialog.ConfirmListener, OnItemChildClickListener {
    public final RKDeviceDetailActivity activity;

    public RKDeviceChildClickListener(RKDeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        RKDeviceDetailActivity.openSoftwareUpdate(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        // Receives clicks on views inside a row, which the adapter reports separately from the
        // whole-row clicks that RKDetailListener handles.
        RKDeviceDetailActivity.handleItemClickCallback(activity, adapter, v, position);
    }
}
