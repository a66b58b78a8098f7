package com.st.st25sdk.type4a;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

/**
 * Stand-in for the ST25 SDK's STType4Tag (not served): an ST Type 4 tag whose files may be
 * guarded by a write password.
 */
public class STType4Tag extends Type4Tag {

    public STType4Tag(RFReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
        mName = "ST Type 4 tag";
        mDescription = "ST NFC Forum Type 4 tag";
    }

    /** Presents the file's write password, then writes. */
    public void writeBytes(int fileId, int offset, byte[] data, byte[] writePassword) throws STException {
        int passwordNumber = tagInField().getWritePasswordNumber(fileId);
        if (passwordNumber != 0) {
            tagInField().presentPassword(passwordNumber, writePassword);
        }
        writeBytes(fileId, offset, data);
    }
}
