// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

import no.nordicsemi.android.mesh.ApplicationKey;

/** Firmware Update Information Get: asks nodes for their firmware list. */
public class FirmwareUpdateInfoGet extends MeshMessage {
    public static final int OP_CODE = 0x8308;
    private final ApplicationKey appKey;

    public FirmwareUpdateInfoGet(ApplicationKey appKey) {
        this.appKey = appKey;
        this.mParameters = new byte[]{0x00, 0x01};
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public ApplicationKey getAppKey() { return appKey; }
}
