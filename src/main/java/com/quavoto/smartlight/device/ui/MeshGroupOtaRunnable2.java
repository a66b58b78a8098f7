/*
 * Posts one of five deferred steps of the MeshGroupOtaActivity flow as a Runnable. Code 0 handles
 * the disconnect timeout, codes 1 and 2 dismiss the progress hint and the firmware-info hint, and
 * 3 handles a Bluetooth scan timeout. Any other code continues after one device's services are
 * discovered.
 */
package com.quavoto.smartlight.device.ui;

public final class MeshGroupOtaRunnable2 implements Runnable {
  // selects which callback runs
  public final int action;
  public final MeshGroupOtaActivity activity;

  public MeshGroupOtaRunnable2(MeshGroupOtaActivity meshGroupOtaActivity, int i) {
    this.action = i;
    this.activity = meshGroupOtaActivity;
  }

  @Override
  public final void run() {
    switch (this.action) {
      case 0:
        MeshGroupOtaActivity$onBLEDisconnected$2.handleDisconnectTimeout(this.activity);
        return;
      case 1:
        MeshGroupOtaActivity.dismissProgressHint(this.activity);
        return;
      case 2:
        MeshGroupOtaActivity.dismissFirmwareInfoHint(this.activity);
        return;
      case 3:
        MeshGroupOtaActivity.onBluetoothScanTimeOut(this.activity);
        return;
      default:
        MeshGroupOtaActivity.onSingleServicesDiscovered(this.activity);
        return;
    }
  }
}
