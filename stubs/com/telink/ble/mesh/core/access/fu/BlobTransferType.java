// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.core.access.fu;

public enum BlobTransferType { LOCAL_INIT, GATT_INIT, GATT_DIST, MESH_DIST }
