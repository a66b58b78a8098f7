// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

/** A mesh access message: an opcode and its parameters. */
public abstract class MeshMessage {
    protected final Message mMessage = new Message();
    protected byte[] mParameters = new byte[0];

    protected int mMessageTtl = 5;

    public abstract int getOpCode();

    public int getMessageTtl() { return mMessageTtl; }

    public void setMessageTtl(int ttl) { this.mMessageTtl = ttl; }

    public byte[] getParameters() { return mParameters; }

    public Message getMessage() {
        mMessage.parameters = mParameters;
        return mMessage;
    }

    public int getSrc() { return mMessage.src; }
}
