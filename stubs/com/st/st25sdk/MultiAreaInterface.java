package com.st.st25sdk;

/**
 * Stand-in for the ST25 SDK's MultiAreaInterface (not served): a tag whose memory is cut into
 * areas.
 */
public interface MultiAreaInterface {

    /** Number (1..n) of the area holding the given byte address. */
    int getAreaFromByteAddress(int byteAddress) throws STException;
}
