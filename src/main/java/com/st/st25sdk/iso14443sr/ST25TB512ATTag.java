package com.st.st25sdk.iso14443sr;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

import lombok.SneakyThrows;

public class ST25TB512ATTag extends STIso14443SRTag {
    public ST25TB512ATTag(RFReaderInterface rfReaderInterface, byte[] uid) {
        super(rfReaderInterface, uid);

        mName = "ST25TB512-AT";
        // Reported by getMemSizeInBytes as 64 bytes. It is assigned after super(), so it overrides
        // any earlier value.
        mMemSize = 64;
    }

    /**
     * Decrement the Reload Counter of the tag.
     * Not supported by this tag.
     *
     * @param decrementValue: The value to decrement the reload counter
     */
    @Override
    @SneakyThrows
    public byte[] decrementReloadCounter(int decrementValue) {
        // Always throws. SneakyThrows lets the checked STException leave the method although it
        // does not declare it.
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }
}
