package com.st.st25sdk.command;

import com.st.st25sdk.Helper;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.ndef.NDEFMsg;

import java.util.List;

import lombok.SneakyThrows;

/**
 * NFC Forum Type 2 tag specialized commands
 */
public class NdefType2Command extends Type2Command {

    //region Constructors

    /**
     * @param nfcTag RFReaderInterface object used to communicate with the tag.
     */
    public NdefType2Command(RFReaderInterface nfcTag) {
        super(nfcTag);
    }

    //endregion

    //region Methods

    /**
     * Read bytes from an address considering the lock areas.
     *
     * @param address    Address from which the bytes must be read
     * @param length     number of bytes that have to be read
     * @param tlvsAreas  lock area
     * @return bytes read
     */
    public byte[] readBytesFromTlvsArea(int address, int length, List<int[]> tlvsAreas) {
    	
    	byte[] bytes = new byte[length];
    	if (tlvsAreas == null || tlvsAreas.isEmpty()) {
    		bytes = readBytes(address, length);
    	}
    	else {
    		int i = 0;
    		int currentIndex = 0;
    		do {
    			if (i < tlvsAreas.size()) {
    				int tlvStartIndex = tlvsAreas.get(i)[0];
    				int tlvAreaLength = tlvsAreas.get(i)[1];
    				if (address < tlvStartIndex) { // read bytes before tlv
    					int currentLength = 0;
    					if (address + length <= tlvStartIndex)
    						currentLength = length;
    					else
    						currentLength = tlvStartIndex - address;
    					byte[] bytesRead = readBytes(address, currentLength);
    					System.arraycopy(bytesRead, 0, bytes, currentIndex, bytesRead.length);

    					currentIndex += currentLength;
						length -= currentLength;
   						address += currentLength + tlvAreaLength; // jump tlv

   					} else if (address >= tlvStartIndex && address < tlvStartIndex + tlvAreaLength) {
   						address = tlvStartIndex + tlvAreaLength; // jump to the end of the tlv
   					}
    			} else {
    				byte[] bytesRead = readBytes(address, length);
					System.arraycopy(bytesRead, 0, bytes, currentIndex, bytesRead.length);

					currentIndex += length;
					length = 0;
    			}
    			i++;
    		} while(length > 0);
    	}
    	return bytes;
    }
    
    
    /**
     * Read the NDEF Message on an NFC Type 2 tag.
     *
     * @param address address of the NDEF Magic Number, Retrieved from the Capability Container
     * @param tlvsAreas gives the starting addresses and the length of the TLVs in memory.
     *                 It does not contain the first tlv which starts in address, so tlvsAreas.get(0) is the second.
     * @return the NDEF Message on the NFC Type 2 tag
     */
    @SneakyThrows
    public NDEFMsg readNdefMessage(int address, List<int[]> tlvsAreas) {
    	// Read NDEF Magic Number and NDEF Message Length
    	byte[] bytes = readBytes(address,4);
        if(bytes.length != 4)
            throw new STException(STException.STExceptionCode.INVALID_DATA);
         if(bytes[0] != 0x03)
         	throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
         int ndefLength;
         int addressOffset;
         if (bytes[1] == (byte)0xFF) {
             /* short field of TLV is coded on 3 bytes */
     	    ndefLength = ((bytes[2] << 8) & 0xFF00 )
     		    		+ (bytes[3]& 0xFF);
     	    addressOffset = address + 4;
         }
         else {
     	    ndefLength = Helper.convertByteToUnsignedInt(bytes[1]); /* short field of TLV is coded on one byte */
     	    addressOffset = address + 2;
         }
         if(ndefLength == 0)
         	return null;
         bytes = readBytesFromTlvsArea( addressOffset, ndefLength, tlvsAreas); 
         
         NDEFMsg msg = null;
         try {
             msg = new NDEFMsg(bytes);
         } catch (Exception e) {
             e.printStackTrace();
             throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
         }
         return msg;
     }
    
    /**
     * Write bytes in the different lock areas
     * 
     * @param address   Address where the bytes must be write
     * @param data      Bytes data to write
     * @param tlvsAreas areas containing lock bytes     
     */
    public void writeBytesInTlvsArea(int address, byte[] data, List<int[]> tlvsAreas) {
    	if (tlvsAreas == null || tlvsAreas.isEmpty()){
    		writeBytes(address, data);
    	}
    	else {
    		int length = data.length;
    		int i = 0;
    		int currentIndex = 0;
    		do {
    			if (i < tlvsAreas.size()) {
    				int tlvStartIndex = tlvsAreas.get(i)[0];
    				int tlvAreaLength = tlvsAreas.get(i)[1];
    				if (address < tlvStartIndex) { // write bytes before tlv
    					int currentLength = 0;
    					if (address + length <= tlvStartIndex)
    						currentLength = length;
    					else
    						currentLength = tlvStartIndex - address;
    					byte[] bytesWrite = new byte[currentLength];
    					System.arraycopy(data, currentIndex, bytesWrite, 0, currentLength);
    					writeBytes(address,bytesWrite);
    					
    					currentIndex += currentLength;
    					length -= currentLength;
    					address += currentLength + tlvAreaLength; // jump tlv

    				} else if (address >= tlvStartIndex && address < tlvStartIndex + tlvAreaLength) {
    					address = tlvStartIndex + tlvAreaLength; // jump to the end of the tlv
    				}
    			} else {
    				byte[] bytesWrite = new byte[length];
    				System.arraycopy(data, currentIndex, bytesWrite, 0, length);
    				writeBytes(address, bytesWrite);

    				currentIndex += length;
    				length = 0;
    			}
    			i++;
    		} while(length > 0);
    	}
   	
    }
    
    
    /**
     * Write an NDEF Message on an NFC Type 2 tag to use in the case of tag without lock area.
     *
     * @param address address where to write the NDEF Message on the tag
     * @param msg    the NDEF Message to write on the tag
     */
    @Deprecated
    @SneakyThrows
    public void writeNdefMessage(int address, NDEFMsg msg) {
        byte[] preparedNdef = null;
        try {
            preparedNdef = msg.formatType2();
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
        }

        byte[] tmp = new byte[1];
        tmp[0] = 0;
        if(preparedNdef.length < getWriteDataSize())
        	throw new STException(STException.STExceptionCode.BAD_PARAMETER);

        // 1 - Reset NDE Message Size
        writeBytes(address + 1, tmp);

        // 2 - Write Data except for NDEF Message Size
        byte[] orderedNdef = new byte[preparedNdef.length];
        System.arraycopy(preparedNdef, 0, orderedNdef, 0, preparedNdef.length);
        orderedNdef[1] = 0;

        writeBytes(address, orderedNdef);

        // 3 - Write NDEF Message Size
        tmp[0] = preparedNdef[1];
        writeBytes(address + 1, tmp);

    }

    /**
     * Write an NDEF Message on an NFC Type 2 tag according to the lock areas.
     *
     * @param address address where to write the NDEF Message on the tag
     * @param msg    the NDEF Message to write on the tag
     * @param tlvsAreas lock areas
     */
    @SneakyThrows
    public void writeNdefMessage(int address, NDEFMsg msg, List<int[]> tlvsAreas) {
        byte[] preparedNdef = null;
        try {
            preparedNdef = msg.formatType2();
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
        }
       
        byte[] tmp = new byte[1];
        tmp[0] = 0;

        // 1 - Reset NDE Message Size
        writeBytes(address + 1, tmp);

        // 2 - Write Data except for NDEF Message Size
        byte[] orderedNdef = new byte[preparedNdef.length];
        System.arraycopy(preparedNdef, 0, orderedNdef, 0, preparedNdef.length);
        orderedNdef[1] = 0;
        writeBytesInTlvsArea(address, orderedNdef, tlvsAreas);

        // 3 - Write NDEF Message Size
        tmp[0] = preparedNdef[1];
        writeBytes(address + 1, tmp);
    }

    //endregion
    
}
