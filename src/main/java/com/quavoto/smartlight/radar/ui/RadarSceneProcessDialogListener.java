/*
 * Adapts one RadarSceneProcessActivity to four callbacks, each a one-line forward to a static
 * method: a relay value change reaches createConditionSwipeMenu, a dialog confirm reaches
 * onConfirmDelete of the activity's delete dialog holder, an item change reaches
 * onActionMenuClick, and a title bar back click reaches cancelPreviewOnBack. This class pairs
 * relay changes with the condition menu and item changes with the action menu, while
 * RadarSceneProcessListener and RadarSceneProcessValueListener use the reverse pairings.
 */
package com.quavoto.smartlight.radar.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

import swipemenu.ItemChangeListener;
import swipemenu.RelayItemModel;
import swipemenu.RelayValueChangeListener;
import swipemenu.RelayValueModel;

public final class RadarSceneProcessDialogListener implements HintDialog.ConfirmListener, ItemChangeListener, RelayValueChangeListener, TitleBar.BackImageClickListener {
    public final RadarSceneProcessActivity activity;

    public RadarSceneProcessDialogListener(RadarSceneProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRelayValueChange(RelayValueModel materialColor, RelayValueModel onPrimary, int position) {
        RadarSceneProcessActivity.createConditionSwipeMenu(this.activity, materialColor, onPrimary, position);
    }

    @Override
    public void confirm() {
        RadarSceneProcessActivity$deleteDialog$2.onConfirmDelete(this.activity);
    }

    @Override
    public void onItemChange(RelayItemModel item, int position) {
        RadarSceneProcessActivity.onActionMenuClick(this.activity, item, position);
    }

    @Override
    public void onClick() {
        RadarSceneProcessActivity.cancelPreviewOnBack(this.activity);
    }
}
