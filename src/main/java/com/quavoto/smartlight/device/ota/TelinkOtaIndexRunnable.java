package com.quavoto.smartlight.device.ota;

// Runs one of the OTA manager's actions that take an int value, selected by id.
public final class TelinkOtaIndexRunnable implements Runnable {

  public final int id;
  public final int value;
  public final TelinkMeshOtaManager manager;

  /**
   * Argument order is value, then id: i becomes value and i2 selects the action. Id 0 reports init
   * progress; any other id reports auto-connect.
   */
  public TelinkOtaIndexRunnable(TelinkMeshOtaManager telinkMeshOtaManager, int i, int i2) {
    this.id = i2;
    this.manager = telinkMeshOtaManager;
    this.value = i;
  }

  @Override
  public final void run() {
    switch (this.id) {
      case 0:
        TelinkMeshOtaManager.notifyInitProgress$lambda$3(this.manager, this.value);
        return;
      default:
        TelinkMeshOtaManager.notifyAutoConnect$lambda$0(this.manager, this.value);
        return;
    }
  }
}
