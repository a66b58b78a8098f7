/*
 * Dispatches on id to a static TelinkMeshOtaManager helper, passing the stored manager. Id 0 calls
 * runAppRecheckCollectTimeout$lambda$0, 1 calls runBindTimeout$lambda$0, and any other value calls
 * runStartOtaAfterSwitch$lambda$0.
 */
package com.quavoto.smartlight.device.ota;

// Runs one of the OTA manager's delayed actions, selected by id.
public final class OtaDelayedRunnable implements Runnable {

  public final int id;
  public final TelinkMeshOtaManager manager;

  public OtaDelayedRunnable(TelinkMeshOtaManager telinkMeshOtaManager, int i) {
    this.id = i;
    this.manager = telinkMeshOtaManager;
  }

  @Override
  public final void run() {
    switch (this.id) {
      case 0:
        TelinkMeshOtaManager.runAppRecheckCollectTimeout$lambda$0(this.manager);
        return;
      case 1:
        TelinkMeshOtaManager.runBindTimeout$lambda$0(this.manager);
        return;
      // Every id other than 0 or 1, including negative ones, lands here.
      default:
        TelinkMeshOtaManager.runStartOtaAfterSwitch$lambda$0(this.manager);
        return;
    }
  }
}
