package com.st.st25sdk.type5;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

/**
 * Stand-in for the ST25 SDK's STType5Tag (not served): a Type 5 tag made by ST.
 */
public class STType5Tag extends Type5Tag {

    public STType5Tag(RFReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
        mName = "ST Type 5 tag";
        mDescription = "ST NFC Forum Type 5 tag";
    }
}
