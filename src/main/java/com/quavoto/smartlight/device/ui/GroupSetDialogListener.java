/*
 * Lets one object serve GroupSetActivity both as the confirm listener of a hint dialog and as the
 * title bar's back-image listener. Confirming runs the scene-mode setting callback, and pressing
 * back finishes the activity.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class GroupSetDialogListener implements HintDialog.ConfirmListener, TitleBar.BackImageClickListener {
  public final GroupSetActivity activity;

  public GroupSetDialogListener(GroupSetActivity groupSetActivity) {
    this.activity = groupSetActivity;
  }

  @Override
  public void confirm() {
    GroupSetActivity$sceneModeSettingDialog$2.invokeSceneModeSettingCallback(this.activity);
  }

  @Override
  public void onClick() {
    GroupSetActivity.finishActivity(this.activity);
  }
}
