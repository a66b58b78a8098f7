/*
 * Serves WifiScanListActivity both as the confirm listener of a hint dialog and as the title bar's
 * back-image listener. Back calls the activity's finishView.
 */
package com.quavoto.smartlight.device.ui;

import android.content.Intent;
import android.provider.Settings;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class WifiScanListDialogListener implements HintDialog.ConfirmListener, TitleBar.BackImageClickListener {
  public final WifiScanListActivity activity;

  public WifiScanListDialogListener(WifiScanListActivity wifiScanListActivity) {
    this.activity = wifiScanListActivity;
  }

  @Override
  public void confirm() {
    // Opens the system location settings screen. When the user returns, the result comes back to
    // the activity's onActivityResult under request code 2002.
    this.activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2002);
  }

  @Override
  public void onClick() {
    this.activity.finishView();
  }
}
