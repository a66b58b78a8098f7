/*
 * Listener for a mesh network being imported and for later network updates.
 */
package com.quavoto.lightblesdk.ble

import no.nordicsemi.android.mesh.MeshNetwork

interface MeshBleNetworkCallback {
    fun onMeshNetworkImport(meshNetwork: MeshNetwork)

    fun onMeshNetworkUpdated()
}
