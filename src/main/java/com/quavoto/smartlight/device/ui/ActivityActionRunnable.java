/*
 * Wraps seven deferred callbacks in one Runnable, one for each action code, drawn from the color
 * test, Huancai parameter setting, mesh group OTA, no-camera OTA and OTA screens. The constructor
 * only stores the activity, the argument and the action code. When run() executes later, it casts
 * both stored objects to the types the chosen screen's static method expects and passes them on.
 * If either object does not match the code, the cast fails only at run time.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.lightblesdk.ble.nocamera.GattOtaEvent;
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice;
import com.quavoto.smartlight.base.view.BaseActivity;
import com.quavoto.smartlight.databinding.ActivityColorTestBinding;
import com.quavoto.smartlight.databinding.ActivityHuancaiParameterSettingBinding;

public final class ActivityActionRunnable implements Runnable {
  // selects which callback runs
  public final int action;
  public final BaseActivity activity;
  /**
   * Payload for the callback, whose runtime type has to fit the action: a view binding for 0 and
   * 1, an ExtendedBluetoothDevice for 2 and the default, a GattOtaEvent for 3 and 5, and a String
   * for 4.
   */
  public final Object argument;

  public ActivityActionRunnable(BaseActivity baseActivity, Object obj, int i) {
    this.action = i;
    this.activity = baseActivity;
    this.argument = obj;
  }

  @Override
  public final void run() {
    switch (this.action) {
      case 0:
        ColorAutoTestActivity.applyTimeSetting((ActivityColorTestBinding) this.argument, (ColorAutoTestActivity) this.activity);
        return;
      case 1:
        HuancaiParameterSettingActivity.scrollIcPickerToSelection((HuancaiParameterSettingActivity) this.activity, (ActivityHuancaiParameterSettingBinding) this.argument);
        return;
      case 2:
        MeshGroupOtaActivity.requestConnectToDevice((MeshGroupOtaActivity) this.activity, (ExtendedBluetoothDevice) this.argument);
        return;
      case 3:
        MeshGroupOtaActivity.showOtaFailEvent((MeshGroupOtaActivity) this.activity, (GattOtaEvent) this.argument);
        return;
      case 4:
        MeshGroupOtaActivity.onDirectVersionResult((MeshGroupOtaActivity) this.activity, (String) this.argument);
        return;
      case 5:
        NoCameraOTAActivity.onOtaFail((NoCameraOTAActivity) this.activity, (GattOtaEvent) this.argument);
        return;
      // Any code outside 0 to 5, for example 6 or -1, lands here and is handled as the OTA
      // screen's found-device connect.
      default:
        OTAActivity.connectFoundDevice((OTAActivity) this.activity, (ExtendedBluetoothDevice) this.argument);
        return;
    }
  }
}
