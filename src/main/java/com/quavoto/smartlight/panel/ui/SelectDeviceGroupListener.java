/*
 * Adapts one SelectDeviceGroupActivity to two callbacks: a title bar right text click forwards to
 * its onSelectConfirm, and a list item click passes adapter, view and position unchanged to its
 * onGroupItemClick. No state is kept beyond the activity reference.
 */
package com.quavoto.smartlight.panel.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class SelectDeviceGroupListener implements OnItemClickListener, TitleBar.RightTextClickListener {
    public final SelectDeviceGroupActivity activity;

    public SelectDeviceGroupListener(SelectDeviceGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        SelectDeviceGroupActivity.onSelectConfirm(this.activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter parent, View view, int position) {
        SelectDeviceGroupActivity.onGroupItemClick(this.activity, parent, view, position);
    }
}
