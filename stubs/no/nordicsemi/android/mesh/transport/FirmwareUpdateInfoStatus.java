// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

/** Firmware Update Information Status: a node's firmware list, here the one image it runs (no update URI). */
public class FirmwareUpdateInfoStatus extends MeshMessage {
    public static final int OP_CODE = 0x8390;

    public FirmwareUpdateInfoStatus(int src, byte[] firmwareId) {
        this.mMessage.src = src;
        java.io.ByteArrayOutputStream p = new java.io.ByteArrayOutputStream();
        p.write(1); // entries in the list
        p.write(0); // index of the first entry
        p.write(firmwareId.length);
        p.write(firmwareId, 0, firmwareId.length);
        p.write(0); // update URI length
        this.mParameters = p.toByteArray();
    }

    @Override
    public int getOpCode() { return OP_CODE; }
}
