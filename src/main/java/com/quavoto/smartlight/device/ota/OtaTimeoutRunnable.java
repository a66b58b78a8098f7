/*
 * Dispatches on id to a static helper, passing the stored manager. Id 0 calls
 * runRecheckCompleteTimeout$lambda$0, 1 calls runDistributorConnectTimeout$lambda$0, and 2 calls
 * runDistributorGattConnection$lambda$0, all on TelinkMeshOtaManager.
 */
package com.quavoto.smartlight.device.ota;

// Runs one of the OTA manager's timeout actions, selected by id.
public final class OtaTimeoutRunnable implements Runnable {

  public final int id;
  public final TelinkMeshOtaManager manager;

  public OtaTimeoutRunnable(TelinkMeshOtaManager telinkMeshOtaManager, int i) {
    this.id = i;
    this.manager = telinkMeshOtaManager;
  }

  @Override
  public final void run() {
    switch (this.id) {
      case 0:
        TelinkMeshOtaManager.runRecheckCompleteTimeout$lambda$0(this.manager);
        return;
      case 1:
        TelinkMeshOtaManager.runDistributorConnectTimeout$lambda$0(this.manager);
        return;
      case 2:
        TelinkMeshOtaManager.runDistributorGattConnection$lambda$0(this.manager);
        return;
      // Any other id calls a helper on TelinkMeshOtaManager$autoConnectTimeoutTask$1 instead of
      // the manager class itself.
      default:
        TelinkMeshOtaManager$autoConnectTimeoutTask$1.runAutoConnectTimeout$lambda$0(this.manager);
        return;
    }
  }
}
