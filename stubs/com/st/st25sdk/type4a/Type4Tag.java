package com.st.st25sdk.type4a;

import com.st.st25sdk.NFCTag;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.SimulatedTag;

/**
 * Stand-in for the ST25 SDK's Type4Tag (not served): an NFC Forum Type 4 tag whose memory is a
 * set of files. File n is area n of the tag in the field; offsets count from the file's start.
 */
public class Type4Tag extends NFCTag {

    public Type4Tag(RFReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
        mName = "Type 4 tag";
        mDescription = "NFC Forum Type 4 tag";
    }

    public void writeBytes(int fileId, int offset, byte[] data) throws STException {
        SimulatedTag tag = tagInField();
        int start = tag.areaStart(fileId);
        if (offset < 0 || tag.areaOf(start + offset + Math.max(data.length, 1) - 1) != fileId) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER, "file " + fileId + " offset " + offset);
        }
        writeBytes(start + offset, data);
    }
}
