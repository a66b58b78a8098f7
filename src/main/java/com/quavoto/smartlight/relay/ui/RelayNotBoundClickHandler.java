/*
 * Bridges title-bar and list clicks on RelayNotBoundActivity to its static handlers. A right-text
 * tap runs the complete heart-beat step, and a list item tap passes adapter, view and position
 * through unchanged.
 */
package com.quavoto.smartlight.relay.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class RelayNotBoundClickHandler implements TitleBar.RightTextClickListener, OnItemClickListener {
    public final RelayNotBoundActivity activity;

    public RelayNotBoundClickHandler(RelayNotBoundActivity relayNotBoundActivity) {
        this.activity = relayNotBoundActivity;
    }

    @Override
    public void onClick() {
        RelayNotBoundActivity.runCompleteHeartBeat(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        RelayNotBoundActivity.onDeviceItemClick(activity, adapter, view, position);
    }
}
