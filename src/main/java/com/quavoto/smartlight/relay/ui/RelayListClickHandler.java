/*
 * Routes two kinds of list events from RelayListActivity back into static methods on that
 * activity. Swipe-menu clicks arrive through e and item clicks through onItemClick, and each
 * passes the held activity as the first argument.
 */
package com.quavoto.smartlight.relay.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import u6.e_2;
import u6.g_2;

public final class RelayListClickHandler implements e_2, OnItemClickListener {
    public final RelayListActivity activity;

    public RelayListClickHandler(RelayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(g_2 model, int menuPos) {
        RelayListActivity.onSwipeMenuClick(activity, model, menuPos);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        RelayListActivity.onDeviceItemClick(activity, adapter, view, position);
    }
}
