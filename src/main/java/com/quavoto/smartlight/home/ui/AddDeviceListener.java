/*
 * Lets one object serve an AddDeviceActivity as three callbacks: the hint dialog's confirm, the
 * title bar's back image and the adapter's item click. Each call is forwarded, with the held
 * activity, to a static handler, and the object keeps no state besides that activity.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

/**
 * Multi-role listener for AddDeviceActivity.
 */
public final class AddDeviceListener
        implements HintDialog.ConfirmListener,
        TitleBar.BackImageClickListener,
        OnItemClickListener {

    public final AddDeviceActivity activity;

    public AddDeviceListener(AddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        AddDeviceActivity$locationDialog$2.onConfirm(activity);
    }

    @Override
    public void onClick() {
        AddDeviceActivity.onBackClick(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AddDeviceActivity.onDeviceItemClick(activity, adapter, view, position);
    }
}
