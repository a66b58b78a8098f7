// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.foundation.parameter;

public class AutoConnectParameters extends Parameters {
}
