package com.st.st25sdk.command;

import static com.st.st25sdk.STException.STExceptionCode.*;

import com.st.st25sdk.Helper;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

import java.util.Arrays;

/**
 * Class for ISO18092 type 3 commands
 */
public class Type3Command implements Type3CommandInterface {
    
    // Type3 specific command code
    public static final byte TYPE3_CHECK_REQUEST_CMD = (byte) 0x06;
    public static final byte TYPE3_CHECK_RESPONSE_CODE = (byte) 0x07;
    public static final byte TYPE3_UPDATE_REQUEST_CMD = (byte) 0x08;
    public static final byte TYPE3_UPDATE_RESPONSE_CODE = (byte) 0x09;
    
    public static final byte TYPE3_SENSF_REQUEST_CMD = (byte) 0x00; // SENSF_REQ command code
    public static final byte TYPE3_SENSF_RESPONSE_CODE = (byte) 0x01; // SENSF_RES command code
    
    /**
     * These response offsets assume the response code at 0, the 8-byte IDm at 1 to 8 and the two
     * status flags at 9 and 10. The block count is at 11, and block data starts at 12.
     */
    private final static int TYPE3_CHECK_RESPONSE_FLAG1_BYTE_NUMBER = 9;
    private final static int TYPE3_CHECK_RESPONSE_FLAG2_BYTE_NUMBER = 10;
    
    // Type 3 default block size
    public static final int T3T_DEFAULT_NBR_OF_BYTES_PER_BLOCK = 16;
    public static final int TYPE3_CHECK_RESPONSE_FRAME_HEADER_LENGTH = 12;
    
    private RFReaderInterface mReaderInterface;
    protected RFReaderInterface.TransceiveMode transceiveMode;
    private int mBlockSizeInBytes;

    /**
     * Constructor
     * Initialize Type 3 specific parameters 
     * @param readerInterface is the RF interface
     */
    public Type3Command(RFReaderInterface readerInterface){
    	// The block size is fixed at 16 bytes. No constructor changes it.
    	mReaderInterface = readerInterface;    	
    	mBlockSizeInBytes = T3T_DEFAULT_NBR_OF_BYTES_PER_BLOCK;
    }
    
    /* (non-Javadoc)
     * @see com.st.st25sdk.command.Type3CommandInterface#check(byte[], int[], int[])
     */
    @Override
    public byte[] check(byte[] idm, int[] serviceCodeList, int[] blockList) throws STException {
        if (idm == null) {
            throw new STException(BAD_PARAMETER);
        }
        
        if (serviceCodeList == null) {
            throw new STException(BAD_PARAMETER);
        }
        
        if (blockList == null) {
            throw new STException(BAD_PARAMETER);
        }
        
        int indexDataToTransmit = 0;
        
        // Format idm, service code and block list to match T3T CHECK command format
        // -------------------------------------------------------------------------
        // | CMD: 1 byte | IDm: LEN_IDM | Number of service: 1 byte | Service code list | Number of block: 1 byte | Block list: |
        
        // Calculate service code list size (always uses two-byte format)
        int serviceCodeListSize = serviceCodeList.length * 2;
        
        // Calculate block list size (always uses two-byte format)
        int blockListSize = blockList.length * 2;
        // For example, an 8-byte IDm, one service and one block give 1 + 8 + 1 + 2 + 1 + 2 = 15
        // bytes.
        byte[] dataToTransmit = new byte[1 + idm.length + 1 + serviceCodeListSize + 1 + blockListSize];
        
        // Command code
        dataToTransmit[indexDataToTransmit++] = TYPE3_CHECK_REQUEST_CMD;
        
        // Copy idm 
        System.arraycopy(idm, 0, dataToTransmit, indexDataToTransmit, idm.length);
        indexDataToTransmit+=idm.length;
        
        // Fill Number of Service
        dataToTransmit[indexDataToTransmit++] = (byte) serviceCodeList.length;
        
        // Copy Service code list
        for (int serviceCode : serviceCodeList) {
            System.arraycopy(Helper.convertIntTo2BytesHexaFormat(serviceCode), 0, dataToTransmit, indexDataToTransmit, 2);
            indexDataToTransmit += 2; 
        }
        
        // Fill Number of Block list
        dataToTransmit[indexDataToTransmit++] = (byte) blockList.length;
        
        // Copy Block List
        for (int block : blockList) {
            System.arraycopy(Helper.convertIntTo2BytesHexaFormat(block), 0, dataToTransmit, indexDataToTransmit, 2); //2 bytes hexa are always used
            indexDataToTransmit += 2; 
        }
    
        // Send CHECK command
        return this.transceive( "type3_check", dataToTransmit );   
    }
    
    /**
     * Check the Type 3 command response is valid
     * @param responseFrame
     */
    public void checkIso18092Type3Response(byte[] responseFrame) throws STException {
        if (responseFrame == null) {
            return;
        }

        // check response length 
        if (responseFrame.length < (TYPE3_CHECK_RESPONSE_FRAME_HEADER_LENGTH - 1)) {
            throw new STException(CMD_FAILED, responseFrame);
        }
        generateCmdException(responseFrame);
    }
    
    
    /**
     * Check if a Type 3 tag is present in the RF field.
     * 
     * @return The 8-byte array containing UID of the found NfcTypeTag.
     */
    public byte[] checkType3TagPresence() throws STException {
        byte[] tagUid = new byte[8];
        
        // Send Polling command FF 
        byte[] response = sensF( new byte[]{(byte)0xFF, (byte)0xFF}, (byte)0x01, (byte)0x03);
        
        // IDm (Manufacturer ID, 8 bytes)
        if (response.length < 9) {
            throw new STException(INVALID_DATA);
        }
        // The first response byte is skipped, and the next 8 bytes are taken as the IDm.
        System.arraycopy(response, 1, tagUid, 0, 8);
        return tagUid;
    }
    
    /**
     * Generate a STException if the T3T responseFrame contains a status flag error
     * @param responseFrame a T3T frame to parse
     */
    public void generateCmdException(byte[] responseFrame) throws STException {
        // A non-zero first status flag means the command failed. The second flag selects which
        // error is raised.
        if (responseFrame[TYPE3_CHECK_RESPONSE_FLAG1_BYTE_NUMBER] != 0x00) {
            // Check command execution is failded
            switch (responseFrame[TYPE3_CHECK_RESPONSE_FLAG2_BYTE_NUMBER]) {
            case 0x01:
            case 0x02:
                throw new STException(NFC_TYPE3_ERROR_OUT_OF_SCOPE, responseFrame);
            case 0x70:
                throw new STException(NFC_TYPE3_ERROR_MEMORY_ERROR, responseFrame);
            case 0x71:
                throw new STException(NFC_TYPE3_ERROR_EXCESSIVE_WRITES, responseFrame);
            default:
                if ((responseFrame[TYPE3_CHECK_RESPONSE_FLAG2_BYTE_NUMBER] & 0xFF) >= 0x80)
                    throw new STException(NFC_TYPE3_ERROR_PROPRIETARY_ERROR_CONDITIONS, responseFrame);
                else
                    throw new STException(NFC_TYPE3_ERROR_RFU, responseFrame);
            } 
        } 
    }
    
    /**
     * Read one block data 
     * @param idm Manufacturer ID, 8 bytes
     * @param blockNumber Address of the block to read
     * @return Read data 
     */
    public byte[] readBlock(byte[] idm, int blockNumber) throws STException {
        // use default ST Service code
        int defaultServiceNumber = 0x900;
        // Bit 15 marks a two-byte block list element referring to the first service in the list.
        // The block number goes in the low byte, which fits blocks 0 to 255.
        byte[] recvData = check(idm, new int[]{defaultServiceNumber} , new int[]{blockNumber+0x8000});
        
        // Remove response header
        byte[] recvBlockData = new byte[mBlockSizeInBytes];
        // Exactly one 16-byte block is taken, starting after the 12-byte response header.
        System.arraycopy(recvData, TYPE3_CHECK_RESPONSE_FRAME_HEADER_LENGTH, recvBlockData, 0, mBlockSizeInBytes);
        return recvBlockData;
    }

    /**
     * Read block data 
     * @param idm Manufacturer ID, 8 bytes
     * @param blockNumber Address of the first block to read
     * @param numberOfBlocks number of blocks to read
     * @return Read data 
     */
    public byte[] readBlocks(byte[] idm, int blockNumber, int numberOfBlocks) throws STException {
        int index = 0;
        int blockSizeInBytes = mBlockSizeInBytes;
        
        // Creates default buffer filled with 0xFF
        byte[] buffer = new byte[blockSizeInBytes*numberOfBlocks];
        Arrays.fill(buffer, (byte) 0xFF);
        
        // Each block costs its own CHECK command.
        while ( index < numberOfBlocks ) {
            // Read current block
        	byte[] frameResponse = readBlock(idm, blockNumber + index);
        	
            if (frameResponse == null) {
                throw new STException(CMD_FAILED);
            }
               
            if (frameResponse.length != blockSizeInBytes) {
                throw new STException(CMD_FAILED, frameResponse);
            }
               
            // Copy current block date to buffer
            System.arraycopy(frameResponse, 0, buffer, index*blockSizeInBytes, blockSizeInBytes);
            
            index += 1;
        }
      
        if ( index == 0 ) {
            // no read done
            throw new STException(CMD_FAILED);
        }
        
        return buffer;
    }
    
    /**
     * Read a number of data bytes starting from a specified abstracted address
     * @param idm Manufacturer ID, 8 bytes
     * @param address Address of the first byte to read
     * @param numberOfBytes is the number of data to read
     * @return The set of bytes read
     */
    public byte[] readBytes(byte[] idm, int address, int numberOfBytes) throws STException {
        int blockSizeInBytes = mBlockSizeInBytes;        

        if (address < 0 || numberOfBytes <= 0) {
            throw new STException(BAD_PARAMETER);
        }

        // Read the whole blocks covering the requested bytes
        int blockFirst              = address/blockSizeInBytes;
        int blockFirstNumBytes      = address % blockSizeInBytes;
        int blockLast               = (address + numberOfBytes - 1) / blockSizeInBytes;
        int numberOfBlocks          = blockLast - blockFirst + 1;

        byte[] bytesBuffer = new byte[numberOfBlocks * blockSizeInBytes];
        Arrays.fill(bytesBuffer, (byte) 0xFF);
        
        byte[] readBuffer = readBlocks(idm, blockFirst, numberOfBlocks);

        if (readBuffer == null) {
            throw new STException(CMD_FAILED);
        }

        if (readBuffer.length != numberOfBlocks * blockSizeInBytes ) {
            throw new STException(CMD_FAILED, readBuffer);
        }

        byte[] retBuffer = new byte[numberOfBytes];
        System.arraycopy(readBuffer, blockFirstNumBytes, retBuffer, 0, numberOfBytes);

        return retBuffer;
    }

    /**
     * Write one block of data 
     * @param idm Manufacturer ID, 8 bytes
     * @param blockNumber Address of the block to write
     * @param data value to write in the block (must contain exactly "block size" bytes)
     * @return Response frame 
     */
    public byte[] writeBlock(byte[] idm, int blockNumber, byte[] data) throws STException {
        // use default ST Service code 
        int defaultServiceNumber = 0x900;
        
        return update(idm, new int[]{defaultServiceNumber}, new int[]{blockNumber+0x8000}, data );
    }
    
    /**
     * Write an array of values starting from a specified abstracted address
     * @param idm Manufacturer ID, 8 bytes
     * @param blockNumber Address of the first block to write
     * @param data is the value array to write
     */
    public void writeBlocks(byte[] idm, int blockNumber, byte[] data) throws STException {
        int blockSizeInBytes = mBlockSizeInBytes;
        // Each block is sent in its own UPDATE command. A short tail is padded with 0xFF up to a
        // full block.
        int numberOfBlocks = Helper.divisionRoundedUp(data.length, blockSizeInBytes);
        
        // Creates default buffer filled with 0xFF
        byte[] buffer = new byte[blockSizeInBytes*numberOfBlocks];
        Arrays.fill(buffer, (byte) 0xFF);

        System.arraycopy(data, 0, buffer, 0, data.length);

        for ( int index = 0; index < numberOfBlocks ; index++ ) {
            byte[] inputBlock = new byte[blockSizeInBytes];
            System.arraycopy(buffer, index*blockSizeInBytes, inputBlock, 0, inputBlock.length);
        	writeBlock(idm, blockNumber + index, inputBlock);
        }
    }

    /**
     * Write data bytes starting from a specified abstracted address
     * @param idm Manufacturer ID, 8 bytes
     * @param address Address of the fist byte to write
     * @param data the value to write (any length)
     */
    public void writeBytes(byte[] idm, int address, byte[] data) throws STException {
    	int blockSizeInBytes = mBlockSizeInBytes;
        int valueNumBytes = data.length;
        byte[] valueBytes = data;
        
        if (address < 0 ) {
            throw new STException(BAD_PARAMETER);
        }
                
        int blockFirst       = address/blockSizeInBytes;
        int blockFirstNumBytes = address % blockSizeInBytes;
        // For example, address 20 and 10 bytes give blockFirst = blockLast = 1 and
        // blockLastNumBytes 14. That one block is read back before being rewritten.
        int blockLast        = (address + valueNumBytes - 1) / blockSizeInBytes;
        int blockLastAddress =  blockLast * blockSizeInBytes;
        int blockLastNumBytes = address + valueNumBytes - blockLastAddress;
        int numberOfBlocks  = blockLast - blockFirst + 1;

        byte[] tempBuffer = new byte[blockSizeInBytes * numberOfBlocks];
        Arrays.fill(tempBuffer, (byte) 0xFF);
        
        // Read back the first and last blocks when they are only partly overwritten
        if ( blockFirstNumBytes != 0) {
            System.arraycopy(this.readBlocks(idm, blockFirst, 1), 0, tempBuffer, 0, blockSizeInBytes);
        }
        
        if ( blockLastNumBytes != blockSizeInBytes) {
            System.arraycopy(this.readBlocks(idm, blockLast, 1), 0, tempBuffer, tempBuffer.length - blockSizeInBytes, blockSizeInBytes);
        }

        // The value is copied after the read-back, so it overwrites only the target bytes.
        System.arraycopy(valueBytes, 0, tempBuffer, blockFirstNumBytes, valueBytes.length);

        this.writeBlocks(idm, blockFirst, tempBuffer);
    }    
    
    /**
     * Get the size in bytes of a block
     * @return Current mBlockSizeInBytes
     */
    public int getBlockSize() {
        return mBlockSizeInBytes;
    }
    
    
    @Override
    public byte[] sensF(byte[] idm, byte requestCode, byte timeSlot) throws STException {
        // SENSF_REQ command
        if (timeSlot != 0x00 && timeSlot != 0x01 && timeSlot != 0x03 && timeSlot != 0x07 && timeSlot != 0x0F) {
            throw new STException(BAD_PARAMETER);
        }
        
        if (idm == null) {
            throw new STException(BAD_PARAMETER);
        }
        
        // With the 2-byte code sent by checkType3TagPresence, the frame is 5 bytes.
        byte[] dataToTransmit = new byte[1 + idm.length + 1 + 1]; // 1 for command code + idm size
                                                                   //   + request code + time slot
        
        // Command code
        dataToTransmit[0] = TYPE3_SENSF_REQUEST_CMD;
        
        // Copy idm 
        System.arraycopy(idm, 0, dataToTransmit, 1, idm.length);

        dataToTransmit[1+idm.length] = requestCode;
        dataToTransmit[1+idm.length+1] = timeSlot;
        // This goes straight to the reader, so the CHECK/UPDATE status-flag parsing is not applied
        // to SENSF responses.
        return mReaderInterface.transceive(null, "type3_sensF", dataToTransmit);
    }
     
    /**
     * transceive a Type3 command and parse the response to generate an exception if needed
     * @param cmdTag is the command name
     * @param command is the command byte array
     * @return the response of the command
     */
    public byte[] transceive( String cmdTag, byte[] command ) throws STException {
        try {
            byte[] response = mReaderInterface.transceive(null, cmdTag, command);
            checkIso18092Type3Response( response );
            return response;
        } catch (Exception e) {
            // Status-flag errors raised by checkIso18092Type3Response are also turned into
            // CMD_FAILED here.
            e.printStackTrace();
            throw new STException(CMD_FAILED);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] update(byte [] idm,  int[] serviceCodeList, int[] blockList, byte[] blockData) throws STException {
        if (idm == null) {
            throw new STException(BAD_PARAMETER);
        }
        
        if (serviceCodeList == null) {
            throw new STException(BAD_PARAMETER);
        }
        
        if (blockList == null) {
            throw new STException(BAD_PARAMETER);
        }
        
        if (blockData == null) {
            throw new STException(BAD_PARAMETER);
        }
        
        int indexDataToTransmit = 0;
        
        // Format idm, service code, block list and block data to match T3T UPDATE command format
        // -------------------------------------------------------------------------
        // | CMD: 1 byte | IDm: LEN_IDM | Number of service: 1 byte | Service code list | Number of block : 1 byte | Block Data : LEN_BLOCK * Block number|
        
        // Calculate service code list size (always uses two-byte format)
        int serviceCodeListSize = serviceCodeList.length * 2;
        
        // Calculate block list size (always uses two-byte format)
        int blockListSize = blockList.length * 2;
        // With one 16-byte block, the 15-byte CHECK layout plus its data gives 31 bytes.
        byte[] dataToTransmit = new byte[1 + idm.length + 1 + serviceCodeListSize + 1 + blockListSize + blockData.length];
        
        // Command code
        dataToTransmit[indexDataToTransmit++] = TYPE3_UPDATE_REQUEST_CMD;
        
        // Copy idm 
        System.arraycopy(idm, 0, dataToTransmit, indexDataToTransmit, idm.length);
        indexDataToTransmit+=idm.length;
        
        // Fill Number of Service
        dataToTransmit[indexDataToTransmit++] = (byte) serviceCodeList.length;
        
        // Copy Service code list
        for (int serviceCode : serviceCodeList) {
            System.arraycopy(Helper.convertIntTo2BytesHexaFormat(serviceCode), 0, dataToTransmit, indexDataToTransmit, 2);
            indexDataToTransmit += 2; 
        }
        
        // Fill Number of Block list
        dataToTransmit[indexDataToTransmit++] = (byte) blockList.length;
        
        // Copy Block List
        for (int block : blockList) {
            System.arraycopy(Helper.convertIntTo2BytesHexaFormat(block), 0, dataToTransmit, indexDataToTransmit, 2); //2 bytes hexa are always used
            indexDataToTransmit += 2; 
        }
        
        // Copy Block Data
        System.arraycopy(blockData, 0, dataToTransmit, indexDataToTransmit, blockData.length);
        
        // Send UPDATE command
        return this.transceive( "type3_update", dataToTransmit );
    }
}
