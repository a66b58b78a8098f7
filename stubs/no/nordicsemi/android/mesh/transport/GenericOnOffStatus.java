// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class GenericOnOffStatus extends MeshMessage {
    public static final int OP_CODE = 0x8204;
    final int srcAddress;
    final boolean presentState;

    public GenericOnOffStatus(int srcAddress, boolean presentState) {
        this.srcAddress = srcAddress;
        this.presentState = presentState;
        this.mMessage.src = srcAddress;
        // Only present state; the library also reads optional target state and remaining time.
        java.io.ByteArrayOutputStream p = new java.io.ByteArrayOutputStream();
        p.write(presentState ? 0 : 1);
        this.mParameters = p.toByteArray();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getSrcAddress() { return srcAddress; }

    public boolean isPresentState() { return presentState; }
}
