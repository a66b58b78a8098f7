package com.st.st25sdk.iso14443b;

import com.st.st25sdk.NFCTag;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.command.Iso14443bCommand;
import com.st.st25sdk.ndef.NDEFMsg;

import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Generic ISO/IEC 14443-B tag. The protocol methods below pass their arguments straight to one
 * Iso14443bCommand built on the same reader. The memory, CC file and NDEF methods inherited from
 * NFCTag throw NOT_IMPLEMENTED instead of sending anything to the tag.
 */
public class Iso14443bTag extends NFCTag{
    protected Iso14443bCommand mIso14443BCmd;
    /**
     * getBlockSizeInBytes returns this value for every tag of this class.
     */
    public static final int DEFAULT_NBR_OF_BYTES_PER_BLOCK = 4; /*< Indicates the number of byte to read/write when the tag does not indicate anything */

    /**
     * Constructor
     *
     * @param rfReaderInterface the reader interface used to talk to the tag
     * @param uid the tag UID
     */
    public Iso14443bTag(RFReaderInterface rfReaderInterface, byte[] uid) {
        super(rfReaderInterface);

        mName = "ISO14443B tag";
        mDescription = "Tag based on ISO/IEC 14443-B";

        // The UID is copied, so later changes to the caller's array do not change the stored UID.
        // A null uid throws NullPointerException here, after the superclass constructor has
        // already run.
        mUid = Arrays.copyOf(uid, uid.length);

        // Built on the same reader instance passed to super, so both layers drive one reader.
        mIso14443BCmd = new Iso14443bCommand(rfReaderInterface);
    }

    /**
     * Get the number of bytes in a block.
     *
     * @return the block size in bytes.
     */
    public int getBlockSizeInBytes() {
        // Always 4. The tag is never asked for its own block size.
        return DEFAULT_NBR_OF_BYTES_PER_BLOCK;
    }

    /**
     * Anticollision Iso14443b.
     * This method implements the anti-collision procedure for tags supporting the ISO/IEC 14443 B standard.
     *
     * @return hex strings of the PUPIs.
     */
    public List<String> anticollisionIso14443b() {
        // The list comes straight from the command object. Nothing is kept or filtered here.
        return mIso14443BCmd.anticollision_iso14443b();
    }

    /**
     * AttriB
     * This method implements the AttriB command for tags supporting the ISO/IEC 14443 B standard.
     *
     * @param front This is the data transmitted to tag
     * @return tag response
     */
    public byte[] attriB(byte[] front) {
        return mIso14443BCmd.attriB(front);
    }

    /**
     * HLTB
     * This method implements the HLTB command for tags supporting the ISO/IEC 14443 B standard.
     *
     * @param pupi This is the data corresponding to the tag's pupi
     */
    public void hltB(byte[] pupi) {
        mIso14443BCmd.hltB(pupi);
    }

    /**
     * Iso14443bDeselectTag
     * This method implements the deselect command for tags supporting the ISO/IEC 14443 B standard.
     */
    public byte[] iso14443bDeselectTag() {
        return mIso14443BCmd.deselect();
    }

    /**
     * Iso14443bSelectTag
     * This method implements the Iso14443bSelectTag command for tags supporting the ISO/IEC 14443 B standard.
     */
    public byte[] iso14443bSelectTag(byte[] pupi) {
        return mIso14443BCmd.iso14443bSelectTag(pupi);
    }

    /**
     * ReqB
     * This method implements the REQB command for tags supporting the ISO/IEC 14443 B standard.
     *
     * @return tag response
     */
    public byte[] reqB(byte front, byte end) {
        return mIso14443BCmd.reqB(front, end);
    }

    /**
     * SlotMarker
     * This method implements the SlotMarker command for tags supporting the ISO/IEC 14443 B standard.
     */
    public byte[] slotMarker(byte slots) {
        return mIso14443BCmd.slotMarker(slots);
    }

    /**
     * wupB
     * This method implements the WUPB command for tags supporting the ISO/IEC 14443 B standard.
     */
    public byte[] wupB(byte front, byte end) {
        return mIso14443BCmd.wupB(front, end);
    }

    /**
     * specific Tag methods to be implemented.
     */
    /**
     * Get the Capability Container file length field.
     *
     * @return the CC file length.
     */
    @Override
    @SneakyThrows
    public int getCCFileLength() {
        // SneakyThrows lets the checked STException leave a method that does not declare it.
        // Callers get NOT_IMPLEMENTED at run time, and the compiler does not make them catch it.
        // The same holds for every other stub below that carries this annotation.
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Get the Capability Container Magic Number field.
     *
     * @return the CC Magic Number field.
     */
    @Override
    @SneakyThrows
    public byte getCCMagicNumber() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Get the Capability Container Mapping Version field.
     *
     * @return the CC Mapping Version value.
     */
    @Override
    @SneakyThrows
    public byte getCCMappingVersion() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Get the Capability Container Memory Size value.
     *
     * @return the CC Memory Size value in bytes.
     */
    @Override
    @SneakyThrows
    public int getCCMemorySize() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Get the Capability Container Read Access field.
     *
     * @return the CC Read Access.
     */
    @Override
    @SneakyThrows
    public byte getCCReadAccess() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Get the Capability Container Write Access field.
     *
     * @return the CC Write Access.
     */
    @Override
    @SneakyThrows
    public byte getCCWriteAccess() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Get the System file length field.
     *
     * @return the System file length.
     */
    @Override
    @SneakyThrows
    public int getSysFileLength() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Get the total memory size in bytes of the tag.
     * Note: the result depends on the tag type.
     *
     * @return the memory size in bytes.
     */
    @Override
    public int getMemSizeInBytes() {
        // Returns whatever mMemSize holds. This constructor never assigns it, so the value comes
        // from the superclass or from a subclass constructor.
        return mMemSize;
    }

    /**
     * Initialize the tag Capability Container file.
     */
    @Override
    @SneakyThrows
    public void initEmptyCCFile() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Read bytes in the tag memory.
     *
     * @param addr the offset
     * @param length the number of bytes to read
     * @return the byte array read
     */
    @Override
    @SneakyThrows
    public byte[] readBytes(int addr, int length) {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Read the Capability Container file of the tag.
     *
     * @return the byte array read
     */
    @Override
    @SneakyThrows
    public byte[] readCCFile() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Read the NDEF message of the tag.
     *
     * @return the NDEF message
     */
    @Override
    @SneakyThrows
    public NDEFMsg readNdefMessage() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Read the System file of the tag.
     *
     * @return the byte array read
     */
    @Override
    @SneakyThrows
    public byte[] readSysFile() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Select the CC File.
     */
    @SneakyThrows
    public void selectCCFile() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Write bytes in the tag memory
     *
     * @param addr the offset
     * @param data the data to write
     */
    @Override
    @SneakyThrows
    public void writeBytes(int addr, byte[] data) {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Write the Capability Container file of the tag.
     */
    @Override
    @SneakyThrows
    public void writeCCFile() {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Write the NDEF message to the tag.
     *
     * @param ndef : the message to write
     */
    @Override
    @SneakyThrows
    public void writeNdefMessage(NDEFMsg ndef) {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }

    /**
     * Write the Capability Container file of the tag
     * @param ccData : the content to write
     */
    @Override
    @SneakyThrows
    public void writeCCFile(byte[] ccData) {
        throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
    }
}
