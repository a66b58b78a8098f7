// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh;

/** A mesh beacon read from an advertisement. */
public class MeshBeacon {
    private final byte[] beaconData;

    public MeshBeacon(byte[] beaconData) { this.beaconData = beaconData; }

    public byte[] getBeaconData() { return beaconData; }
}
