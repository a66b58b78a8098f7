package com.st.st25sdk.type4a.st25ta;

import com.st.st25sdk.RFReaderInterface;

/**
 * ST25TA02KP : Type 4A CPU Tag with 256 bytes available.
 */
public class ST25TA02KPTag extends ST25TAGpoTag {
    /**
     * Constructor
     */
    public ST25TA02KPTag(RFReaderInterface reader, byte[] uid) {
        super(reader, uid);
        // Set after super() so these values replace any that the parent constructor assigned.
        mName = "ST25TA02K-P";
        mMemSize = 256;
    }
}
