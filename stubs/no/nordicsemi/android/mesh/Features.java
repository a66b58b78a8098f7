// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh;

/** Node features; each is 0 disabled, 1 enabled, 2 unsupported. */
public class Features {
    private final Integer relay;

    public Features(Integer relay) { this.relay = relay; }

    public Integer getRelay() { return relay; }
}
