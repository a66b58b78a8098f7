package com.st.st25android;

import android.nfc.Tag;

import com.st.st25sdk.NFCTag;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.SimulatedTag;

/**
 * Stand-in for st25android's AndroidReaderInterface (not served): the phone's NFC reader for one
 * Android Tag handle. It reaches the tag in the field (SimulatedTag) by the UID of the handle.
 */
public class AndroidReaderInterface implements RFReaderInterface {

    private Tag mAndroidTag;

    protected AndroidReaderInterface(Tag androidTag) {
        mAndroidTag = androidTag;
    }

    public static AndroidReaderInterface newInstance(Tag androidTag) {
        return new AndroidReaderInterface(androidTag);
    }

    public Tag getAndroidTag() {
        return mAndroidTag;
    }

    public void setAndroidTag(Tag androidTag) {
        mAndroidTag = androidTag;
    }

    /** Kind of tag behind the given UID (as the phone reported it). */
    public NFCTag.NfcTagTypes decodeTagType(byte[] uid) throws STException {
        SimulatedTag tag = SimulatedTag.inField(uid);
        if (tag == null) {
            throw new STException(STException.STExceptionCode.TAG_NOT_IN_THE_FIELD);
        }
        return tag.type;
    }

    @Override
    public SimulatedTag getTagInField() throws STException {
        SimulatedTag tag = mAndroidTag == null ? null : SimulatedTag.inField(mAndroidTag.getId());
        if (tag == null) {
            throw new STException(STException.STExceptionCode.TAG_NOT_IN_THE_FIELD);
        }
        return tag;
    }
}
