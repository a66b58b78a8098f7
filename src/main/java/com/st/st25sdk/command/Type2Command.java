package com.st.st25sdk.command;

import static com.st.st25sdk.STException.STExceptionCode.*;

import com.st.st25sdk.Helper;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Type 2 Tag commands
 * Sends a request to a NfcTag and waits for its response
 */
public class Type2Command implements Type2CommandInterface {

    /**
     * Type 2 Tag acknowledge value
     */
    public static final int NFC_TYPE2_ACK = 0x0A;
    
    // Type 2 specific command code
    public static final byte TYPE2_CMD_SECTOR_SELECT = (byte) 0xC2;
    /**
     * READ frames are the opcode plus one block number in the current sector. WRITE frames are the
     * opcode, the block number, then the data.
     */
    public static final byte TYPE2_CMD_READ = (byte) 0x30;
    public static final byte TYPE2_CMD_WRITE = (byte) 0xA2;
    
    // Type 2 default block size
    public static final int DEFAULT_NBR_OF_BYTES_PER_BLOCK = 4;
    public static final int DEFAULT_NBR_OF_BLOCKS_PER_READ = 4;
    public static final int DEFAULT_NBR_OF_BLOCKS_PER_WRITE = 1;
    /**
     * Block numbers are split into a sector (block / 0x100) and a block within it (block % 0x100),
     * so each sector spans 256 blocks.
     */
    public static final int DEFAULT_SECTOR_SIZE_IN_BLOCKS  = 256;
    
    /** number of blocks returned by a read command */
    protected int mNumberOfReadBlocks;
    
    /** number of blocks sent by a write command */
    protected int mNumberOfWriteBlocks;

    /** number of bytes per block */
    protected int mBlockSizeInBytes;
    
    private RFReaderInterface mReaderInterface;
    protected RFReaderInterface.TransceiveMode transceiveMode;
    
    // list of Block addressed containing OTP bytes
    private List<Integer> mOtpBlocksList = new ArrayList<Integer>(); 

    // sector last selected by this object (sector 0 after activation)
    private int mCurrentSector = 0;
    
    /**
     * Constructor with default parameters 
     */
    public Type2Command(RFReaderInterface readerInterface) {
        // The defaults give 4-byte blocks. One READ returns 16 bytes (4 blocks) and one WRITE
        // sends 4 bytes (1 block).
        this( readerInterface, DEFAULT_NBR_OF_BYTES_PER_BLOCK, DEFAULT_NBR_OF_BLOCKS_PER_READ, DEFAULT_NBR_OF_BLOCKS_PER_WRITE);
   }
    
    /**
     * Constructor with parameters 
     */
    public Type2Command(RFReaderInterface readerInterface, int blockSizeInBytes, int numberOfReadBlocks, int numberOfWriteBlocks) {
        // blockSizeInBytes and numberOfWriteBlocks must be non-zero, because readBytes and
        // writeBytes divide by them.
        mReaderInterface = readerInterface;
        mBlockSizeInBytes = blockSizeInBytes;
        mNumberOfReadBlocks = numberOfReadBlocks;
        mNumberOfWriteBlocks = numberOfWriteBlocks;
   }
    /**
     * Check that command response is valid
     * <p>
     * In case of response length is 1 byte but this byte is not a Type 2 ACK, it means that this single by byte is a NACK.
     * @param responseFrame is the Type 2 card command Response Frame.
     */
    public void checkType2Response(byte[] responseFrame) throws STException {
        if (responseFrame == null) {
            throw new STException(CMD_FAILED);
        }
        
        // Only a single-byte response is checked. A lone 0x0A byte is an ACK, and any longer frame
        // is returned as data.
        if ( (responseFrame.length == 1) && (responseFrame[0] != (byte)NFC_TYPE2_ACK)) {
            generateNackException(responseFrame);
        }
    }
    
    /**
     * Check the NACK value is valid
     * @param responseFrame is the Type 2 card command Response Frame.
     */
    public void generateNackException(byte[] responseFrame) throws STException {
        // The frame must hold at least one byte. This method always throws and never returns.
        byte nackValue = responseFrame[0];
        // These four values are reported as a NACK. Any other single byte is reported as a wrong
        // ACK/NACK.
        if ((nackValue == 0x00) || (nackValue == 0x01) || (nackValue == 0x04) || (nackValue == 0x05)) {
            throw new STException(NFC_TYPE2_NACK, responseFrame);
        } else {
            throw new STException(NFC_TYPE2_WRONG_ACK_NACK, responseFrame);
        }
    }
    
    /**
     * Retrieve the device block size (read and write block size must be the same. 
     * @return The block size in bytes
     */
    public int getBlockSize() {
        return mBlockSizeInBytes;
    }
    
    /**
     * Retrieve the device data size for read command 
     * @return The data size for read command
     */
    public int getReadDataSize() {
        // With the defaults this is 4 * 4 = 16 bytes.
        return mNumberOfReadBlocks * mBlockSizeInBytes;
    }    
    
    /**
     * Retrieve the device data size for write command 
     * @return The data size for write command
     */
    public int getWriteDataSize() {
        return mNumberOfWriteBlocks * mBlockSizeInBytes;
    }
    
    // Command functions
    @Override
    public byte[] read(byte blockNumber) throws STException {
        byte[] data = { TYPE2_CMD_READ , blockNumber };

        try {
            byte[] response = transceive( "type2_read", data );
            return response;
        } catch (Exception e) {
            // Every failure, including a NACK raised by checkType2Response, reaches the caller as
            // a plain CMD_FAILED.
            e.printStackTrace();
            throw new STException(CMD_FAILED);
        }
    }

    public byte[] readBlocks(int firstBlockNumber, int numberOfBlocks) throws STException {
        // This holds how many blocks to copy out of each READ. It only shrinks on the last,
        // partial chunk.
        int numberOfReads      = mNumberOfReadBlocks;
        int blockSizeInBytes = mBlockSizeInBytes;        
        int index = 0;
        
        // Creates default buffer filled with 0xFF
        byte[] buffer = new byte[blockSizeInBytes*numberOfBlocks];
        Arrays.fill(buffer, (byte) 0xFF);

        while ( index < numberOfBlocks ) {
            // For example, 6 blocks at 4 per READ take two reads. The first copies 4 blocks, the
            // second copies 2 of its 4, and index ends at 8.
            if (((numberOfBlocks - index) < mNumberOfReadBlocks)) {
                numberOfReads = numberOfBlocks - index;
            }

            int blockNumber = firstBlockNumber + index;

            // For example, block 300 gives LSB 44 and MSB 1, so sector 1 is selected before
            // reading block 44.
            byte blockLSB = (byte)(blockNumber % 0x100);
            byte blockMSB = (byte)(blockNumber / 0x100);

            // Sector 0 is selected back when this object selected a higher sector before.
            if ((blockMSB != 0x00) || (mCurrentSector != 0)) {
                sectorSelect(blockMSB);
            }
            byte[] frameResponse = read(blockLSB);

            if (frameResponse == null) {
                throw new STException(CMD_FAILED);
            }

            // A read command always returns mNumberOfReadBlocks blocks
            if (frameResponse.length != mNumberOfReadBlocks * blockSizeInBytes ) {
                throw new STException(CMD_FAILED, frameResponse);
            }
               
            // Copy current block date to buffer
            System.arraycopy(frameResponse, 0, buffer, index*blockSizeInBytes, numberOfReads * blockSizeInBytes);
            index += mNumberOfReadBlocks;
        }
      
        // Reached only when numberOfBlocks is zero or negative.
        if ( index == 0 ) {
            // no read done
            throw new STException(CMD_FAILED);
        }
        
        return buffer;
    }
    
    /**
     * Whole blocks are read, then the requested bytes are cut out. For example, address 6 and 5
     * bytes with 4-byte blocks give blocks 1 to 2 (8 bytes), copied from offset 2.
     */
    public byte[] readBytes(int address, int numberOfBytes) throws STException {        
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

        byte[] readBuffer = readBlocks(blockFirst, numberOfBlocks);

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
    
    
    @Override
    public byte[] write(byte blockNumber, byte[] data) throws STException {
        return write(blockNumber, data, false);
    }
    
    
    /**
     * data must be exactly one write unit (mNumberOfWriteBlocks * mBlockSizeInBytes). With the
     * defaults that is 4 bytes.
     */
    public byte[] write(byte blockNumber, byte[] data, boolean ignoreOTP) throws STException {
        
        if ( data.length != mNumberOfWriteBlocks * mBlockSizeInBytes ) {
            throw new STException(BAD_PARAMETER);
        }
        // Check If Block Address is in OTP area
        if (!ignoreOTP) {
	        // A null list, like ignoreOTP, turns the OTP check off.
	        if ( mOtpBlocksList != null) {
	        	if ( mOtpBlocksList.contains(mCurrentSector * DEFAULT_SECTOR_SIZE_IN_BLOCKS + (blockNumber & 0xFF)) ) {
	        		throw new STException(OTP_MEMORY);
	        	}
	        }
        }
        
        // With the defaults the frame is 6 bytes: 0xA2, the block number, then 4 data bytes.
        byte[] dataToSend = new byte[2+data.length];
        dataToSend[0] = TYPE2_CMD_WRITE;
        dataToSend[1] = blockNumber;
        
        System.arraycopy(data, 0, dataToSend, 2, data.length);
        try {
            byte[] response = transceive( "type2_write", dataToSend );
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException(CMD_FAILED);
        }
    }
    
    public void writeBlocks(int firstBlockNumber, byte[] data) throws STException {
        writeBlocks(firstBlockNumber, data, false);
    }
    
    public void writeBlocks(int firstBlockNumber, byte[] data, boolean ignoreOTP) throws STException {
        // This counts write units. For example, 10 bytes with 4-byte units need 3 WRITEs, and the
        // last one ends with 2 bytes of 0xFF.
        int numberOfBlocks = Helper.divisionRoundedUp(data.length, mNumberOfWriteBlocks*mBlockSizeInBytes);

        // Creates default buffer filled with 0xFF
        byte[] buffer = new byte[mNumberOfWriteBlocks*mBlockSizeInBytes*numberOfBlocks];
        Arrays.fill(buffer, (byte) 0xFF);

        System.arraycopy(data, 0, buffer, 0, data.length);

        for ( int index = 0; index < numberOfBlocks ; index++ ) {
            // The block number advances by one for each WRITE sent.
            int blockNumber = firstBlockNumber + index;

            byte[] inputBlock = new byte[mNumberOfWriteBlocks*mBlockSizeInBytes];
            System.arraycopy(buffer, index*inputBlock.length, inputBlock, 0, inputBlock.length);

            byte blockLSB = (byte)(blockNumber % 0x100);
            byte blockMSB = (byte)(blockNumber / 0x100);

            // The sector is selected again before each write, because consecutive blocks may cross
            // a 256-block boundary. Sector 0 is selected back after a higher sector.
            if ((blockMSB != 0x00) || (mCurrentSector != 0)) {
                sectorSelect(blockMSB);
            }

            write(blockLSB, inputBlock, ignoreOTP);
        }
    }
    
    public void writeBytes(int address, byte[] value) throws STException {
        writeBytes(address, value, false);
    }
    
    public void writeBytes(int address, byte[] value, boolean ignoreOTP) throws STException {
        // Here the "block" is the whole write unit, not a single tag block.
        int blockSizeInBytes = mNumberOfWriteBlocks * mBlockSizeInBytes;
        int valueNumBytes = value.length;
        byte[] valueBytes = value;

        if (address < 0 ) {
            throw new STException(BAD_PARAMETER);
        }

        // For example, address 6 and 5 bytes with a 4-byte unit give blockFirst 1, offset 2,
        // blockLast 2, blockLastNumBytes 3 and 2 blocks. Both end blocks are partial, so both are
        // read back.
        int blockFirst       = address/blockSizeInBytes;
        int blockFirstNumBytes = address % blockSizeInBytes;
        int blockLast        = (address + valueNumBytes - 1) / blockSizeInBytes;
        int blockLastAddress =  blockLast * blockSizeInBytes;
        int blockLastNumBytes = address + valueNumBytes - blockLastAddress;
        int numberOfBlocks  = blockLast - blockFirst + 1;

        byte[] tempBuffer = new byte[blockSizeInBytes * numberOfBlocks];
        Arrays.fill(tempBuffer, (byte) 0xFF);

        // Read back the first and last blocks when they are only partly overwritten
        if ( blockFirstNumBytes != 0) {
            // Reading the edge blocks first keeps the tag bytes that lie outside the written
            // range. When only one block is involved, both reads fill the same slot.
            System.arraycopy(this.readBlocks(blockFirst, 1), 0, tempBuffer, 0, blockSizeInBytes);
        }

        if ( blockLastNumBytes != blockSizeInBytes) {
            System.arraycopy(this.readBlocks(blockLast, 1), 0, tempBuffer, tempBuffer.length - blockSizeInBytes, blockSizeInBytes);
        }

        // The new value is laid over the read-back data, so it wins where they overlap.
        System.arraycopy(valueBytes, 0, tempBuffer, blockFirstNumBytes, valueBytes.length);

        // An empty value at a unit-aligned address above 0 gives zero blocks, and nothing is
        // written.
        this.writeBlocks(blockFirst, tempBuffer, ignoreOTP);
    }

    
    @Override
    public byte[] sectorSelect(byte sectorNumber) throws STException {
        // Sector select takes two frames, in this order. The first announces the command and the
        // second carries the sector number.
        sectorSelectCmdPacket1();
        byte[] response = sectorSelectCmdPacket2(sectorNumber);
        mCurrentSector = sectorNumber & 0xFF;
        return response;
    }
    
    @Override
    public byte[] sectorSelectCmdPacket1() throws STException {
        byte[] data = { TYPE2_CMD_SECTOR_SELECT, (byte) 0xFF };

        try {
            byte[] response = transceive( "type2_sectorSelectCmdPacket1", data );
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException(CMD_FAILED);
        }
    }
    
    @Override
    public byte[] sectorSelectCmdPacket2(byte sectorNumber) throws STException {
        // The second packet is the sector number followed by three zero bytes.
        byte[] data = {  sectorNumber , 0, 0, 0 };

        try {
            byte[] response = transceive( "type2_sectorSelectCmdPacket2", data );
            return response;
        } catch (STException e) {
            // no response expected
            if ((e.getError() == RFREADER_NO_RESPONSE) 
                    || (e.getError() == TAG_NOT_IN_THE_FIELD)) {
                // Silence after the second packet counts as success, and the method returns null.
                // readBlocks and writeBlocks ignore the result.
                return null;
            }
            e.printStackTrace();
            throw new STException(CMD_FAILED);          
        }  
    }

    /**
     * The list is kept by reference, so later changes made by the caller affect the OTP check.
     * Null disables the check.
     */
    public void setOtpBlocksList(List<Integer> otpBlocks){
    	 mOtpBlocksList = otpBlocks;
    }
    
    public byte[] transceive( String cmdTag, byte[] data ) throws STException {
        byte[] response = mReaderInterface.transceive(Iso14443aCommand.iso14443aFrameMode.ISO14443A_STANDARD_FRAME, cmdTag, data);
        
            // The mode is taken from the reader, not from the transceiveMode field. In transparent
            // mode the response is returned unchecked.
            if (mReaderInterface.getTransceiveMode() != RFReaderInterface.TransceiveMode.ISO14443A_TRANSPARENT) {
                checkType2Response(response);
            }
        
        return response;
    }
}
