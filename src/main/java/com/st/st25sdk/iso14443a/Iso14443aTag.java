package com.st.st25sdk.iso14443a;

import com.st.st25sdk.NFCTag;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.command.Iso14443aCommand;
import com.st.st25sdk.ndef.NDEFMsg;

import java.util.Arrays;

/**
 * Top class of all ISO/IEC 14443-A tag types
 */
public class Iso14443aTag extends NFCTag {
    /**
     * getBlockSizeInBytes() returns this for every instance of this class, whatever the actual
     * tag.
     */
    public final static int DEFAULT_NBR_OF_BYTES_PER_BLOCK = 4;
    /**
     * This uses the same reader interface as the tag, so commands go through the same reader.
     */
    protected Iso14443aCommand mIso14443ACmd;

    /**
     * Constructor of ISO/IEC 14443 type A tag class
     *
     * @param tagReaderInterface The tag reader interface to be used to communicate with the tag
     * @param uidBytes           The UID, that the tag sent during the anticollision session
     */
    public Iso14443aTag(final RFReaderInterface tagReaderInterface, final byte[] uidBytes) {
        // The reader interface is passed to NFCTag before any field of this class is set.
        super(tagReaderInterface);

        mName = "ISO14443A tag";
        mDescription = "Tag based on ISO/IEC 14443-A";
        // The UID is copied, so later changes to the caller's array don't reach mUid. A null
        // uidBytes throws NullPointerException here.
        mUid = Arrays.copyOf(uidBytes, uidBytes.length);

        // Every raw ISO/IEC 14443-A command below goes through this object.
        mIso14443ACmd = new Iso14443aCommand(tagReaderInterface);
    }

    /**
     * Get memory size
     *
     * @return the Memory size in bytes of the tag
     */
    @Override
    public int getMemSizeInBytes() {
        // Returns mMemSize as it stands; this constructor never assigns it.
        return mMemSize;
    }

    /**
     * Get block size
     *
     * @return the number of bytes per block
     */
    public int getBlockSizeInBytes() {
        //TODO: not generic: some iso14443 tags have blocks greater than 4 bytes
        return DEFAULT_NBR_OF_BYTES_PER_BLOCK;
    }

    /**
     * Initialize an empty Capability Container, and save it to the Tag
     */
    @Override
    public void initEmptyCCFile() {
        // Capability Container, System file, NDEF and raw memory access all throw NOT_IMPLEMENTED
        // here. The STException passes through sneakyThrow, so these overrides need no throws
        // clause.
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Select Capability Container file
     */
    public void selectCCFile() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Read all bytes of Capability Container file.
     *
     * @return the whole content of CC.
     */
    @Override
    public byte[] readCCFile() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Write Capability Container file
     */
    @Override
    public void writeCCFile() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Raw write CC file
     */
    @Override
    public void writeCCFile(final byte[] rawData) {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Magic Number in Capability Container
     *
     * @return Magic Number in Capability Container
     */
    @Override
    public byte getCCMagicNumber() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Mapping Version in Capability Container
     *
     * @return Mapping Version in Capability Container
     */
    @Override
    public byte getCCMappingVersion() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Length of Capability Container
     *
     * @return Length of Capability Container
     */
    @Override
    public int getCCFileLength() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Length of System file
     *
     * @return Length of System file
     */
    @Override
    public int getSysFileLength() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Memory size in Capability Container
     *
     * @return Memory size in Capability Container
     */
    @Override
    public int getCCMemorySize() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Read Access byte in Capability Container
     *
     * @return Read Access byte in Capability Container
     */
    @Override
    public byte getCCReadAccess() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Write Access byte in Capability Container
     *
     * @return Write Access byte in Capability Container
     */
    @Override
    public byte getCCWriteAccess() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Read all bytes of System file
     *
     * @return Content of System file
     */
    @Override
    public byte[] readSysFile() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Read Ndef message
     *
     * @return Ndef Message
     */
    @Override
    public NDEFMsg readNdefMessage() {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Write Ndef Message
     *
     * @param ndefMessage Ndef Message to be written
     */
    @Override
    public void writeNdefMessage(final NDEFMsg ndefMessage) {
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Read requested number of bytes from specified address
     *
     * @param address    Address where to start reading
     * @param nbrOfBytes Number of bytes to read
     * @return Data read from Tag
     */
    @Override
    public byte[] readBytes(final int address, final int nbrOfBytes) {
        // readBytes has no address-based access at this level and always throws NOT_IMPLEMENTED,
        // whatever the arguments.
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /**
     * Write data at specified address
     *
     * @param address    Address where to write
     * @param dataToWrite Data to be written
     */
    @Override
    public void writeBytes(final int address, final byte[] dataToWrite) {
        // writeBytes has no address-based access at this level and always throws NOT_IMPLEMENTED,
        // whatever the arguments.
        throw sneakyThrow(new STException(STException.STExceptionCode.NOT_IMPLEMENTED));
    }

    /****************************************************************
     * ISO/IEC 14443-A Commands
     ****************************************************************/

    /**
     * REQA command
     *
     * @return REQA response. NULL if no tag answered
     */
    public byte[] reqA() {
        // The commands from here on delegate straight to mIso14443ACmd, and a null result means no
        // tag answered.
        return mIso14443ACmd.reqA();
    }

    /**
     * WUPA command
     *
     * @return WUPA response. NULL if no tag answered
     */
    public byte[] wupA() {
        return mIso14443ACmd.wupA();
    }

    /**
     * ANTICOLLISION plus SELECT commands
     *
     * @return SELECT response. NULL if no tag answered
     */
    public byte[] iso14443aSelectTag(final byte[] uid) {
        // Of the three iso14443aSelectTag overloads, this one takes only the UID. The others add a
        // select code and, optionally, the number of valid bits with extra bytes.
        return mIso14443ACmd.iso14443aSelectTag(uid);
    }

    /**
     * ANTICOLLISION command for CASCADE level 1
     *
     * @return Anticollision level1 response. NULL if no tag answered
     */
    public byte[] anticollision1() {
        return mIso14443ACmd.anticollision1();
    }

    /**
     * ANTICOLLISION command for requested select code and NUMBER OF VALID BITS
     *
     * @return Anticollision response. NULL if no tag
     */
    public byte[] iso14443aSelectTag(final byte[] uid, final byte select, final byte nvb,
                                     final byte[] bytesArray) {
        // Select code, nvb and bytesArray are passed on unchanged, so the caller must supply
        // values the command accepts.
        return mIso14443ACmd.iso14443aSelectTag(uid, select, nvb, bytesArray);
    }

    /**
     * ANTICOLLISION plus SELECT commands
     *
     * @param uid    UID of the tag
     * @param select Select code
     * @return SELECT response. NULL if no tag answered
     */
    public byte[] iso14443aSelectTag(final byte[] uid, final byte select) {
        return mIso14443ACmd.iso14443aSelectTag(uid, select);
    }

    /**
     * ANTICOLLISION command for CASCADE level 2
     *
     * @return Anticollision response. NULL if no tag answered
     */
    public byte[] anticollision2() {
        return mIso14443ACmd.anticollision2();
    }

    /**
     * Anticollision command for CASCADE level 3
     *
     * @return Anticollision response. NULL if no tag answered
     */
    public byte[] anticollision3() {
        return mIso14443ACmd.anticollision3();
    }

    /**
     * SELECT command for CASCADE level 1
     *
     * @return Select response. NULL if no tag answered
     */
    public byte[] select1(final byte[] uid1) {
        return mIso14443ACmd.select1(uid1);
    }

    /**
     * SELECT command for CASCADE level 2
     *
     * @return Select response. NULL if no tag answered
     */
    public byte[] select2(final byte[] uid2) {
        return mIso14443ACmd.select2(uid2);
    }

    /**
     * SELECT command for CASCADE level 3
     *
     * @return Select response. NULL if no tag answered
     */
    public byte[] select3(final byte[] uid3) {
        return mIso14443ACmd.select3(uid3);
    }

    /**
     * HLTA command
     */
    public void hltA() {
        // HLTA returns nothing, so there is no null result here to show whether a tag answered.
        mIso14443ACmd.hltA();
    }

    /**
     * RATS command
     *
     * @return NULL if no tag answered
     */
    public byte[] rats(final byte fsdi_dri, final byte cid) {
        return mIso14443ACmd.rats(fsdi_dri, cid);
    }

    /**
     * RATS command
     *
     * @return NULL if no tag answered
     */
    public byte[] rats(final byte cid) {
        return mIso14443ACmd.rats(cid);
    }

    /**
     * PPS command
     *
     * @return NULL if no tag answered
     */
    public byte[] pps(final byte pps0, final byte[] PPS) {
        return mIso14443ACmd.pps(pps0, PPS);
    }

    /**
     * @return NULL if no tag answered
     */
    public byte[] iso14443aDeselectTag() {
        // Maps to mIso14443ACmd.deselect().
        return mIso14443ACmd.deselect();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the STException passed in is thrown unchanged without being
        // declared.
        throw (T) thrown;
    }
}
