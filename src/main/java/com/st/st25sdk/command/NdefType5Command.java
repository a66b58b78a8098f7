/*
 * Reads and writes an NDEF message stored as a TLV on a Type 5 tag, building on the block and byte
 * access of Type5Command. Each constructor chains to the four-argument one, which defaults flags
 * to 0x22 and the block size to 4 bytes when they are not given. The shorter read and write
 * overloads pass the stored mFlag and mUid. Reading fetches the first block to decode the TLV
 * length, then reads the whole TLV and strips its header. Writing stores the first block with a
 * zero length, then the remaining blocks, and only then the real length, so a partial write reads
 * back as an empty TLV.
 */
package com.st.st25sdk.command;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.ndef.NDEFMsg;

import lombok.SneakyThrows;

/**
 * NFC Forum Type 5 tag specialized commands
 */

public class NdefType5Command extends Type5Command {

    public NdefType5Command(RFReaderInterface nfcTag, byte[] dataRef) {
        this(nfcTag,dataRef, (byte) 0x22, 4);
    }
    public NDEFMsg readNdefMessage(int ndefBeginAddress) {
        return readNdefMessage(ndefBeginAddress,mFlag,mUid);
    }

    public void writeNdefMessage(int ndefBeginAddress, NDEFMsg msg) {
        writeNdefMessage(ndefBeginAddress,msg, mFlag, mUid);
    }
    public NdefType5Command(RFReaderInterface nfcTag, byte[] dataRef, byte flags) {
        this(nfcTag,dataRef,flags,4);
    }

    /**
     * Read an NDEF from the given Address
     * @param ndefBeginAddress block number where the NDEF TLV starts
     * @return NDEFMsg
     */
    @SneakyThrows
    public NDEFMsg readNdefMessage(int ndefBeginAddress, byte flags, byte[] dataRef) {

        int nbBytesToRead;
        int nbBlocks = 1;
        byte[] data = (readBlocks(ndefBeginAddress, nbBlocks, flags, dataRef )).data;
        // Converts the block number to a byte address for readBytes, e.g. block 5 with 4-byte
        // blocks gives byte 20.
        int wordAddress = ndefBeginAddress * mNbrOfBytesPerBlock;

        if(data.length != mNbrOfBytesPerBlock) {
            throw new STException(STException.STExceptionCode.INVALID_DATA);
        }
        // Any first byte other than the 0x03 NDEF type returns null instead of throwing.
        if(data[0] != 0x03) /* NDEF Magic Number */
        	return null;
        int ndefMessageLength;
        byte lengthField;
        // A 0xFF length byte selects the 3-byte form, with bytes 2 and 3 holding a big-endian
        // length, e.g. 03 FF 01 2C gives 300 bytes, so 304 are read.
        if(data[1] == (byte)0xFF) {
            /* short field of TLV is coded on 3 bytes */
            ndefMessageLength = ((data[2] << 8) & 0xFF00 )
                    + (data[3] & 0xFF);
            nbBytesToRead = ndefMessageLength + 4;
            lengthField = 3;
        } else {
            // One-byte form, e.g. 03 0A gives a 10-byte message, so 12 bytes are read with the
            // header.
            ndefMessageLength = (int)data[1] & 0xff; /* short field of TLV is coded on 1 byte */
            nbBytesToRead = ndefMessageLength + 2;
            lengthField = 1;

        }
        data = readBytes(wordAddress, nbBytesToRead,flags,dataRef);
        
        byte[] ndefMsg = new byte[ndefMessageLength];
        // Skips the type byte and the length field, so the message starts at offset 2 or 4.
        System.arraycopy(data, 1+lengthField, ndefMsg, 0, ndefMessageLength);

        NDEFMsg msg = null;
        try {
        	msg = new NDEFMsg(ndefMsg);
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
        }

        return msg;
    }

    /**
     * Write an NDEF
     * @param ndefBeginAddress block number where the NDEF TLV starts
     * @param msg NDEFMsg
     */
    @SneakyThrows
    public void writeNdefMessage(int ndefBeginAddress, NDEFMsg msg, byte flags, byte[] dataRef) {

        byte[] preparedNdef = null;
        try {
            preparedNdef = msg.formatType5();
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
        }
        int nbOfRecords = msg.getNbrOfRecords();
        if(nbOfRecords == 0) {
            // An empty message is written in one call, without the staged length update.
            writeBytes(ndefBeginAddress * mNbrOfBytesPerBlock, preparedNdef,flags,dataRef);
            return;
        }
        
        byte[] ndefFirstBlockWithoutLength = new byte[mNbrOfBytesPerBlock];
        
        // At least one full block is needed, because the first block is split off and handled
        // separately.
        if(preparedNdef.length < mNbrOfBytesPerBlock)
        	throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        System.arraycopy(preparedNdef, 0, ndefFirstBlockWithoutLength, 0, mNbrOfBytesPerBlock);
        
        // 1 - write NDEF First Block without NDEF Message Length
        ndefFirstBlockWithoutLength[1] = 0;
        writeBlocks(ndefBeginAddress, ndefFirstBlockWithoutLength,flags,dataRef);
        
        // 2 - write all NDEF except for NDEF First Block
        byte[] ndefFromSecondBlockWithoutLength = new byte[preparedNdef.length - mNbrOfBytesPerBlock];
        System.arraycopy(preparedNdef, mNbrOfBytesPerBlock, ndefFromSecondBlockWithoutLength, 0, preparedNdef.length - mNbrOfBytesPerBlock);
        // The rest of the TLV starts at the next block number.
        writeBlocks(ndefBeginAddress + 1, ndefFromSecondBlockWithoutLength,flags,dataRef);
        
        // 3 - write NDEFFirst Block
        ndefFirstBlockWithoutLength[1] = preparedNdef[1]; // Length
        // Rewriting the first block with its real byte 1 makes the message visible only after all
        // other data is stored.
        writeBlocks(ndefBeginAddress, ndefFirstBlockWithoutLength,flags,dataRef);
    }

    public NdefType5Command(RFReaderInterface nfcTag, byte[] dataRef, int nbOfBytesPerBlock) {
        this(nfcTag,dataRef, (byte) 0x22,nbOfBytesPerBlock);
    }
    public NdefType5Command(RFReaderInterface nfcTag, byte[] dataRef, byte flags, int nbOfBytesPerBlock) {
        super(nfcTag,dataRef,flags,nbOfBytesPerBlock);


    }
}
