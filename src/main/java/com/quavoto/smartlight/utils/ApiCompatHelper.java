/*
 * Thin static wrappers around WindowInsets and ContentInfo.Builder calls that need API level 31,
 * so callers reach them through one class marked @RequiresApi(31) and the lint check applies at
 * the call site.
 */
package com.quavoto.smartlight.utils;

import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

/**
 * compatible class.
 */
@RequiresApi(31)
public final class ApiCompatHelper {

    /**
     * Does nothing and returns at once; no other member here calls it.
     */
    public static void noOp() {
        // noop
    }

    @RequiresApi(31)
    public static RoundedCorner getRoundedCorner(final WindowInsets windowInsets) {
        // Only the top-right corner is queried, so callers wanting any other corner cannot use
        // this helper.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    @RequiresApi(31)
    public static void setContentFlags(
            final ContentInfo.Builder builder,
            final int flags) {
        // Passes the flag bits straight to the builder without checking or combining them.
        builder.setFlags(flags);
    }

    @RequiresApi(31)
    public static void setContentExtras(
            final ContentInfo.Builder builder,
            final Bundle extras) {
        builder.setExtras(extras);
    }
}
