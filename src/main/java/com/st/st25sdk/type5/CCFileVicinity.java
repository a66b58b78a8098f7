package com.st.st25sdk.type5;

import com.st.st25sdk.STException;
import com.st.st25sdk.STLog;
import com.st.st25sdk.command.VicinityMemoryCommand;

import java.nio.ByteBuffer;

import lombok.SneakyThrows;

/**
 * Vicinity specific operations for the Capability Container file
 */
public class CCFileVicinity extends CCFile {
    /**
     * Defaults to the 4-byte layout, so initEmptyCCFile caps its size argument at 0x07f8 until
     * setUseCCFileOn4Bytes(false) is called.
     */
    private boolean mUseCCFileOn4Bytes = true;
    protected VicinityMemoryCommand mVicinityCommand;

    public CCFileVicinity(VicinityMemoryCommand command) {
        mVicinityCommand = command;
    }

    /**
     * Get indication to use CC file on 4 bytes.
     *
     * @return true / false
     */
    public boolean getUseCCFileOn4Bytes() {
        return mUseCCFileOn4Bytes;
    }

    @Override
    public void initEmptyCCFile(int dataAreaSize) {
        if (mUseCCFileOn4Bytes) {
            mCCLength = 4;
            mMagicNumber = (byte) 0xE1;
            mMappingVersion = 0x40;
            mReadAccess = 0x00;
            mWriteAccess = 0x00;
            // The 4-byte layout holds at most 0x07f8 bytes; a smaller dataAreaSize is kept as is.
            mDataAreaSize = Math.min(dataAreaSize, 0x07f8);
            mSupport2ByteAddressMode = false; /*  Only light (1 byte) addressing mode */
            mSupportMultipleBlockReadCommand = true;
            mSupportLockBlockCommand = false;
            mSupportSpecialFrameCommand = false;
            mVicinityHighDensityOverflow = true;
        } else {
            mCCLength = 8;
            mMagicNumber = (byte) 0xE2;
            mMappingVersion = 0x40;
            mReadAccess = 0x00;
            mWriteAccess = 0x00;
            mDataAreaSize = dataAreaSize;
            mSupport2ByteAddressMode = true; /*  1 or 2 bytes addressing mode                    */
            mSupportMultipleBlockReadCommand = true;
            mSupportLockBlockCommand = false;
            mSupportSpecialFrameCommand = false;
            mVicinityHighDensityOverflow = true;
        }

    }

    @Override
    @SneakyThrows
    public boolean isSpecialFrameCommandSupported() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    @Override
    @SneakyThrows
    public byte[] read() {
        //read first block of CC file
        byte[] ccFileBuf = null;

        // A valid cache is served by rebuilding from the parsed fields, with no RF access.
        if (mCacheActivated && !mCacheInvalidated) {
            //return from cache
            ccFileBuf = rebuildBuffer();
        } else {
            ccFileBuf = mVicinityCommand.readBlocks(0, 1).data;
            // Bytes 0 and 2 are read below, so a block under 4 bytes is rejected.
            if (ccFileBuf.length < 4) {
                throw new STException(STException.STExceptionCode.INVALID_DATA);
            }

            // Block size is learned once from the first block read and reused afterwards.
            if(mBlockSize == 0) {
                mBlockSize = ccFileBuf.length;
                STLog.i("mBlockSize = " + mBlockSize);
            }

            if ((ccFileBuf[0] == (byte) 0xE1) ||
                    (ccFileBuf[0] == (byte) 0xE2)) {
                // A zero in byte 2 selects the 8-byte layout; any other value selects the 4-byte
                // one.
                if (ccFileBuf[2] == 0) {
                    mCCLength = 8;
                } else {
                    mCCLength = 4;
                }
                ByteBuffer ccFileBufArray = ByteBuffer.allocate(mCCLength);
                ccFileBufArray.put(ccFileBuf, 0, Math.min(mBlockSize, mCCLength));
                // Example: with 4-byte blocks and an 8-byte CC, block 1 supplies bytes 4 to 7.
                if (mBlockSize < mCCLength) {
                    byte[] ccFileBufPart2 = mVicinityCommand.readBlocks(1, 1).data;
                    ccFileBufArray.put(ccFileBufPart2, 0, mBlockSize);
                }
                //update cached copy
                ccFileBuf = ccFileBufArray.array();
                parseCCFile(ccFileBuf);
                return ccFileBuf;
            } else {
                throw new STException(STException.STExceptionCode.INVALID_CCFILE, ccFileBuf);
            }
        }

        return ccFileBuf;
    }

    /**
     * Set indication to support multiple block reads (extended read) command.
     *
     * @param supported true / false
     */
    public void setSupportMultipleBlockReadCommand(boolean supported) {
        mSupportMultipleBlockReadCommand = supported;
    }

    /**
     * Set indication to use CC file on 4 bytes.
     *
     * @param useCCFileOn4Bytes true / false
     */
    public void setUseCCFileOn4Bytes(boolean useCCFileOn4Bytes) {
        mUseCCFileOn4Bytes = useCCFileOn4Bytes;
    }

    @Override
    public void write() {
        byte[] data = rebuildBuffer();
        /* update the base block */
        mVicinityCommand.writeBlocks(0, data);
    }

    @Override
    public void write(byte[] data) {
        // Parsing first means the tag receives the buffer rebuilt from the parsed fields, not the
        // raw argument.
        parseCCFile(data);
        /* update the base block */
        mVicinityCommand.writeBlocks(0, rebuildBuffer());
    }
}
