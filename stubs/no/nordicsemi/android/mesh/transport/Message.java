// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

/** The lower-transport view of a message: addresses, sequence number and access parameters. */
public class Message {
    int src;
    int dst;
    byte[] sequenceNumber = new byte[3];
    byte[] parameters = new byte[0];

    public int getSrc() { return src; }
    public int getDst() { return dst; }
    public byte[] getSequenceNumber() { return sequenceNumber; }
    public byte[] getParameters() { return parameters; }
}
