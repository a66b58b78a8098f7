/*
 * Lets one object act for a SceneAutoActivity as hint-dialog confirm listener, title-bar
 * right-text listener and relay value-change listener; each callback only forwards the activity
 * and its arguments to a static handler.
 */
package com.quavoto.smartlight.scene.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

import u6.RelayValueChangeListener;
import u6.RelayValueModel;

public final class SceneAutoDialogListener implements HintDialog.ConfirmListener, TitleBar.RightTextClickListener, RelayValueChangeListener {
    public final SceneAutoActivity activity;

    public SceneAutoDialogListener(SceneAutoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(RelayValueModel relayValueModel, RelayValueModel relayValueModel2, int position) {
        SceneAutoActivity.createSwipeMenu(this.activity, relayValueModel, relayValueModel2, position);
    }

    @Override
    public void confirm() {
        // Confirming the hint dialog goes to a handler on the separate
        // SceneAutoActivity$modifyConfirmDialog$2 class rather than on SceneAutoActivity itself.
        SceneAutoActivity$modifyConfirmDialog$2.finishActivity(this.activity);
    }

    @Override
    public void onClick() {
        SceneAutoActivity.handleSaveClick(this.activity);
    }
}
