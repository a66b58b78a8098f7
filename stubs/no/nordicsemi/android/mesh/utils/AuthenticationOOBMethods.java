// Stand-in for the Nordic nRF Mesh library's AuthenticationOOBMethods (library not served).
package no.nordicsemi.android.mesh.utils;

public enum AuthenticationOOBMethods {
    NO_OOB_AUTHENTICATION, STATIC_OOB_AUTHENTICATION, OUTPUT_OOB_AUTHENTICATION, INPUT_OOB_AUTHENTICATION
}
