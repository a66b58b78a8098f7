// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh;

import java.util.Calendar;

public class IvIndex {
    private final int ivIndex;
    private final boolean isIvUpdateActive;
    private final Calendar transitionDate;

    public IvIndex(int ivIndex, boolean isIvUpdateActive, Calendar transitionDate) {
        this.ivIndex = ivIndex;
        this.isIvUpdateActive = isIvUpdateActive;
        this.transitionDate = transitionDate;
    }

    public int getIvIndex() { return ivIndex; }
    /** The IV index used to send: one less while an IV update is in progress. */
    public int getTransmitIvIndex() { return isIvUpdateActive && ivIndex > 0 ? ivIndex - 1 : ivIndex; }
    public boolean isIvUpdateActive() { return isIvUpdateActive; }
    public Calendar getTransitionDate() { return transitionDate; }
}
