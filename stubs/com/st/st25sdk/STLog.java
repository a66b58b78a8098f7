package com.st.st25sdk;

/**
 * Stand-in for the ST25 SDK's STLog (not served): SDK log lines go to standard error.
 */
public class STLog {

    public static void e(String message) {
        System.err.println("STLog E " + message);
    }
}
