/*
 * Serves RKDeviceDetailActivity's title bar back button and its list rows. A back click calls the
 * activity's finish helper, and a row click passes the adapter, view and position on unchanged.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class RKDetailListener implements TitleBar.BackImageClickListener, OnItemClickListener {
    public final RKDeviceDetailActivity activity;

    public RKDetailListener(RKDeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        RKDeviceDetailActivity.finishActivity(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is forwarded without a bounds check, so the handler must cope with whatever
        // index the adapter reports.
        RKDeviceDetailActivity.handleItemClickAt(activity, adapter, view, position);
    }
}
