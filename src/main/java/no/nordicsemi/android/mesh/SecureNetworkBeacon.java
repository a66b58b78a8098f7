package no.nordicsemi.android.mesh;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.util.Calendar;

import no.nordicsemi.android.mesh.utils.MeshParserUtils;

/**
 * The Secure Network Beacon contains the network ID, the IV Index, the Key Refresh and IV Update
 * flags and an authentication value.
 */
@SuppressWarnings({"CanBeFinal", "WeakerAccess"})
public class SecureNetworkBeacon extends MeshBeacon {

    // Layout is 1 beacon type byte, 1 flags byte, 8 network ID bytes, 4 IV index bytes and 8
    // authentication bytes, so 1 + 1 + 8 + 4 + 8 = 22.
    public static final int BEACON_DATA_LENGTH = 22;
    private final byte[] networkId = new byte[8];
    private final byte[] authenticationValue = new byte[8];
    private final int flags;
    private final IvIndex ivIndex;
    private boolean isKeyRefreshActive = false;

    /**
     * Constructs the secure network beacon from the scanned record.
     *
     * @param beaconData Beacon data.
     */
    public SecureNetworkBeacon(final byte[] beaconData) {
        super(beaconData);
        // The length is checked only after the superclass has taken the array, and a null array
        // fails here on the length access.
        if (beaconData.length != BEACON_DATA_LENGTH)
            throw new IllegalArgumentException("Incorrect Secure Network Beacon length: " + beaconData.length + ", expected: " + BEACON_DATA_LENGTH + ". Check MTU and Proxy Protocol segmentation.");

        final ByteBuffer buffer = ByteBuffer.wrap(beaconData);
        buffer.position(1); // skip the first byte, the flags follow
        // The byte is sign-extended, so a set high bit makes getFlags() negative. Only bits 0 and
        // 1 are read as Key Refresh and IV Update.
        flags = buffer.get();
        isKeyRefreshActive = ((flags & 0x01) == 0x01);
        final boolean isIvUpdateActive = ((flags & 0x02) >> 1) == 1;
        buffer.get(networkId, 0, 8);
        // ByteBuffer reads big-endian by default. The IV index is stamped with the time of
        // parsing, not the time of reception.
        ivIndex = new IvIndex(buffer.getInt(), isIvUpdateActive, Calendar.getInstance());
        buffer.get(authenticationValue, 0, 8);
    }

    /**
     * Returns the Key refresh flag state.
     */
    public boolean isKeyRefreshActive() {
        return isKeyRefreshActive;
    }

    /**
     * Returns the flags of secure network beacon.
     */
    public int getFlags() {
        return flags;
    }

    @Override
    public int getBeaconType() {
        return beaconType;
    }

    /**
     * Returns the current IV index.
     */
    public IvIndex getIvIndex() {
        return ivIndex;
    }

    /**
     * Returns the network ID.
     */
    public byte[] getNetworkId() {
        // The internal array is returned, so a caller that writes to it changes this beacon.
        return networkId;
    }

    /**
     * Returns the authentication value.
     */
    public byte[] getAuthenticationValue() {
        return authenticationValue;
    }

    /**
     * Returns {@code true} if enough time has passed since the given timestamp for the number of
     * IV Index states between the given IV index and this beacon's IV index, {@code false} otherwise.
     * Always returns {@code true} if no timestamp is given.
     *
     * @param ivIndex IV index to compare against
     */
    private boolean isMinimumTimeRequirementCompleted(final IvIndex ivIndex, Calendar timestamp, final boolean isWirelesslyUpdated, final boolean isKeyRefreshActive) {
        // A null timestamp means no time has been recorded, so any otherwise valid update is
        // accepted.
        if (timestamp == null)
            return true;

        // Counts the IV states to step through. For example, stored index 5 and beacon index 6,
        // both without IV Update, give (6 - 5) * 2 - 1 = 1, plus 0 plus 1 = 2, which needs 192
        // hours. One less state is counted if the index was updated wirelessly or Key Refresh is
        // active.
        int deltaStates = (this.ivIndex.getIvIndex() - ivIndex.getIvIndex()) * 2 - 1;
        deltaStates += (ivIndex.isIvUpdateActive() ? 1 : 0) + (this.ivIndex.isIvUpdateActive() ? 0 : 1);
        deltaStates -= (isWirelesslyUpdated || isKeyRefreshActive ? 1 : 0);

        // Each state lasts at least 96 hours. A zero or negative count gives a zero or negative
        // requirement that is always met.
        int hoursBeforePreviousOne = deltaStates * 96;

        // Elapsed whole hours, truncated toward zero.
        int hoursBeforeCurrentState = (int) ((Calendar.getInstance().getTimeInMillis() - timestamp.getTimeInMillis()) / (60 * 60 * 1000));

        // A wireless update spanning more than one state also needs at least 192 hours, whatever
        // the count gives.
        if (isWirelesslyUpdated && deltaStates > 1) { // insignificant when not wirelessly updated
            if (hoursBeforeCurrentState < 192) return false;
        }
        return hoursBeforeCurrentState >= hoursBeforePreviousOne;
    }


    /**
     * Return true if IV Index received is greater than old IV index with a maximum difference of
     * 42. The node also validates the time stamps.
     * <p>
     * If the IV Index received is the same as the old IV index then the IV Update flag received
     * is compared with the old flag state. see {@link #isMinimumTimeRequirementCompleted(IvIndex, Calendar, boolean, boolean)
     * isMinimumTimeRequirementCompleted(IvIndex, Calendar, boolean, boolean)} for information on how the
     * validation is done.
     * </p>
     */
    public boolean canOverwrite(final IvIndex ivIndex, final Calendar timestamp, final boolean isWirelesslyUpdated, final boolean isKeyRefreshActive, final boolean allowIvIndexRecoveryOver42) {
        // Accepts a higher index at most 42 above the stored one, or any higher index when
        // recovery over 42 is allowed. It also accepts the same index, unless the stored index is
        // in normal operation and the beacon has IV Update set. A lower index is always rejected.
        if ((this.ivIndex.getIvIndex() > ivIndex.getIvIndex() && (allowIvIndexRecoveryOver42 || this.ivIndex.getIvIndex() <= ivIndex.getIvIndex() + 42)) || (this.ivIndex.getIvIndex() == ivIndex.getIvIndex() && (ivIndex.isIvUpdateActive() || !this.ivIndex.isIvUpdateActive()))) {
            return isMinimumTimeRequirementCompleted(ivIndex, timestamp, isWirelesslyUpdated, isKeyRefreshActive);
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeByteArray(beaconData);
    }

    @Override
    public String toString() {
        return "SecureNetworkBeacon { " +
                "KeyRefreshActive: " + isKeyRefreshActive +
                ", IV Index: " + ivIndex +
                ", Authentication Value: " + MeshParserUtils.bytesToHex(authenticationValue, true) +
                '}';
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SecureNetworkBeacon> CREATOR = new Parcelable.Creator<SecureNetworkBeacon>() {
        @Override
        public SecureNetworkBeacon createFromParcel(Parcel in) {
            // The beacon is parsed again, so the IV index timestamp becomes the time of
            // unparceling.
            return new SecureNetworkBeacon(in.createByteArray());
        }

        @Override
        public SecureNetworkBeacon[] newArray(int size) {
            return new SecureNetworkBeacon[size];
        }
    };
}
