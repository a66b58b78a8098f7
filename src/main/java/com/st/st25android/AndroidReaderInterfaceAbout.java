package com.st.st25android;

import java.util.Set;
import java.util.TreeSet;

/**
 * Provide information for specifying current version of the library
 */
public class AndroidReaderInterfaceAbout {
    /**
     * @return Major version of the library (ex: 1.X.Y)
     */
    public static int getMajorVersionNumber() {
        // The version numbers come from the generated BuildConfig.
        return BuildConfig.ANDROID_READER_MAJOR_VERSION;
    }

    /**
     * @return Minor version of the library (ex: X.1.Y)
     */
    public static int getMinorVersionNumber() {
        return BuildConfig.ANDROID_READER_MINOR_VERSION;
    }

    /**
     * @return Patch version of the library (ex: X.Y.1)
     */
    public static int getPatchVersionNumber() {
        return BuildConfig.ANDROID_READER_PATCH_VERSION;
    }

    /**
     * @return Version string of the library
     */
    public static String getFullVersion() {
        // This string is fixed here and must be kept in step with the three BuildConfig numbers by
        // hand.
        return "1.0.12";
    }

    /**
     * @return Version/configuration of this version of the library
     */
    public static String getBuildType() {
        return "release";
    }

    /**
     * @return List of the extra features available in this version of the library
     */
    public static Set<String> getExtraFeatureList() {
        // A TreeSet returns the features sorted and with duplicates dropped.
        TreeSet<String> list = new TreeSet<String>();
        list.add("");
        return list;
    }
}
