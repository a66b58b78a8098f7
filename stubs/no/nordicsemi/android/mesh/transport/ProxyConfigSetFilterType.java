// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class ProxyConfigSetFilterType extends MeshMessage {
    public static final int OP_CODE = 0x0;
    final no.nordicsemi.android.mesh.utils.ProxyFilterType filterType;

    public ProxyConfigSetFilterType(no.nordicsemi.android.mesh.utils.ProxyFilterType filterType) {
        this.filterType = filterType;
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public no.nordicsemi.android.mesh.utils.ProxyFilterType getFilterType() { return filterType; }
}
