package com.king.zxing;

import android.content.Intent;

/**
 * Stand-in for zxing-lite's CameraScan (the aar is served, but the CameraX artifacts it needs are
 * not on Maven Central): the result extra and its parser.
 */
public abstract class CameraScan {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    /** The scanned text carried by a scanner's result intent, or null. */
    public static String parseScanResult(Intent data) {
        return data == null ? null : data.getStringExtra(SCAN_RESULT);
    }
}
