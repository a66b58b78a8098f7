// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.provisionerstates;

public class ProvisioningState {
    public enum States {
        PROVISIONING_INVITE, PROVISIONING_CAPABILITIES, PROVISIONING_START, PROVISIONING_PUBLIC_KEY_SENT,
        PROVISIONING_PUBLIC_KEY_RECEIVED, PROVISIONING_CONFIRMATION_SENT, PROVISIONING_CONFIRMATION_RECEIVED,
        PROVISIONING_RANDOM_SENT, PROVISIONING_RANDOM_RECEIVED, PROVISIONING_DATA_SENT, PROVISIONING_COMPLETE,
        PROVISIONING_FAILED
    }
}
