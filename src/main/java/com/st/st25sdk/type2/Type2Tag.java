package com.st.st25sdk.type2;

import com.st.st25sdk.CCFileInterface;
import com.st.st25sdk.CacheInterface;
import com.st.st25sdk.ControlTlv;
import com.st.st25sdk.Helper;
import com.st.st25sdk.NFCTag;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.STLog;
import com.st.st25sdk.TagCache;
import com.st.st25sdk.command.NdefCommandInterface;
import com.st.st25sdk.command.NdefType2Command;
import com.st.st25sdk.command.Type2Command;
import com.st.st25sdk.command.Type2CommandInterface;
import com.st.st25sdk.command.Type2CustomCommand;
import com.st.st25sdk.ndef.NDEFMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

/**
 * NFC Type2 Tag handling class.
 *
 */
public class Type2Tag extends NFCTag implements CCFileInterface, NdefCommandInterface, Type2CommandInterface, CacheInterface{

    public enum Type2FileType {
        /** NDEF file */

        NDEF_FILE
    }

    public static final byte T2T_AREA_FIRST_BYTE_ADDRESS = 0x10;

    /**
     * Type 2 Tag block number where to find the static Lock Bytes.
     */
    public final static int TYPE2_STATLOCK_BLOCK_ADDRESS = 0x02;
    public final static int TYPE2_CCFILE_BLOCK_ADDRESS = 0x03;
    public static final int T2T_MEMORY_HEADER_NUMBER_OF_BYTES = 16;

    protected boolean mErrorDuringTlvParsing = false;
    protected NdefType2Command mNdefCmd;
    protected CCFileType2 mCCFile;
    protected Type2CustomCommand mType2Cmd;
    /**
     * The offset where to find the TLV search start - usually 16 bytes
     * */
    protected int mT2TAreaOffsetInBytes;
    protected int mT2TAreaSizeInBytes;
    /**
     * This is a block index, not a byte address.
     */
    protected int mDynamicLockAreaBlockOffset;
    /**
     * The T2T Area size minus the lock and reserved areas, never below 0.
     */
    protected int mTlvsAreaSizeInBytes;
    protected List<Integer> mOtpBlocksList;
    protected  TagCache mCache;

    /** Create a NFC Type2 Tag
     *
     * @param  rfReader  The RF reader interface to be used to send commands
     *
     */
    public Type2Tag(com.st.st25sdk.RFReaderInterface rfReader, byte[] uid){
        super(rfReader);
        mName = "NFC type2 tag";
        mDescription = "NFC type2 - ISO/IEC 14443A";

        mType2Cmd = new Type2CustomCommand(rfReader);

        // Copies uid, so later changes to the caller's array do not alter mUid. A null uid throws
        // NullPointerException.
        mUid = Arrays.copyOf(uid, uid.length);

        mCCFile = new CCFileType2(mType2Cmd);
        mT2TAreaOffsetInBytes = T2T_AREA_FIRST_BYTE_ADDRESS;
        // Needs mCCFile, which is set just above. The fallback in the catch below uses this size
        // together with mT2TAreaOffsetInBytes.
        computeT2TAreaSizeInBytes();

        mCache = new TagCache();
        mCache.add(mCCFile);

        mNdefCmd = new NdefType2Command(rfReader);

        /* Find the Dynamic Lock Area location and the TLVs Area size, from the TLVs content */
        try {
            /* Find the Dynamic Lock Area location */
            /* @TODO: not taking into account following TLVs, but only looking into first Lock Control TLV occurrence */
            computeDynamicLockAreaLocation();

            /* Compute the TLVs Area size */
            computeTlvsAreaSizeInBytes();
        } catch (Exception e) {
            e.printStackTrace();
            // Only this path sets the flag that errorDuringTlvParsing reports.
            mErrorDuringTlvParsing = true;

            /*
             * If TLVs can not be parsed, it mean the memory is not well formatted.
             * Assumption is made that the end of the T2T Area is the end of the dynamic area.
             * TLVs Area size is set to T2T Area size
             */
            mDynamicLockAreaBlockOffset = (mT2TAreaOffsetInBytes + mT2TAreaSizeInBytes)/getBlockSizeInBytes();
            mTlvsAreaSizeInBytes = mT2TAreaSizeInBytes;
        }

        // Holds block 2 (static lock bytes), block 3 (CC) and the first dynamic lock block. The
        // same list object is handed to mType2Cmd and returned by getOtpBlocksList.
        mOtpBlocksList = new ArrayList<>();
        // static lock bytes (from 0x02 1 byte block)
        mOtpBlocksList.add(TYPE2_STATLOCK_BLOCK_ADDRESS);
        // CC  (from 0x03 4 byte block)
        mOtpBlocksList.add(TYPE2_CCFILE_BLOCK_ADDRESS);
        // first block of the dynamic lock area
        mOtpBlocksList.add(mDynamicLockAreaBlockOffset);

        mType2Cmd.setOtpBlocksList(mOtpBlocksList);
    }


    /**
     * Adds one [offset, size] byte area to the list and merges overlaps. The list is changed in
     * place.
     */
    private void addAreaToSkip( List<int[]> list_of_areas ,int offset ,int size ) {
        int temp[] = {offset ,size};
        int position;
        // The new area goes before the first area whose offset is not smaller, which keeps the
        // list ordered by offset. The merge loop below only compares neighbours, so it relies on
        // that order.
        for(position=0;position< list_of_areas.size()  ;position ++ ){
            if(offset > list_of_areas.get(position)[0]){
                continue;
            }else{
                break;
            }
        }
        list_of_areas.add(position, temp);
        /* Merge overlapping areas; after a merge the same area is checked again against its new neighbour */
        for( int i = 0; i +1 < list_of_areas.size() ; ){
            int offset1 = list_of_areas.get(i)[0];
            int size1 = list_of_areas.get(i)[1];
            int offset2 = list_of_areas.get(i+1)[0];
            int size2 = list_of_areas.get(i+1)[1];
            int end1 = offset1 + size1 -1;
            int end2 = offset2 + size2;
            // Area i+1 ends at or before area i's last byte, so it lies wholly inside area i and
            // is dropped. For example, {16,12} swallows {20,4}.
            if( end1 >= end2-1 ){
                list_of_areas.remove(i+1);
                continue;
            }
            // On a partial overlap, area i is stretched to area i+1's end. For example, {16,8} and
            // {20,8} give end1 23 and end2 28, so area i becomes {16,12}. Areas that only touch,
            // like {16,4} and {20,4}, stay separate.
            if( end1 >= offset2 ){
                list_of_areas.get(i)[1] = end2 - offset1;
                list_of_areas.remove(i + 1);
                continue;
            }
            i ++;
        }

    }


    private void computeDynamicLockAreaLocation() {
        List<ControlTlv> tlvList = parseMemoryForTlv();

        if (( tlvList != null) && (!tlvList.isEmpty()) ) {
            for(ControlTlv tlv : tlvList) {
                if(tlv.getType() == ControlTlv.LOCK_CONTROL_TLV) {
                    DynamicLockType2Configuration lockTlv = new DynamicLockType2Configuration(tlv);
                    // Integer division gives the block holding the first lock byte. For example,
                    // byte address 50 with 4-byte blocks gives block 12. Only the first Lock
                    // Control TLV is used.
                    mDynamicLockAreaBlockOffset = lockTlv.getDlaFirstByteAddress() / getBlockSizeInBytes();
                    return;
                }
            }
        }

        /* No Lock Control Tlv found, end of dynamic lock area is end of the Tag */
        mDynamicLockAreaBlockOffset = (mT2TAreaOffsetInBytes + mT2TAreaSizeInBytes) / getBlockSizeInBytes();
    }


    public void activateCache(){

        mCache.activateCache();

    }


    /** function to compute several area defined by a list of int
     * each element in list consist of two int numbers
     *      the first is the offset of an area in bytes of type2 Tag
     *      the second is the size of the area in bytes.
     * Areas are kept ordered by offset and overlapping areas are merged.
     */
    public List<int[]> computeLockControlAndReservedArea(List<ControlTlv> tlvList){
        List<int[]>  list_of_areas = new ArrayList();
        int  reserved_area_first_byte_offset = 0;
        int  reserved_area_size_in_bytes = 0;
        int dynamic_lock_area_first_byte_offset = 0;
        int dynamic_lock_area_size_in_bytes = 0;

        // A null list gives null, while an empty list gives an empty list.
        if(tlvList == null){
            /* No TLV found */
            return null;
        }

        for(int i=0;i < tlvList.size(); i ++){
            if(tlvList.get(i).getType() == ControlTlv.LOCK_CONTROL_TLV){
                DynamicLockType2Configuration dlaTlv = new DynamicLockType2Configuration(tlvList.get(i));
                dynamic_lock_area_first_byte_offset = dlaTlv.getDlaFirstByteAddress();
                /* Lock control area length shall be a multiple of 4 */
                dynamic_lock_area_size_in_bytes = 4 * Helper.divisionRoundedUp(dlaTlv.getDlaNbrBytes() ,4);
                // For example, 6 dynamic lock bytes reserve 8 bytes here. Reserved-area sizes are
                // used without rounding.
                addAreaToSkip(list_of_areas, dynamic_lock_area_first_byte_offset, dynamic_lock_area_size_in_bytes);
            }else{
                if(tlvList.get(i).getType() == ControlTlv.RESERVED_AREA_TLV){
                    ReservedAreaType2Configuration RaTlv = new ReservedAreaType2Configuration(tlvList.get(i));
                    reserved_area_first_byte_offset = RaTlv.getRaFirstByteAddress();
                    reserved_area_size_in_bytes = RaTlv.getRaSize();
                    addAreaToSkip(list_of_areas, reserved_area_first_byte_offset, reserved_area_size_in_bytes);
                }
            }
        }

        return list_of_areas;
    }

    /** function to compute several area defined by a list of int
     * each element in list consist of two int numbers
     *      the first is the offset of an area in bytes of type2 Tag
     *      the second is the size of the area in bytes.
     */
    public List<int[]> computeMemoryAreasToSkip(){
        /* Get the list of TLVs in the Type2 Tag */
        List<ControlTlv> tlvList = parseMemoryForTlv();

        // Returns null rather than an empty list when no TLV is found. Callers pass this value
        // straight to the NDEF command.
        if (( tlvList == null) || (tlvList.isEmpty())) {
            /* No TLV found */
            return null;
        }

        /* Add Dynamic Lock and Reserved areas to areas to skip collection */

        List<int[]>  list_of_areas = computeLockControlAndReservedArea(tlvList);

        /* Add the T2T Area where TLVs are located*/
        int areaSize = 0;
        // Only Lock Control, Reserved Area and NULL TLVs add to the skipped area; the NDEF TLV and
        // TLVs of other types add nothing. The loop ends at the first NDEF TLV, so control TLVs
        // after it are not counted.
        for(ControlTlv tlv : tlvList) {
            int type = tlv.getType();
            int size = tlv.getTlvSize();
            if ((type == ControlTlv.LOCK_CONTROL_TLV)||(type == ControlTlv.RESERVED_AREA_TLV) || (type ==ControlTlv.NULL_TLV) ) {
                areaSize += size;
            }
            /* Stop at the NDEF Message TLV */
            if (type == 0x03) {
                break;
            }
        }
        // The summed TLV bytes are skipped as one area starting at byte 16, right after the
        // header.
        addAreaToSkip(list_of_areas, T2T_MEMORY_HEADER_NUMBER_OF_BYTES, areaSize);

        return list_of_areas;

    }


    public void computeT2TAreaSizeInBytes(){
        mT2TAreaSizeInBytes = mCCFile.getT2TAreaSize();
    }

    public int computeTlvSize(int address){
        byte[] offsetBytes = readBytes(address, 5);
        ControlTlv tlv = new ControlTlv(offsetBytes);
        return tlv.getTlvSize();
    }

    public void computeTlvsAreaSizeInBytes() {
        int T2TModSize;

        List<ControlTlv> tlvList = parseMemoryForTlv();

        if (( tlvList == null) || (tlvList.isEmpty()) ) {
            mTlvsAreaSizeInBytes = mT2TAreaSizeInBytes;
            return;
        }

        /* T2TModSize = all areas not belonging to TLVs area */
        T2TModSize = 0;

        List<int[]> listOfAreas = computeLockControlAndReservedArea(tlvList);
        for(int [] entry : listOfAreas)
            T2TModSize += entry[1];
        // Areas were merged by addAreaToSkip, so overlapping lock and reserved areas are
        // subtracted only once. For example, a 48-byte T2T Area with an 8-byte lock area leaves 40
        // bytes.
        mTlvsAreaSizeInBytes = mT2TAreaSizeInBytes - T2TModSize;
        // Clamped to 0, so callers never see a negative size.
        if(mTlvsAreaSizeInBytes < 0)
        {
            STLog.e("Invalid TLVs leading to negative TLVs_Area size!");
            mTlvsAreaSizeInBytes = 0;
        }
    }

    public void deactivateCache(){

        mCache.deactivateCache();

    }


    /**
     * Decode the TLV located at the given address, reading it from the tag.
     *
     * @param addressTLV
     *            Address of the TLV to be read. Should match a valid TLV.
     * @return A ControlTlv Data structure
     *
     */
    public ControlTlv decodeTlvFromTag(int addressTLV) {
        // Five bytes cover a whole Lock or Memory Control TLV (type, one length byte, three value
        // bytes), and also a TLV header using the three-byte length form.
        byte[] offsetBytes = readBytes(addressTLV, 5);
        ControlTlv tlv = new ControlTlv(offsetBytes);

        return tlv;
    }


    public boolean errorDuringTlvParsing(){
        return mErrorDuringTlvParsing;
    }

    public int findNdefMsgStartAddress(){
        /* Identify NDEF msg address in memory */
        int addressTLV = T2T_AREA_FIRST_BYTE_ADDRESS;
        int tlvSize = 0;
        do {
            ControlTlv tlv = decodeTlvFromTag(addressTLV);
            tlvSize = tlv.getTlvSize();
            // A NULL TLV stops the walk only at 0x10 or at a 4-byte aligned address. Otherwise the
            // byte at the address must be 0x03 (NDEF Message TLV). That check is an extra one-byte
            // read from the tag.
            if ((tlvSize > 0) &&
                    ( ((tlv.getType() == ControlTlv.NULL_TLV) && (addressTLV == T2T_AREA_FIRST_BYTE_ADDRESS || addressTLV %4 == 0)) ||
                      ((readBytes(addressTLV, 1))[0] == 0x03))) {
                /* TODO: add support for TLV following the NDEF message after the terminator one */
                return addressTLV;
            }
            addressTLV = addressTLV + tlvSize;
        } while ((tlvSize > 0));
        // Reached when a zero-size TLV ends the walk; the returned address is where that TLV was
        // read.
        return addressTLV;


    }

    /**
     * Find the NDEF msg address from an already parsed TLV list.
     *
     * @param tlvList
     *            TLVs found in memory, starting at the T2T Area.
     * @return Address of the Terminator TLV or of the NDEF Message TLV.
     */
    public int findNdefMsgStartAddress(List<ControlTlv> tlvList) {
        // Addresses are rebuilt by summing TLV sizes from 0x10, so tlvList must be the gap-free
        // sequence that parseMemoryForTlv returns. An empty list gives 0x10.
        int addressTLV = T2T_AREA_FIRST_BYTE_ADDRESS;
        if (tlvList.isEmpty()) {
            return T2T_AREA_FIRST_BYTE_ADDRESS;
        }
        int index = 0;
        int tlvSize;
        do {
            ControlTlv tlv = tlvList.get(index);
            tlvSize = tlv.getTlvSize();
            int type = tlv.getType();
            /* Terminator TLV or NDEF Message TLV */
            if ((type == (byte) 0xFE) || (type == 0x03)) {
                return addressTLV;
            }
            index++;
            addressTLV = addressTLV + tlvSize;
        } while ((index < tlvList.size()) && (tlvSize > 0));
        // When there is no Terminator or NDEF TLV, the address just past the last listed TLV is
        // returned.
        return addressTLV;
    }


    public int getBlockSizeInBytes() {
        return mType2Cmd.getBlockSize();
    }

    @Override
    public int getCCFileLength() {
        return mCCFile.getCCLength();
    }


    @Override
    public byte getCCMagicNumber() {
        return mCCFile.getMagicNumber();
    }

    @Override
    public byte getCCMappingVersion() {
        return mCCFile.getCCMappingVersion();
    }

    @Override
    public int getCCMemorySize() {
        return mCCFile.getT2TAreaSize();
    }

    @Override
    public byte getCCReadAccess() {
        return mCCFile.getCCReadAccess();
    }

    @Override
    public byte getCCWriteAccess() {
        return mCCFile.getCCWriteAccess();
    }


    public byte[] getCurrentTlvs(){
        List<ControlTlv> tlvList = parseMemoryForTlv();
        // Starts empty, so a tag with no TLVs yields an empty array.
        byte[] result = new byte[0];
        for(ControlTlv tlv : tlvList) {
            result = Helper.concatenateByteArrays(result, tlv.rebuildBufferFromTlv());
        }
        return result;
    }


    public int getDynamicLockAreaBlockOffset() {
        return mDynamicLockAreaBlockOffset;
    }

    @Override
    public int getMemSizeInBytes(){
        // Adds the 16 header bytes in front of the T2T Area. For example, a CC size of 48 gives
        // 64.
        return getCCMemorySize() + T2T_AREA_FIRST_BYTE_ADDRESS;
    }


    public List<Integer> getOtpBlocksList(){
        return mOtpBlocksList;
    }

    public int getReadDataSizeInBytes(){
        return mType2Cmd.getReadDataSize();
    }

    @Override
    @SneakyThrows
    public int getSysFileLength() {
        // Always throws NOT_SUPPORTED. Lombok's @SneakyThrows lets the checked STException escape
        // without a throws clause.
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }

    public int getT2TAreaSizeInBytes() {
        return mT2TAreaSizeInBytes;
    }

    public int getTlvsAreaSizeInBytes() {
        return mTlvsAreaSizeInBytes;
    }

    public Type2Command getType2Command() {
        return mType2Cmd;
    }


    public int getWriteDataSizeInBytes(){
        return mType2Cmd.getWriteDataSize();
    }


    @Override
    public void initEmptyCCFile() {
        // Sized from getMemSizeInBytes, so the size includes the 16 header bytes.
        int memSize = getMemSizeInBytes();
        mCCFile.initEmptyCCFile(memSize);
    }

    @Override
    public void invalidateCache(){
        mCache.invalidateCache();
    }

    @Override
    public boolean isCacheActivated(){

        return mCache.isCacheActivated();

    }


    @Override
    public boolean isCacheValid(){

        return mCache.isCacheValid();

    }

    /**
     * Parse the given memory buffer to get the TLV sequence.
     *
     * Memory buffer shall start with the first TLV
     *
     * @param memoryBuffer
     *            Memory buffer to parse.

     * @return A list of ControlTlv objects constructed from the Memory buffer parsing.
     */
    public List<ControlTlv> parseBufferForTlvList(byte[] memoryBuffer) {
        return parseBufferForTlvList(memoryBuffer, 0);
    }

    /**
     * Parse the given memory buffer to get the TLV sequence.
     *
     * @param memoryBuffer
     *            Memory buffer to parse.
     * @param bufferIndex
     *            Index of first TLV element in the buffer.
     * @return A list of ControlTlv objects constructed from the Memory buffer parsing.
     */
    public List<ControlTlv> parseBufferForTlvList(byte[] memoryBuffer, int bufferIndex) {
        List<ControlTlv> tlvList = new ArrayList<ControlTlv>();
        int tlvLength;

        while (memoryBuffer.length > bufferIndex) {
            ControlTlv tlv = new ControlTlv(memoryBuffer, bufferIndex);
            tlvLength = tlv.getTlvSize();

            // Parsing ends at a zero-size TLV or at the end of the buffer. A size that jumps past
            // the end also stops the loop.
            if (tlvLength == 0) {
                break;
            } else {
                tlvList.add(tlv);
            }

            bufferIndex += tlvLength;
        }

        return tlvList;
    }

    /**
     * Parse the memory and return the found TLVs
     * @return Found TLVs
     */
    public List<ControlTlv> parseMemoryForTlv() {
        List<ControlTlv> tlvList = new ArrayList<ControlTlv>();

        int addressTLV = T2T_AREA_FIRST_BYTE_ADDRESS;
        int tlvSize = 0;
        do {
            ControlTlv tlv = decodeTlvFromTag(addressTLV);
            tlvSize = tlv.getTlvSize();
            int type = tlv.getType();

            // A zero size ends the loop without adding that TLV, so the list never holds a
            // zero-size entry. Each pass reads 5 bytes from the tag.
            if (tlvSize > 0) {
                /* Terminator TLV */
                if (type == (byte) 0xFE) {
                    // The Terminator is kept in the list so findNdefMsgStartAddress(List) can stop
                    // at it.
                    tlvList.add(tlv);
                    return tlvList;
                }
                /* If a zero-byte value is read in first byte (ie 1st TLV found), exit */
                else if ( (type == ControlTlv.NULL_TLV) && tlvList.isEmpty() ) {
                    // Returns an empty list, never null. NULL TLVs met after the first TLV go
                    // through the else branch and are kept, so their sizes still move the address.
                    return tlvList;
                }
                else {
                    /* Add the detected TLV */
                    tlvList.add(tlv);
                }
            }

            /* Prepare to read the next potential TLV */
            addressTLV = addressTLV + tlvSize;
        } while ((tlvSize > 0));

        return tlvList;
    }

    @Override
    public byte[] read(byte addr) {
        return mType2Cmd.read(addr);
    }

    public byte[] readBlocks(int firstBlock, int nbrOfBlocks){
        return mType2Cmd.readBlocks(firstBlock,nbrOfBlocks);
    }

    @Override
    public byte[] readBytes(int offset, int nbrOfBytes) {
        return mType2Cmd.readBytes(offset, nbrOfBytes);
    }

    public byte[] readBytesFromT2TArea(int offset, int nbrOfBytes) {
        // The skip areas come from a fresh TLV walk on every call and are null when no TLV is
        // found.
        List<int[]> listOfAreasToSkip =computeMemoryAreasToSkip();
        return mNdefCmd.readBytesFromTlvsArea(offset, nbrOfBytes, listOfAreasToSkip);
    }

    @Override
    public byte[] readCCFile() {
        return mCCFile.read();
    }

    @Override
    public NDEFMsg readNdefMessage() {
        // A cache hit returns a copy, so callers cannot alter the cached message.
        if(mCache.isCacheActivated() && mCache.isCacheValid(mNdefMsg)){
            return mNdefMsg.copy();
        }else{
            // Drops the old entry before re-reading. The start address and the skipped areas are
            // recomputed from the tag on every read.
            mCache.remove(mNdefMsg);
            int ndefMsgStartAddress = findNdefMsgStartAddress(parseMemoryForTlv());
            List<int[]> listOfAreasToSkip = computeMemoryAreasToSkip();
            mNdefMsg = mNdefCmd.readNdefMessage(ndefMsgStartAddress, listOfAreasToSkip);
            // A null result leaves nothing in the cache, so the next call reads the tag again.
            if(mNdefMsg != null){
                mCache.add(mNdefMsg);
                return mNdefMsg.copy();
            }else{
                return null;
            }

        }

    }

    @Override
    @SneakyThrows
    public byte[] readSysFile() {
        // Always throws NOT_SUPPORTED, in the same way as getSysFileLength.
        throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
    }


    @Override
    public byte[] sectorSelect(byte sector_nbr) {
        return mType2Cmd.sectorSelect(sector_nbr);
    }

    @Override
    public byte[] sectorSelectCmdPacket1() {
        return mType2Cmd.sectorSelectCmdPacket1();
    }

    @Override
    public byte[] sectorSelectCmdPacket2(byte sectorNumber) {
        return mType2Cmd.sectorSelectCmdPacket2(sectorNumber);
    }

    @Override
    public void updateCache(){
        mCache.updateCache();
    }

    @Override
    public void validateCache(){

        mCache.validateCache();

    }

    public byte[] write(byte addr, byte[] data, boolean eraseFirst) {
        return mType2Cmd.write(addr, data, eraseFirst);
    }

    @Override
    public byte[] write(byte addr, byte[] data) {
        return write(addr, data, false);
    }


    public void writeBlocks(int firstBlock, byte[] bufferToWrite){
        writeBlocks(firstBlock, bufferToWrite, false);
    }

    public void writeBlocks(int firstBlock, byte[] bufferToWrite, boolean eraseBefore){
        mType2Cmd.writeBlocks(firstBlock, bufferToWrite, eraseBefore);
    }


    public void writeBytes(int offset, byte[] data, boolean eraseFirst) {
        mType2Cmd.writeBytes(offset, data, eraseFirst);
    }

    @Override
    public void writeBytes(int offset, byte[] bufferToWrite) {
        writeBytes(offset, bufferToWrite, false);
    }

    public void writeBytesInT2TArea(int offset, byte[] bufferToWrite){
        // The skip areas are recomputed from the tag before each write.
        List<int[]> listOfAreasToSkip = computeMemoryAreasToSkip();
        mNdefCmd.writeBytesInTlvsArea(offset, bufferToWrite, listOfAreasToSkip);
    }

    @Override
    public void writeCCFile() {
        mCCFile.write();
    }

    @Override
    public void writeCCFile(byte[] ccBuffer) {
        mCCFile.write(ccBuffer);
    }

    @Override
    @SneakyThrows
    public void writeNdefMessage(NDEFMsg ndefMsg) {
        // A null message throws INVALID_DATA_PARAM before anything is written.
        if(ndefMsg == null){
            throw new STException(STException.STExceptionCode.INVALID_DATA_PARAM);
        }else{
            mCache.remove(mNdefMsg);
            int ndefMsgStartAddress = findNdefMsgStartAddress(parseMemoryForTlv());
            List<int[]> listOfAreasToSkip = computeMemoryAreasToSkip();
            mNdefCmd.writeNdefMessage(ndefMsgStartAddress, ndefMsg, listOfAreasToSkip);
            // The cache keeps a copy rather than the caller's object.
            mNdefMsg = ndefMsg.copy();
            mCache.add(mNdefMsg);
        }

    }

}
