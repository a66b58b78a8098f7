/*
 * Gathers three device detail callbacks in one object: hint dialog confirm, list item child clicks
 * and title bar back. Each one forwards the held activity to a static helper on that screen, and
 * there is no shared state beyond that reference.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

/**
 * Device detail callbacks for the look-position dialog, the title bar back button and item child clicks.
 */
public final class DeviceDetailListener implements HintDialog.ConfirmListener, OnItemChildClickListener, TitleBar.BackImageClickListener {

    public final DeviceDetailActivity activity;

    public DeviceDetailListener(DeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        DeviceDetailActivity$lookPositionDialog$2.boundDeviceLookPositionDialog(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        DeviceDetailActivity.handleDeviceActions(activity, adapter, view, position);
    }

    @Override
    public void onClick() {
        // The back button leads to toHomeActivity rather than onBackPressed.
        DeviceDetailActivity.toHomeActivity(activity);
    }
}
