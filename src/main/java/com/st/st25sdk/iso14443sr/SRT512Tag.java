package com.st.st25sdk.iso14443sr;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

import lombok.SneakyThrows;

public class SRT512Tag extends STIso14443SRTag {
    public SRT512Tag(RFReaderInterface rfReaderInterface, byte[] uid) {
        super(rfReaderInterface, uid);

        mName = "SRT512";
        // Reported by getMemSizeInBytes as 64 bytes. It is set after super(), so it replaces any
        // value stored earlier.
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
        // Always throws. SneakyThrows lets the checked STException pass although the method does
        // not declare it.
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

}
