/*
 * Wraps one of two ColorAutoTestActivity callbacks in a Runnable so it can run later: code 0
 * reports a successful manual setting, and every other code runs a single situation query.
 */
package com.quavoto.smartlight.device.ui;

public final class ColorAutoTestRunnable2 implements Runnable {
  // selects which callback runs
  public final int action;
  public final ColorAutoTestActivity activity;

  public ColorAutoTestRunnable2(ColorAutoTestActivity colorAutoTestActivity, int i) {
    this.action = i;
    this.activity = colorAutoTestActivity;
  }

  @Override
  public final void run() {
    switch (this.action) {
      case 0:
        ColorAutoTestActivity.onManualSettingSuccess(this.activity);
        return;
      default:
        ColorAutoTestActivity.querySituationOnce(this.activity);
        return;
    }
  }
}
