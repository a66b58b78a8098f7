package com.st.st25sdk.type5;

import com.st.st25sdk.NFCTag;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

/**
 * Stand-in for the ST25 SDK's Type5Tag (not served): an NFC Forum Type 5 (ISO 15693) tag whose
 * memory is read and written by byte address.
 */
public class Type5Tag extends NFCTag {

    public Type5Tag(RFReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
        mName = "Type 5 tag";
        mDescription = "NFC Forum Type 5 tag";
    }
}
