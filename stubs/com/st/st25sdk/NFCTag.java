package com.st.st25sdk;

/**
 * Stand-in for the ST25 SDK's NFCTag (not served): a tag seen through a reader. Reads and writes
 * go to the tag in the field through the reader; with the cache active, reads of a valid cache
 * are served from the copy taken at the last read, and writes go through to both.
 */
public class NFCTag implements CacheInterface {

    public enum NfcTagTypes {
        NFC_TAG_TYPE_UNKNOWN,
        NFC_TAG_TYPE_2,
        NFC_TAG_TYPE_4A,
        NFC_TAG_TYPE_4B,
        NFC_TAG_TYPE_V
    }

    protected RFReaderInterface mReaderInterface;
    protected byte[] mUid;
    protected NfcTagTypes mType;
    public String mName = "NFC tag";
    public String mDescription = "NFC tag";

    private boolean mCacheActivated = true;
    private byte[] mCache;

    public NFCTag(RFReaderInterface readerInterface, byte[] uid) throws STException {
        mReaderInterface = readerInterface;
        mUid = uid.clone();
        mType = readerInterface.getTagInField().type;
    }

    public byte[] getUid() {
        return mUid.clone();
    }

    /** The UID read again from the tag, as hex text. */
    public String getUidString() throws STException {
        return Helper.convertHexByteArrayToString(mReaderInterface.getTagInField().uid);
    }

    public RFReaderInterface getReaderInterface() {
        return mReaderInterface;
    }

    public NfcTagTypes getType() {
        return mType;
    }

    public byte[] readBytes(int byteAddress, int sizeInBytes) throws STException {
        if (mCacheActivated && mCache != null) {
            if (byteAddress < 0 || sizeInBytes < 0 || byteAddress + sizeInBytes > mCache.length) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }
            return java.util.Arrays.copyOfRange(mCache, byteAddress, byteAddress + sizeInBytes);
        }
        SimulatedTag tag = tagInField();
        byte[] data = tag.read(byteAddress, sizeInBytes);
        if (mCacheActivated) {
            mCache = tag.read(0, tag.getMemSizeInBytes());
        }
        return data;
    }

    public void writeBytes(int byteAddress, byte[] data) throws STException {
        tagInField().write(byteAddress, data);
        if (mCache != null) {
            System.arraycopy(data, 0, mCache, byteAddress, data.length);
        }
    }

    /** The tag in the field, if it is the one this object stands for. */
    protected SimulatedTag tagInField() throws STException {
        SimulatedTag tag = mReaderInterface.getTagInField();
        if (!java.util.Arrays.equals(tag.uid, mUid)) {
            throw new STException(STException.STExceptionCode.TAG_NOT_IN_THE_FIELD);
        }
        return tag;
    }

    @Override
    public void activateCache() {
        mCacheActivated = true;
    }

    @Override
    public void deactivateCache() {
        mCacheActivated = false;
        mCache = null;
    }

    @Override
    public boolean isCacheActivated() {
        return mCacheActivated;
    }

    @Override
    public boolean isCacheValid() {
        return mCacheActivated && mCache != null;
    }

    @Override
    public void updateCache() {
        try {
            SimulatedTag tag = tagInField();
            mCache = tag.read(0, tag.getMemSizeInBytes());
        } catch (STException e) {
            mCache = null;
        }
    }

    @Override
    public void validateCache() {
        if (mCacheActivated && mCache == null) {
            updateCache();
        }
    }

    @Override
    public void invalidateCache() {
        mCache = null;
    }

    @Override
    public String toString() {
        return mName + " " + Helper.convertHexByteArrayToString(mUid);
    }
}
