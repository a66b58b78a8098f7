/*
 * Adapts one EditConstanIIIuminanceActivity to three swipe menu callbacks: a relay value change
 * goes to createActionSwipeMenu, an item click to conditionItemClick and an item change to
 * actionSwipeMenuClick. The pairings are crossed relative to
 * EditConstantIlluminanceDialogListener, where relay changes go to the condition menu method and
 * item clicks to the action method.
 */
package com.quavoto.smartlight.radar.ui;

import android.view.View;

import swipemenu.BackClickCallback;
import swipemenu.ItemChangeListener;
import swipemenu.RelayItemModel;
import swipemenu.RelayValueChangeListener;
import swipemenu.RelayValueModel;

public final class EditConstantIlluminanceListener implements ItemChangeListener, BackClickCallback, RelayValueChangeListener {
    public final EditConstanIIIuminanceActivity activity;

    public EditConstantIlluminanceListener(EditConstanIIIuminanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRelayValueChange(RelayValueModel materialColor, RelayValueModel onPrimary, int position) {
        EditConstanIIIuminanceActivity.createActionSwipeMenu(this.activity, materialColor, onPrimary, position);
    }

    @Override
    public void onItemClick(int position, View view) {
        EditConstanIIIuminanceActivity.conditionItemClick(this.activity, view, position);
    }

    @Override
    public void onItemChange(RelayItemModel item, int position) {
        EditConstanIIIuminanceActivity.actionSwipeMenuClick(this.activity, item, position);
    }
}
