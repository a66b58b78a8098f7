/*
 * Serves SpeakerSettingActivity both as the confirm listener of a hint dialog and as the title
 * bar's back-image listener. Confirming asks the activity to delete the device, and back finishes
 * the activity at once.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class SpeakerSettingDialogListener implements HintDialog.ConfirmListener, TitleBar.BackImageClickListener {
  public final SpeakerSettingActivity activity;

  public SpeakerSettingDialogListener(SpeakerSettingActivity speakerSettingActivity) {
    this.activity = speakerSettingActivity;
  }

  @Override
  public void confirm() {
    this.activity.confirmDeleteDevice();
  }

  @Override
  public void onClick() {
    this.activity.finish();
  }
}
