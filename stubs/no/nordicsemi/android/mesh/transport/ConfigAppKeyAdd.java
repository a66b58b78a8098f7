// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class ConfigAppKeyAdd extends MeshMessage {
    public static final int OP_CODE = 0x0;
    final no.nordicsemi.android.mesh.NetworkKey networkKey;
    final no.nordicsemi.android.mesh.ApplicationKey appKey;

    public ConfigAppKeyAdd(no.nordicsemi.android.mesh.NetworkKey networkKey, no.nordicsemi.android.mesh.ApplicationKey appKey) {
        this.networkKey = networkKey;
        this.appKey = appKey;
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public no.nordicsemi.android.mesh.NetworkKey getNetworkKey() { return networkKey; }

    public no.nordicsemi.android.mesh.ApplicationKey getAppKey() { return appKey; }
}
