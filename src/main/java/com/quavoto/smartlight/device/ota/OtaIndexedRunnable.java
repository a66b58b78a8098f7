/*
 * Dispatches on id to a static TelinkMeshOtaManager helper with the stored manager. Id 0 calls
 * runForceDisconnectAfterWait$lambda$0, 1 calls runDistributionRetry$lambda$0, 2 calls
 * runProcessNextBind$lambda$0, and any other value calls runRssiScanTimeout$lambda$0.
 */
package com.quavoto.smartlight.device.ota;

// Runs one of the OTA manager's deferred actions, selected by id.
public final class OtaIndexedRunnable implements Runnable {

  public final int id;
  public final TelinkMeshOtaManager manager;

  public OtaIndexedRunnable(TelinkMeshOtaManager telinkMeshOtaManager, int i) {
    this.id = i;
    this.manager = telinkMeshOtaManager;
  }

  @Override
  public final void run() {
    switch (this.id) {
      case 0:
        TelinkMeshOtaManager.runForceDisconnectAfterWait$lambda$0(this.manager);
        return;
      case 1:
        TelinkMeshOtaManager.runDistributionRetry$lambda$0(this.manager);
        return;
      case 2:
        TelinkMeshOtaManager.runProcessNextBind$lambda$0(this.manager);
        return;
      // Any id outside 0 to 2 ends up here.
      default:
        TelinkMeshOtaManager.runRssiScanTimeout$lambda$0(this.manager);
        return;
    }
  }
}
