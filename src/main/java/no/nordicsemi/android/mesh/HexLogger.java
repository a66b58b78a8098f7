/*
 * Appends the hex form of data to the caller's builder, which keeps the added text, then logs the
 * whole builder verbosely under tag.
 */
package no.nordicsemi.android.mesh;

import no.nordicsemi.android.mesh.logger.MeshLogger;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;

public final class HexLogger {
    public static void appendHexAndLog(final byte[] data, boolean combineItems, final StringBuilder builder, final String tag) {
        builder.append(MeshParserUtils.bytesToHex(data, combineItems));
        MeshLogger.verbose(tag, builder.toString());
    }
}
