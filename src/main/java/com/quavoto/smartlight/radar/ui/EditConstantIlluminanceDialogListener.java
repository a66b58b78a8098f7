/*
 * Adapts one EditConstanIIIuminanceActivity to four callbacks, each forwarded to a static method:
 * a relay value change goes to createConditionSwipeMenu, an item click to actionItemClick, a
 * dialog confirm to onConfirmDelete of the activity's delete dialog holder, and a title bar back
 * click to finishActivity.
 */
package com.quavoto.smartlight.radar.ui;

import android.view.View;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

import swipemenu.BackClickCallback;
import swipemenu.RelayValueChangeListener;
import swipemenu.RelayValueModel;

public final class EditConstantIlluminanceDialogListener implements HintDialog.ConfirmListener, BackClickCallback, RelayValueChangeListener, TitleBar.BackImageClickListener {
    public final EditConstanIIIuminanceActivity activity;

    public EditConstantIlluminanceDialogListener(EditConstanIIIuminanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRelayValueChange(RelayValueModel materialColor, RelayValueModel onPrimary, int position) {
        EditConstanIIIuminanceActivity.createConditionSwipeMenu(this.activity, materialColor, onPrimary, position);
    }

    @Override
    public void onItemClick(int position, View view) {
        // The handler takes the view before the position, the reverse of the callback, so the two
        // are swapped here.
        EditConstanIIIuminanceActivity.actionItemClick(this.activity, view, position);
    }

    @Override
    public void confirm() {
        EditConstanIIIuminanceActivity$deleteDialog$2.onConfirmDelete(this.activity);
    }

    @Override
    public void onClick() {
        EditConstanIIIuminanceActivity.finishActivity(this.activity);
    }
}
