/*
 * Adapts DeviceBindRelayActivity to two listener interfaces, forwarding a dialog confirmation to
 * DeviceBindRelayActivity$locationDialog$2.invokeLocationSettings and a list item click, with its
 * adapter, view and position, to DeviceBindRelayActivity.invokeItemClick.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.dialog.HintDialog;

/**
 * 将定位弹窗的确认和列表项点击转发给 DeviceBindRelayActivity
 */
public final class DeviceBindRelayClickListener implements HintDialog.ConfirmListener, OnItemClickListener {

    /**
     * Used by both callbacks, each of which passes it as the first argument.
     */
    public final DeviceBindRelayActivity activity;

    public DeviceBindRelayClickListener(DeviceBindRelayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        DeviceBindRelayActivity$locationDialog$2.invokeLocationSettings(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DeviceBindRelayActivity.invokeItemClick(activity, adapter, view, position);
    }
}
