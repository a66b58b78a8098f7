package com.st.st25android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.st.st25android";
    public static final String BUILD_TYPE = "release";
    public static final Integer ANDROID_READER_MAJOR_VERSION = 1;
    public static final Integer ANDROID_READER_MINOR_VERSION = 0;
    public static final Integer ANDROID_READER_PATCH_VERSION = 12;
    public static final String ANDROID_READER_EXTRA_FEATURES = "";
    public static final String ANDROID_READER_VERSION = "1.0.12";
}
