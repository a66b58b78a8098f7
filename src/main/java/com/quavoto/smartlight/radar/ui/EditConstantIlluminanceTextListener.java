/*
 * Adapts one EditConstanIIIuminanceActivity to two callbacks: an item change forwards the item and
 * position to conditionSwipeMenuClick, and a title bar right text click calls runShowDeleteDialog.
 */
package com.quavoto.smartlight.radar.ui;

import com.quavoto.smartlight.widgets.TitleBar;

import swipemenu.ItemChangeListener;
import swipemenu.RelayItemModel;

public final class EditConstantIlluminanceTextListener implements TitleBar.RightTextClickListener, ItemChangeListener {
    public final EditConstanIIIuminanceActivity activity;

    public EditConstantIlluminanceTextListener(EditConstanIIIuminanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChange(RelayItemModel item, int position) {
        EditConstanIIIuminanceActivity.conditionSwipeMenuClick(this.activity, item, position);
    }

    @Override
    public void onClick() {
        EditConstanIIIuminanceActivity.runShowDeleteDialog(this.activity);
    }
}
