package com.st.st25sdk;

import com.st.st25sdk.type5.st25tv.ST25TVTag;
import com.st.st25sdk.type5.st25tvc.ST25TVCTag;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * This class provides information about the ST25 SDK library (version, extra features, etc...)
 *
 */
public class About {

    private static final int ST25SDK_LIB_MAJOR_NUMBER = 1;
    private static final int ST25SDK_LIB_MINOR_NUMBER = 11;
    private static final int ST25SDK_LIB_PATCH_NUMBER = 0;
    private static final String ST25SDK_LIB_VERSION =  ST25SDK_LIB_MAJOR_NUMBER
            + "." + ST25SDK_LIB_MINOR_NUMBER
            + "." + ST25SDK_LIB_PATCH_NUMBER;

    /**
     * Provides full version of ST25 SDK library
     */
    public static String getFullVersion() {
        return ST25SDK_LIB_VERSION;
    }

    /**
     * Provides major version number of ST25 SDK library
     */
    public static int getMajorVersionNumber() {
        return ST25SDK_LIB_MAJOR_NUMBER;
    }

    /**
     * Provides minor version number of ST25 SDK library
     */
    public static int getMinorVersionNumber() {
        return ST25SDK_LIB_MINOR_NUMBER;
    }

    /**
     * Provides patch version number of ST25 SDK library
     */
    public static int getPatchVersionNumber() {
        return ST25SDK_LIB_PATCH_NUMBER;
    }

    /**
     * Provides list of enabled extra features (ST25TV, ST25TVC and signature features)
     */
    public static Set<String> getExtraFeatureList() {
        Set<String> extraFeatures = new TreeSet<>();
        extraFeatures.addAll(getTVFeatureList());
        extraFeatures.addAll(getSt25tvcExtraFeatureList());
        extraFeatures.addAll(getSignatureFeature());
        return extraFeatures;
    }

    /**
     * Provides list of enabled feature for signature checking
     */
    private static List<String> getSignatureFeature() {
        // Only available if the signature checking class is present
        try {
            Class.forName("com.st.st25sdk.crypto.CheckSign");
        } catch (ClassNotFoundException e) {
            //No signature feature
            return Collections.emptyList();
        }
        return Arrays.asList(new String[]{"signature"});
    }

    /**
     * Provides list of enabled ST25TVC extra features
     */
    private static List<String> getSt25tvcExtraFeatureList() {
        return ST25TVCTag.getSt25tvcExtraFeatureList();
    }

    /**
     * Provides list of enabled ST25TV extra features
     */
    private static List<String> getTVFeatureList() {
        return ST25TVTag.getSt25tvExtraFeatureList();
    }
}
