// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class ProxyConfigFilterStatus extends MeshMessage {
    public static final int OP_CODE = 0x3;
    final int srcAddress;
    final int listSize;

    public ProxyConfigFilterStatus(int srcAddress, int listSize) {
        this.srcAddress = srcAddress;
        this.listSize = listSize;
        this.mMessage.src = srcAddress;
        java.io.ByteArrayOutputStream p = new java.io.ByteArrayOutputStream();
        // No filter type byte precedes the list size, unlike the library's status.
        p.write(listSize & 0xFF); p.write((listSize >> 8) & 0xFF);
        this.mParameters = p.toByteArray();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getSrcAddress() { return srcAddress; }

    public int getListSize() { return listSize; }
}
