package com.quavoto.lightblesdk;

/** The SDK's resources resolve to the app's R ids (same scheme as the generated library R classes). */
public final class R {
    public static final class string extends com.quavoto.smartlight.R.string {}
}
