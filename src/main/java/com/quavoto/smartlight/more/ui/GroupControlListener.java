/*
 * Serves the group control screen as both the title-bar right-text callback and the store pop-up
 * menu callback. Tapping the right text triggers the save handler; choosing a menu entry forwards
 * its index unchanged to the screen's store-selection handler.
 */
package com.quavoto.smartlight.more.ui;

import com.quavoto.smartlight.widgets.TitleBar;
import com.quavoto.smartlight.widgets.popWindow.StorePopWindow;

public final class GroupControlListener implements TitleBar.RightTextClickListener, StorePopWindow.MenuItemClickListener {
    public final GroupControlActivity activity;

    public GroupControlListener(GroupControlActivity groupControlActivity) {
        this.activity = groupControlActivity;
    }

    @Override // com.quavoto.smartlight.widgets.popWindow.StorePopWindow.MenuItemClickListener
    public void menuItem(int i) {
        GroupControlActivity.onStoreItemSelected(this.activity, i);
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.RightTextClickListener
    public void onClick() {
        GroupControlActivity.onSaveClick(this.activity);
    }
}
