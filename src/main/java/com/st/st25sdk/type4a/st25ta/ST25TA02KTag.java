/*
 * Models the ST25TA02K tag on ST25TATag, setting its name and a memory size of 256.
 */
package com.st.st25sdk.type4a.st25ta;

import com.st.st25sdk.RFReaderInterface;

public class ST25TA02KTag extends ST25TATag {
    /**
     * Constructor
     */
    public ST25TA02KTag(RFReaderInterface reader, byte[] uid) {
        super(reader, uid);
        mName = "ST25TA02K";
        mMemSize = 256;
    }

}
