// Stand-in for the Nordic nRF Mesh library's ProxyFilterType (library not served).
package no.nordicsemi.android.mesh.utils;

public class ProxyFilterType {
    public static final int INCLUSION_LIST_FILTER = 0;
    public static final int EXCLUSION_LIST_FILTER = 1;
    private final int type;

    public ProxyFilterType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
