/*
 * Handles the device list screen's title bar right text tap and list row taps, passing the held
 * activity to static helpers on that screen.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

/**
 * Title bar and list item callbacks for the device list screen.
 */
public final class DeviceListItemListener implements TitleBar.RightTextClickListener, OnItemClickListener {

    public final DeviceListActivity activity;

    public DeviceListItemListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // The right text tap opens toCamera and receives no view or position.
        DeviceListActivity.toCamera(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Adapter, tapped view and row position go to deviceItemClick unchanged; position indexes
        // the adapter's rows.
        DeviceListActivity.deviceItemClick(activity, adapter, view, position);
    }
}
