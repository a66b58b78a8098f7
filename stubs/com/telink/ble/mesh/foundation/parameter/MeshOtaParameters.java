// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.foundation.parameter;

import com.telink.ble.mesh.entity.FirmwareUpdateConfiguration;

public class MeshOtaParameters extends Parameters {
    private final FirmwareUpdateConfiguration configuration;

    public MeshOtaParameters(FirmwareUpdateConfiguration configuration) { this.configuration = configuration; }

    public FirmwareUpdateConfiguration getConfiguration() { return configuration; }
}
