/*
 * Models the ST25TA512 tag on ST25TATag, with its name and a memory size of 64.
 */
package com.st.st25sdk.type4a.st25ta;

import com.st.st25sdk.RFReaderInterface;

public class ST25TA512Tag extends ST25TATag {
    /**
     * Constructor
     */
    public ST25TA512Tag(RFReaderInterface reader, byte[] uid) {
        super(reader, uid);
        mName = "ST25TA512";
        mMemSize = 64;
    }

}
