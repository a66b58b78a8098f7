// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.core.access.fu;

import com.telink.ble.mesh.entity.MeshUpdatingDevice;

public interface FUCallback {
    void onStateUpdated(FUState state, String message);

    void onDeviceStateUpdate(MeshUpdatingDevice device, String message);

    default void onTransferProgress(int progress, BlobTransferType transferType) {}

    default void onLog(String tag, String message, int level) {}
}
