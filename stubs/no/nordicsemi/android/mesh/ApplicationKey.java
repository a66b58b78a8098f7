// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh;

public class ApplicationKey {
    private final int keyIndex;
    private final byte[] key;
    private int boundNetKeyIndex;

    public ApplicationKey(int keyIndex, byte[] key) {
        this.keyIndex = keyIndex;
        this.key = key;
    }

    public int getKeyIndex() { return keyIndex; }
    public byte[] getKey() { return key; }
    public int getBoundNetKeyIndex() { return boundNetKeyIndex; }
    public void setBoundNetKeyIndex(int boundNetKeyIndex) { this.boundNetKeyIndex = boundNetKeyIndex; }
}
