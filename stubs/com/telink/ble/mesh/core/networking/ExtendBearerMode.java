// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.core.networking;

public enum ExtendBearerMode { NONE, GATT, GATT_ADV }
