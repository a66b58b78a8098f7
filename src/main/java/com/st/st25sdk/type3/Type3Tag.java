package com.st.st25sdk.type3;

import com.st.st25sdk.CacheInterface;
import com.st.st25sdk.Helper;
import com.st.st25sdk.NFCTag;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.TagCache;
import com.st.st25sdk.command.NdefCommandInterface;
import com.st.st25sdk.command.NdefType3Command;
import com.st.st25sdk.command.Type3Command;
import com.st.st25sdk.ndef.NDEFMsg;

/**
 * This class represents an NFC type 3 tag.
 * 
 * It allows to send ISO/IEC 18092 specific commands using the
 * {@link #getType3Command()} . Further, the user gets access to the Attribute Information Block
 * contents (via the getter methods).
 *
 * It enables user to read and write NDEF messages ({@link #readNdefMessage()} and {@link #writeNdefMessage(NDEFMsg)}).
 */
public class Type3Tag extends NFCTag implements CacheInterface, NdefCommandInterface {
    /**
     * Block Address of the T3T Attribute Information
     */
    public static final int T3T_ATTRIBUTE_INFO_BLOCK_ADDRESS = 0;
    /**
     * The address in byte of the VER information
     */
    public final static int T3T_ATTRIBUTE_INFO_VER_ADDRESS_IN_BYTE          = 0;
    /**
     * The address in byte of the NBR information
     */
    public final static int T3T_ATTRIBUTE_INFO_NBR_ADDRESS_IN_BYTE          = 1;
    /**
     * The address in byte of the NBW information
     */
    public final static int T3T_ATTRIBUTE_INFO_NBW_ADDRESS_IN_BYTE          = 2;
    /**
     * The address in byte of the NMAXB information
     */
    public final static int T3T_ATTRIBUTE_INFO_NMAXB_ADDRESS_IN_BYTE        = 3;
    /**
     * The address in byte of the WriteFlag information
     */
    public final static int T3T_ATTRIBUTE_INFO_WRITEFLAG_ADDRESS_IN_BYTE    = 9;
    /**
     * The address in byte of the RWFlag information
     */
    public final static int T3T_ATTRIBUTE_INFO_RWFLAG_ADDRESS_IN_BYTE       = 10;
    /**
     * The address in byte of the Ln information
     */
    public final static int T3T_ATTRIBUTE_INFO_LN_ADDRESS_IN_BYTE           = 11;
    /**
     * The address in byte of the checksum information
     */
    public final static int T3T_ATTRIBUTE_INFO_CHECKSUM_ADDRESS_IN_BYTE     = 14;
    /**
     * The address in byte of the first NDEF data
     */
    public static final int T3T_NDEF_FIRST_BYTE_ADDRESS = 16;
    /**
     * The value of the T3T attribute Write flag when the encoding procedure isn't finished
     */
    public static final byte T3T_ATTRIBUTE_INFO_WRITEFLAG_PROCEDURE_NOT_FINISHED = 0x0F;
    /**
     * The value of the T3T attribute Write flag when the encoding procedure is finished
     */
    public static final byte T3T_ATTRIBUTE_INFO_WRITEFLAG_PROCEDURE_FINISHED = 0x00;
    /** 
     * The first block number for the NDEF storage
     */
    public static final int T3T_NDEF_FIRST_BLOCK_NUMBER = 1;
    /**
     * Tells the Mapping Version.
     */
    protected byte mVer;
    /**
     * The maximum number of blocks that can be read at once.
     */
    protected byte mNbr;
    /**
     * The maximum number of blocks that can be written at once.
     */
    protected byte mNbw;
    /**
     * The number of blocks available for NDEF data.
     */
    protected int mNMaxB;
    /**
     * The write flag.
     */
    protected byte mWriteFlag;
    /**
     * The read/write flag.
     */
    protected byte mRWFlag;
    /**
     * The actual length in bytes of the stored NDEF data.
     */
    protected int mLn;
    /**
     * The value of the checksum
     */
    protected int mChecksum;

    protected Type3Command mType3Cmd;
    protected NdefType3Command mNdefCmd;
    protected TagCache mCache;

    /**
     * Constructor of the class.
     *
     * @param rfReader
     *            The RF reader object.
     */
    public Type3Tag(RFReaderInterface rfReader) {
        this(rfReader, null);
    }

    /**
     * Constructor of the class.
     *
     * @param rfReader
     *            The RF reader object.
     * @param manufacturerId
     *            The manufacturer ID
     */
    public Type3Tag(RFReaderInterface rfReader, byte[] manufacturerId) {
        super(rfReader);
        mName = "NFC type3 tag";
        mDescription = "NFC type3 - ISO/IEC 18092";
        mType3Cmd = new Type3Command(rfReader);
        mVer = 0;
        mNbr = 0;
        mNbw = 0;
        mNMaxB = 0;
        mLn = 0;
        mWriteFlag = 0;
        mRWFlag = 0;
        mChecksum = 0;
        // by default the UID is the same as the manufacturer Id; without one, it is polled from the tag
        if (manufacturerId == null) {
            manufacturerId = mType3Cmd.checkType3TagPresence();
        }
        mUid = java.util.Arrays.copyOf(manufacturerId, manufacturerId.length);
        mManufacturerId = java.util.Arrays.copyOf(manufacturerId, manufacturerId.length);

        // This reads block 0 from the tag during construction, so mUid must already be set. A
        // block that is not 16 bytes throws CMD_FAILED. A checksum mismatch only returns false,
        // and the fields stay at the zeros set above.
        refreshAttributeInformationBlock();
        // mNdefCmd is only needed by the NDEF read and write methods, so it can be created after
        // the attribute block is read.
        mNdefCmd = new NdefType3Command(rfReader);

        // The cache is created last. Neither the constructor's attribute read nor anything before
        // it uses mCache.
        mCache = new TagCache();
    }

    protected byte[] mManufacturerId;

    @Override
    public void activateCache() {
        mCache.activateCache();
    }

    /**
     * Adds every byte as an unsigned value and converts the sum to two bytes. A zero-length array
     * gives a sum of 0, and null throws INVALID_DATA_PARAM. For example, {0x10, 0xFF} sums to
     * 0x010F.
     */
    public byte[] calculateChecksum(byte[] data) {
        if (data == null) {
            throw sneakyThrow(new STException(STException.STExceptionCode.INVALID_DATA_PARAM));
        }
        int checksum = 0;
        for (int i = 0; i < data.length; i++) {
            checksum += data[i] & 0xff;
        }
        byte[] result = Helper.convertIntTo2BytesHexaFormat(checksum);
        return result;
    }

    @Override
    public void deactivateCache() {
        mCache.deactivateCache();
    }

    /**
     * Get one block size in bytes.
     *
     * @return The size of a block.
     */
    public int getBlockSizeInBytes() {
        return mType3Cmd.getBlockSize();
    }

    @Override
    public int getCCFileLength() {
        // This tag type keeps its NDEF attributes in the block-0 Attribute Information Block, so
        // every CC-file and system-file operation throws NOT_SUPPORTED.
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    @Override
    public byte getCCMagicNumber() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    @Override
    public byte getCCMappingVersion() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    @Override
    public int getCCMemorySize() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    @Override
    public byte getCCReadAccess() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    @Override
    public byte getCCWriteAccess() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Getter of the checksum
     *
     * @return the checksum around the Attribute Information block (int)
     */
    public int getChecksum() {
        return mChecksum;
    }

    /**
     * Getter of the Ln valued stored in the Attribute Information block.
     *
     * @return the value of Ln
     */
    public int getLn() {
        return mLn;
    }

    @Override
    public int getMemSizeInBytes() {
        // This uses a fixed 16 bytes per block rather than getBlockSizeInBytes(). For example,
        // NMaxB = 13 gives 208 bytes.
        return mNMaxB * 16; // 16 bytes per block
    }

    /**
     * Getter of the NDEF Mapping Version value stored in the Attribute Information block.
     *
     * @return the value of the NDEF Mapping Version
     */
    public byte getNdefMappingVersion() {
        return mVer;
    }

    /**
     * Getter of the Nmaxb value stored in the Attribute Information block.
     *
     * @return the Nmaxb value
     */
    public int getNumberOfBlocksForNdefData() {
        return mNMaxB;
    }

    /**
     * Getter of the maximum number of blocks that can be accessed by the CHECK command
     *
     * @return the numbers of blocks ( byte)
     */
    public byte getNumberOfBlocksForOneCheckCommand() {
        return mNbr;
    }

    /**
     * Getter of the maximum number of blocks that can be accessed by the UPDATE command
     *
     * @return the numbers of blocks (byte)
     */
    public byte getNumberOfBlocksForOneUpdateCommand() {
        return mNbw;
    }

    /**
     * Getter of the RWFlag value stored in the Attribute Information block.
     *
     * @return The RWFlag value.
     */
    public byte getRWFlag() {
        return mRWFlag;
    }

    @Override
    public int getSysFileLength() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Get the Type3Command object used to send Type 3 specific commands to the tag
     *
     * @return the Type3Command object
     *
     * @see com.st.st25sdk.command.Type3Command
     */
    public Type3Command getType3Command() {
        return mType3Cmd;
    }

    /**
     * Getter of the WriteFlag value stored in the Attribute Information block.
     *
     * @return the WriteFlag value.
     */
    public byte getWriteFlag() {
        return mWriteFlag;
    }

    @Override
    public void initEmptyCCFile() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    @Override
    public void invalidateCache() {
        mCache.invalidateCache();
    }

    @Override
    public boolean isCacheActivated() {
        return mCache.isCacheActivated();
    }

    @Override
    public boolean isCacheValid() {
        return mCache.isCacheValid();
    }

    /**
     * Check if a Type 3 tag (with the same manufacturer Id) is present in the RF Field.
     *
     * @return true if tag present / false if tag not really present
     */
    public boolean isType3TagPresent() {
        // The tag counts as present only if the identifier returned equals mUid byte for byte. A
        // null result never matches a non-null mUid.
        byte[] checkedManufacturerId = mType3Cmd.checkType3TagPresence();
        return java.util.Arrays.equals(checkedManufacturerId, mUid);
    }

    /**
     * Read a specific block in the memory of a T3T.
     *
     * @param blockNumber
     *            The block number of the block to be read.
     * @param numberOfBlocks
     *            The number of blocks to be read.
     * @return The block content (blockSize bytes)
     */
    public byte[] readBlocks(int blockNumber, int numberOfBlocks) {
        // Block and byte access here is addressed with mManufacturerId, while attribute-block
        // access uses mUid. The constructor sets both to equal copies.
        return mType3Cmd.readBlocks(mManufacturerId, blockNumber, numberOfBlocks);
    }

    /**
     * Read a specific number of bytes at a specific address in the Type3 tag. The blocks containing these bytes will be automatically read and the returned bytes will be cropped to provide
     * the expected result.
     * 
     * @param byteAddress The start byte address
     * @param numberOfBytes The number of byte to be read.
     * @return The buffer filled with the read bytes
     */
    @Override
    public byte[] readBytes(int byteAddress, int numberOfBytes) {
        return mType3Cmd.readBytes(mManufacturerId, byteAddress, numberOfBytes);
    }

    @Override
    public byte[] readCCFile() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    @Override
    public NDEFMsg readNdefMessage() {
        // Only a copy leaves the cache, so callers cannot modify the cached message.
        if (mCache.isCacheActivated() && mCache.isCacheValid(mNdefMsg)) {
            return mNdefMsg.copy();
        }

        // The stale entry is removed before re-reading, so a failed or empty read leaves nothing
        // cached.
        mCache.remove(mNdefMsg);

        // When the tag yields no message, mNdefMsg becomes null and nothing is added to the cache.
        mNdefMsg = mNdefCmd.readNdefMessage(mUid);
        if (mNdefMsg != null) {
            mCache.add(mNdefMsg);

            return mNdefMsg.copy();
        }

        return null;
    }

    @Override
    public byte[] readSysFile() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Read the Attribute Information block located in Block number 0 (address bytes 0x00 to 0x0F) and save the data for the getters. The
     * data content is verified with the checksum stored in the block.
     *
     * @return true if the retrieve of the information has been done successfully
     */
    public boolean refreshAttributeInformationBlock() {
        // read the Attribute Information Block of the T3T Tag
        byte temp[] = mType3Cmd.readBlock(mUid, T3T_ATTRIBUTE_INFO_BLOCK_ADDRESS);
        if ((temp == null) || (temp.length != 16)) { // 16 is the size, in bytes, of the
            // Attribute Information Block
            throw sneakyThrow(new STException(STException.STExceptionCode.CMD_FAILED));
        }
        // checksum
        int foundChecksum = ((temp[T3T_ATTRIBUTE_INFO_CHECKSUM_ADDRESS_IN_BYTE] << 8) & 0xFF00) + (temp[T3T_ATTRIBUTE_INFO_CHECKSUM_ADDRESS_IN_BYTE + 1] & 0xFF);
        int calculatedChecksum = 0;
        // The checksum is the sum of bytes 0 to 13 taken as unsigned values. At most 14 × 255 =
        // 3570, so it always fits in the two stored bytes.
        for (int i = 0; i < 14; i++) {
            calculatedChecksum += (temp[i] & 0x00FF);
        }
        // On a mismatch, none of the cached attribute fields are touched, so they keep their
        // previous values (zero right after construction).
        if (foundChecksum != calculatedChecksum) {
            return false;
        }
        mVer = temp[T3T_ATTRIBUTE_INFO_VER_ADDRESS_IN_BYTE];
        mNbr = temp[T3T_ATTRIBUTE_INFO_NBR_ADDRESS_IN_BYTE];
        mNbw = temp[T3T_ATTRIBUTE_INFO_NBW_ADDRESS_IN_BYTE];
        // NMaxB is a big-endian 16-bit count in bytes 3 and 4. For example, 0x00 then 0x0D gives
        // 13 blocks.
        mNMaxB = ((temp[T3T_ATTRIBUTE_INFO_NMAXB_ADDRESS_IN_BYTE] << 8) & 0xFF00) + (temp[T3T_ATTRIBUTE_INFO_NMAXB_ADDRESS_IN_BYTE + 1] & 0xFF);
        mWriteFlag = temp[T3T_ATTRIBUTE_INFO_WRITEFLAG_ADDRESS_IN_BYTE];
        mRWFlag = temp[T3T_ATTRIBUTE_INFO_RWFLAG_ADDRESS_IN_BYTE];
        // Ln is a big-endian 24-bit byte count in bytes 11 to 13. For example, 0x00 0x01 0x02
        // gives 258.
        mLn = ((temp[T3T_ATTRIBUTE_INFO_LN_ADDRESS_IN_BYTE] << 16) & 0xFF0000) + ((temp[T3T_ATTRIBUTE_INFO_LN_ADDRESS_IN_BYTE + 1] << 8) & 0xFF00)
                + (temp[T3T_ATTRIBUTE_INFO_LN_ADDRESS_IN_BYTE + 2] & 0xFF);
        mChecksum = foundChecksum;
        return true;
    }

    /**
     * Setter of the checksum
     *
     * @param checksum the new checksum (int)
     */
    public void setChecksum(int checksum) {
        byte[] temp = Helper.convertIntTo2BytesHexaFormat(checksum);
        // This writes only the two checksum bytes and does not recompute them from the block.
        // mChecksum keeps its old value until refreshAttributeInformationBlock runs again.
        mType3Cmd.writeBytes(mUid, T3T_ATTRIBUTE_INFO_CHECKSUM_ADDRESS_IN_BYTE, temp);
    }

    /**
     * Set a new Ln value in the EEPROM memory
     * 
     * @param ln The new Ln value
     */
    public void setLn(int ln) {
        byte[] temp = Helper.convertIntTo3BytesHexaFormat(ln);
        // Ln occupies three bytes at offset 11. Going through updateAttributeInformationBlock
        // keeps the checksum consistent and refreshes the cached fields.
        updateAttributeInformationBlock(T3T_ATTRIBUTE_INFO_LN_ADDRESS_IN_BYTE, temp);
    }

    /**
     * Set a new RWFlag in the EEPROM memory
     * 
     * @param value New value of the RWFlag in the Attribute Information block
     */
    public void setRWFlag(byte value) {
        byte[] temp = new byte[1];
        temp[0] = value;
        updateAttributeInformationBlock(T3T_ATTRIBUTE_INFO_RWFLAG_ADDRESS_IN_BYTE, temp);
    }

    /**
     * Set a new WriteFlag in the EEPROM memory
     * 
     * @param value New value of the WriteFlag in the Attribute Information block
     */
    public void setWriteFlag(byte value) {
        byte[] temp = new byte[1];
        temp[0] = value;
        updateAttributeInformationBlock(T3T_ATTRIBUTE_INFO_WRITEFLAG_ADDRESS_IN_BYTE, temp);
    }

    /**
     * Update byte values in the Attribute Information Block, at the required offset in the block 0, and recompute its checksum.
     *
     * @param addressToUpdate byte offset in the block 0 where the new value is placed
     * @param newValue new value for the required bytes in the block 0
     * @return true if the update is successful
     */
    public boolean updateAttributeInformationBlock(int addressToUpdate, byte[] newValue) {
        // This is a read-modify-write of the whole 16-byte block 0. addressToUpdate plus
        // newValue.length must not exceed 16, or System.arraycopy throws before anything is
        // written.
        byte[] temp;
        // store the current Block Information block
        temp = mType3Cmd.readBlock(mUid, 0x00);
        if ((temp == null) || (temp.length != 16)) {
            throw sneakyThrow(new STException(STException.STExceptionCode.CMD_FAILED));
        }
        // replace by the new value
        System.arraycopy(newValue, 0, temp, addressToUpdate, newValue.length);
        // update the checksum for bytes 0 to 13
        byte[] tempChecksum = java.util.Arrays.copyOf(temp, 14);
        // The checksum is recomputed after the new value is copied in. Any bytes written at offset
        // 14 or 15 are therefore overwritten by the computed checksum.
        tempChecksum = calculateChecksum(tempChecksum);
        // The order of these two bytes must match the big-endian order that
        // refreshAttributeInformationBlock reads back.
        System.arraycopy(tempChecksum, 0, temp, 14, tempChecksum.length);
        // update tag in memory
        mType3Cmd.writeBlock(mUid, 0x00, temp);
        // update all Information block
        return refreshAttributeInformationBlock();
    }

    @Override
    public void updateCache() {
        mCache.updateCache();
    }

    @Override
    public void validateCache() {
        mCache.validateCache();
    }

    /**
     * Write a specific block in the memory of a T3T tag
     *
     * @param firstBlockNumber
     *            The block number of the first block to be written.
     * @param blocksData
     *            The block content to be written (blockSize bytes)
     */
    public void writeBlocks(int firstBlockNumber, byte[] blocksData) {
        mType3Cmd.writeBlocks(mManufacturerId, firstBlockNumber, blocksData);
    }

    /**
     * Write a specific number of bytes at a specific address in the Type3 tag.
     * @param byteAddress The start byte address
     * @param byteData The buffer filled with the write data
     */
    @Override
    public void writeBytes(int byteAddress, byte[] byteData) {
        mType3Cmd.writeBytes(mManufacturerId, byteAddress, byteData);
    }

    @Override
    public void writeCCFile() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Write an NDEF message to the T3T tag.
     *
     * @param message
     *            The NDEF message to be written.
     */
    @Override
    public void writeNdefMessage(NDEFMsg message) {
        if (message == null) {
            throw sneakyThrow(new STException(STException.STExceptionCode.INVALID_DATA_PARAM));
        }

        // The old message is dropped from the cache before the tag is written. If the write
        // throws, the next read goes back to the tag instead of returning stale data.
        mCache.remove(mNdefMsg);

        mNdefCmd.writeNdefMessage(mUid, message);
        // The cache holds its own copy, so later changes the caller makes to message do not alter
        // it.
        mNdefMsg = message.copy();

        mCache.add(mNdefMsg);
    }

    @Override
    public void writeCCFile(byte[] ccFileValue) {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    // Throws the given exception without declaring it in the method signature
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This never returns. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)" so the compiler treats that branch as ending, while the checked
        // STException propagates undeclared.
        throw (T) thrown;
    }

    // Type3 Files type
    public enum Type3FileType {
        /**
         * file storing NDEF file
         */
        NDEF_FILE,

    }
}
