// Stand-in for the Nordic nRF Mesh library's SecureUtils (library not served): random bytes only.
package no.nordicsemi.android.mesh.utils;

import java.security.SecureRandom;

public class SecureUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] generateRandomNumber() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return b;
    }
}
