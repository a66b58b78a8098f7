package com.st.st25sdk.type4b;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.type4a.Type4Tag;

import lombok.SneakyThrows;

/**
 * Interface of NFC Type 4B tags (ISO/IEC 14443B)
 *
 */
public class Type4bTag extends Type4Tag {
    /**
     * Public constructor
     *
     * @param reader the RF reader
     * @param tagUid the tag UID (can be an empty byte array of length zero)
     */
    public Type4bTag(RFReaderInterface reader, byte[] tagUid) {
        super(reader, tagUid);
        mName = "NFC type4B tag";
        mDescription = "NFC type4B - ISO/IEC 14443B";
    }

    @Override
    @SneakyThrows
    public int getSysFileLength() {
         throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    @Override
    @SneakyThrows
    public byte[] readSysFile() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    @Override
    @SneakyThrows
    public void selectSysFile() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }
}
