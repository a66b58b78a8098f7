/*
 * Connects GroupDetailActivity to three click sources with no action code, since each interface
 * has its own method. A swipe-menu item click, a pop-window menu index and an adapter row click
 * each call a distinct static handler with the activity.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.widgets.popWindow.MenuPopWindow;

import swipemenu.ItemChangeListener;
import swipemenu.RelayItemModel;

public final class GroupDetailMenuListener implements MenuPopWindow.MenuItemClickListener, OnItemClickListener, ItemChangeListener {
    public final GroupDetailActivity activity;

    public GroupDetailMenuListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(RelayItemModel item, int position) {
        // Forwards the tapped RelayItemModel and its position together, so the handler sees both
        // the row data and where it sits.
        GroupDetailActivity.onSwipeMenuItemClick(activity, item, position);
    }

    @Override
    public void menuItem(int anInt) {
        // The index from MenuPopWindow is forwarded to the bulk-delete handler without a range
        // check here.
        GroupDetailActivity.onBulkDeleteClick(activity, anInt);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GroupDetailActivity.onDeviceItemClick(activity, adapter, view, position);
    }
}
