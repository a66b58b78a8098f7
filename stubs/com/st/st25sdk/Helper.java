package com.st.st25sdk;

/**
 * Stand-in for the ST25 SDK's Helper (not served): the byte helpers the app calls.
 */
public class Helper {

    /** "E0 02 26 ..." : each byte as two upper-case hex digits, separated by a space. */
    public static String convertHexByteArrayToString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    /** A new array holding the bytes in reverse order. */
    public static byte[] reverseByteArray(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = data[data.length - 1 - i];
        }
        return out;
    }
}
