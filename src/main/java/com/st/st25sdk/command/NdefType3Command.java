package com.st.st25sdk.command;

import com.st.st25sdk.Helper;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.ndef.NDEFMsg;

import lombok.SneakyThrows;

/**
 * NFC Forum Type 3 tag specialized commands
 */

public class NdefType3Command extends Type3Command {

    //region Constructors

    /**
     * @param nfcTag RFReaderInterface object used to communicate with the tag.
     */
    public NdefType3Command(RFReaderInterface nfcTag) {
        super(nfcTag);
    }

    //endregion

    //region Methods

    /**
     * Read the NDEF Message on an NFC Type 3 tag.
     * 
     * @param uid Uid of the tag to target
     * @return the NDEF Message on the NFC Type 3 tag
     */
    @SneakyThrows
    public NDEFMsg readNdefMessage(byte[] uid) {
    	NDEFMsg msg = null;
    	// Read the attribute block
    	byte[] attributeBlockBytes = readBlock(uid, 0);
        if(attributeBlockBytes.length != 16)
            throw new STException(STException.STExceptionCode.INVALID_DATA);
        
         if(attributeBlockBytes[9] == 0x0F) // NDEFWriteFlag = not finished
         	throw new STException(STException.STExceptionCode.NFC_TYPE3_NDEF_WRITE_NOT_FINISHED);
         
         byte[] ndefLength = new byte[3];
         System.arraycopy(attributeBlockBytes, 11, ndefLength, 0, 3);
         
         byte[] bytes = readBytes(uid, 16, Helper.convert3BytesHexaFormatToInt(ndefLength));
         
         try {
             msg = new NDEFMsg(bytes);
         } catch (Exception e) {
             throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
         }
         
         return msg;
     }
    
    
    /**
     * Write an NDEF Message on an NFC Type 3 tag.
     *
     * @param msg    the NDEF Message to write on the tag
     * @param uid Uid of the tag to target
     */
    @SneakyThrows
    public void writeNdefMessage(byte[] uid, NDEFMsg msg) {
        byte[] preparedNdef = null;
        
        try {
            preparedNdef = msg.formatType3();
        } catch (Exception e) {
        	throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
        }
        if(preparedNdef.length < 1)
        	throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        
        // Change the attribute block to NDEFWriteFlag = 0x0F in order to indicate the tag is corrupted until the writing is completed.
        byte[] attributeBlockBytes = readBlock(uid, 0);
        attributeBlockBytes[9] = 0x0F;
        int checksumSum = 0;
        for (int i=0 ; i< 14 ; i++) checksumSum += attributeBlockBytes[i] & 0xff;
        byte[] checksum = Helper.convertIntTo2BytesHexaFormat(checksumSum);
        System.arraycopy(checksum, 0, attributeBlockBytes, 14, checksum.length);
        writeBlock(uid, 0 , attributeBlockBytes);

        // Write the payload.
        writeBytes(uid, 16, preparedNdef);

        // Write the length of the payload.
        byte[] ndefLength = Helper.convertIntTo3BytesHexaFormat(preparedNdef.length);
        System.arraycopy(ndefLength, 0, attributeBlockBytes, 11, ndefLength.length);
        
        // Change the attribute block to NDEFWriteFlag = 0x00 (writing complete).
        attributeBlockBytes[9] = 0;
        checksumSum = 0;
        for (int i=0 ; i< 14 ; i++) checksumSum += attributeBlockBytes[i] & 0xff;
        checksum = Helper.convertIntTo2BytesHexaFormat(checksumSum);
        System.arraycopy(checksum, 0, attributeBlockBytes, 14, checksum.length);
        writeBlock(uid, 0 , attributeBlockBytes);     
    }
    
    //endregion
    
}
