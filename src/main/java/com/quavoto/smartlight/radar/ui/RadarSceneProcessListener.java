/*
 * Adapts one RadarSceneProcessActivity to three callbacks: an item click goes to onActionItemClick
 * with view and position swapped into that method's order, an item change goes to
 * onConditionMenuClick, and a popup menu selection passes its index to onCopySceneClick.
 */
package com.quavoto.smartlight.radar.ui;

import android.view.View;

import com.quavoto.smartlight.widgets.popWindow.MenuPopWindow;

import swipemenu.BackClickCallback;
import swipemenu.ItemChangeListener;
import swipemenu.RelayItemModel;

public final class RadarSceneProcessListener implements BackClickCallback, ItemChangeListener, MenuPopWindow.MenuItemClickListener {
    public final RadarSceneProcessActivity activity;

    public RadarSceneProcessListener(RadarSceneProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        RadarSceneProcessActivity.onActionItemClick(this.activity, view, position);
    }

    @Override
    public void onItemChange(RelayItemModel item, int position) {
        RadarSceneProcessActivity.onConditionMenuClick(this.activity, item, position);
    }

    @Override
    public void menuItem(int index) {
        RadarSceneProcessActivity.onCopySceneClick(this.activity, index);
    }
}
