package com.st.st25sdk.command;

import com.st.st25sdk.Helper;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementation of the general ISO14443B command
 */
public class Iso14443bCommand implements Iso14443bCommandInterface{
    /**
     * Frame type for ISO14443B commands
     */
    public enum iso14443bFrameMode{
        ISO14443B_STANDARD_FRAME
    }

    /** Frame mode to use for command sent */
    protected iso14443bFrameMode mFrameMode;

    /** NFC Card interface to use for communication */
    protected RFReaderInterface mReaderInterface;

    /** ISO14443B ATQB 1st byte constant, {@value} */
    public final static byte ISO14443B_ATQB_1ST_RESPONSE_BYTE = 0x50;

    public static final byte ISO14443B_CMD_REQB_WUPB = 0x05;
    /**
     * Shares the low nibble 0x05 with REQB/WUPB. The slot number in the high nibble tells the two
     * frames apart.
     */
    public static final byte ISO14443B_CMD_SLOT_MARKER = 0x05;
    public static final byte ISO14443B_CMD_ATTRIB = 0x1D;
    public static final byte ISO14443B_CMD_DESELECT = (byte) 0xC2;
    /**
     * Same value as the ATQB first byte, 0x50.
     */
    public static final byte ISO14443B_CMD_HLTB = ISO14443B_ATQB_1ST_RESPONSE_BYTE;

    /**
     * Class constructor
     * @param readerInterface NFC Card interface to use for communication
     */
    public Iso14443bCommand(RFReaderInterface readerInterface) {
        mReaderInterface = readerInterface;
    }

    /**
     * ISO14443-3 type B Request ALL command
     * @param AFI If Bit 8 is set to zero, the PICC with any AFI responds to the command. If bit 8 is set
     * to one, only PICC with an AFI matching the four Least Significant Bit responds to the command.
     * If the four Least Significant Bit's of the AFI are set to 0x0, only PICC with an AFI matching
     * the four most Significant Bit responds to the command. If AFI equals 0x00 all PICC's respond
     * @param N Nb of slots
     * @return Answer To Request B array of bytes.
     */
    @Override
    public byte[] reqB(byte AFI, byte N) {
        byte[] reqbCmd;
        // clear the Wake up flag: set bit B3 to 0: IDLE
        N = (byte) (N & (byte) 0xF7);

        reqbCmd = new byte[] { ISO14443B_CMD_REQB_WUPB, AFI, N};

        byte[] response = null;
        try {
            // Any failure, including an STException, is replaced by CMD_FAILED after the stack
            // trace is printed.
            response = mReaderInterface.transceive(iso14443bFrameMode.ISO14443B_STANDARD_FRAME, "reqB", reqbCmd);
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException(STException.STExceptionCode.CMD_FAILED);
        }

        return response;
    }

    /**
     * ISO14443-3 type B Request ALL command
     * @param AFI If Bit 8 is set to zero, the PICC with any AFI responds to the command. If bit 8 is set
     * to one, only PICC with an AFI matching the four Least Significant Bit responds to the command.
     * If the four Least Significant Bit's of the AFI are set to 0x0, only PICC with an AFI matching
     * the four most Significant Bit responds to the command. If AFI equals 0x00 all PICC's respond
     * @param N Nb of slots
     * @return Answer To Request B array of bytes.
     */
    @Override
    public byte[] wupB(byte AFI, byte N) {
        byte[] reqbCmd;
        // set the Wake up flag: set bit B3 to 1: WU
        N = (byte) (N | (byte) 0x08);

        reqbCmd = new byte[] { ISO14443B_CMD_REQB_WUPB, AFI, N};

        byte[] response = null;
        try {
            response = mReaderInterface.transceive(iso14443bFrameMode.ISO14443B_STANDARD_FRAME, "wupB", reqbCmd);
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException(STException.STExceptionCode.CMD_FAILED);
        }

        return response;
    }



    /** 
     * ISO14443-3 type B ATTRIB Slot Marker command
     * @param N 0x05 ,1bit,1 startbit followed by low nibble of byte = slot number
     * Global parameter, slot marker count number of slots before a card responds.
     * @return Slot marker response of a card
     */
    @Override
    public byte[] slotMarker(byte N) {
        byte[] slotMarkerCmd;
        // Only the low nibble of N survives, shifted into the high nibble beside the 0x05 command
        // code. For example, N=3 gives 0x35, and N=0x13 also gives 0x35, so slot numbers above 15
        // wrap.
        N = (byte) (((byte) (N << 4) & (byte) 0xF0) | ISO14443B_CMD_SLOT_MARKER);
        
        slotMarkerCmd = new byte[] { N };

        byte[] response = null;
        try {
            response = mReaderInterface.transceive(iso14443bFrameMode.ISO14443B_STANDARD_FRAME, "slotMarker", slotMarkerCmd);
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException(STException.STExceptionCode.CMD_FAILED);
        }

        return response;
    }

    /** 
     * ISO14443-3 type B ATTRIB command.
     * @param paramAttrib ATTRIB parameters, sent after the command byte
     * @return Answer of the selected card.
     */
    @Override
    public byte[] attriB(byte[] paramAttrib) {
        // paramAttrib is not checked; a null array throws before anything is sent.
        byte[] attribCmd = new byte[1+paramAttrib.length];
        attribCmd[0] = ISO14443B_CMD_ATTRIB;
        System.arraycopy(paramAttrib, 0, attribCmd, 1, paramAttrib.length);

        byte[] response = null;
        try {
            response = mReaderInterface.transceive(iso14443bFrameMode.ISO14443B_STANDARD_FRAME, "attriB", attribCmd);
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException(STException.STExceptionCode.CMD_FAILED);
        }

        return response;
    }
    
    /** 
     * ISO14443-3 type B Deselect command.
     * @return Answer of the selected card.
     */
    @Override
    public byte[] deselect() {
    	byte[] deselectCmd = { ISO14443B_CMD_DESELECT };

        byte[] response = null;
        try {
            response = mReaderInterface.transceive(Iso14443aCommand.iso14443aFrameMode.ISO14443A_STANDARD_FRAME, "deselectB", deselectCmd);
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException(STException.STExceptionCode.CMD_FAILED);
        }

        return response;
    }

    /**
     * ISO14443-3 Anticollision type B command.<br>
     * One tag is detected in case a collision occurs.
     * @return a list of the detected tag UID
     */
    @Override
    public List<String> anticollision_iso14443b() {
    	// Returns an empty list when no slot answers with a valid ATQB.
    	List<String> tagUids = new ArrayList<String>();
    	// Send a WUPB for the first slot
    	try {
    		byte[] wupResponse = wupB((byte) 0x00, (byte) 0x04);
    		// Bytes 1 to 4 of a valid ATQB are taken as the 4-byte UID. Shorter replies, or ones
    		// not starting with 0x50, are skipped without error.
    		if(wupResponse != null && wupResponse.length > 5 && wupResponse[0] == ISO14443B_ATQB_1ST_RESPONSE_BYTE) {
    			tagUids.add(Helper.convertByteArrayToHexString(Arrays.copyOfRange(wupResponse, 1, 5)));
    		}
    	} catch (STException ex) {
    		// if we got a timeout, just continue with the anticollision
    		if(ex.getError() != STException.STExceptionCode.RFREADER_NO_RESPONSE && ex.getError() != STException.STExceptionCode.TAG_NOT_IN_THE_FIELD) {
    			throw ex;
    		}
    	}
    	
    	// Send a slot marker for each of the next 15 slots
    	for(byte nibble = 1 ; nibble < 0x10; nibble++) {
    		try {
        		byte[] wupResponse = slotMarker(nibble);
        		if(wupResponse != null &&  wupResponse.length > 5 && wupResponse[0] == ISO14443B_ATQB_1ST_RESPONSE_BYTE) {
        			tagUids.add(Helper.convertByteArrayToHexString(Arrays.copyOfRange(wupResponse,  1, 5)));
        		}
        	} catch (STException ex) {
        		// if we got a timeout, just continue with the anticollision
        		if(ex.getError() != STException.STExceptionCode.RFREADER_NO_RESPONSE && ex.getError() != STException.STExceptionCode.TAG_NOT_IN_THE_FIELD) {
        			throw ex;
        		}
        	}
    	}
    	
    	return tagUids;
    }
    
    /**
     * ISO14443-3 Select type B command.
     * Tag UID shall already be known
     * @param tagUid the UID of the tag to select
     * @return the ATTRIB command response
     */
	public byte[] iso14443bSelectTag(byte[] tagUid) {

		// Holds the ATTRIB parameters: 4 UID bytes, then 4 fixed bytes. attriB prepends 0x1D,
		// giving a 9-byte frame.
		byte[] atribCmd = new byte[8];
		
		// Send a WUPB for the first slot
    	try {
    		byte[] wupResponse = wupB((byte) 0x00, (byte) 0x04);
    		// A match needs a reply longer than 5 bytes, starting with 0x50, whose bytes 1 to 4
    		// equal tagUid exactly. A tagUid that is null or not 4 bytes long never matches, so
    		// the scan ends in RFREADER_NO_RESPONSE.
    		if(wupResponse != null && wupResponse.length > 5 && wupResponse[0] == ISO14443B_ATQB_1ST_RESPONSE_BYTE && Arrays.equals(tagUid, Arrays.copyOfRange(wupResponse, 1, 5))) {
    			System.arraycopy(tagUid, 0, atribCmd, 0, 4);
    			atribCmd[4] = 0x00;
    			atribCmd[5] = 0x08;
    			atribCmd[6] = 0x01;
    			atribCmd[7] = 0x00;
    			// Returns on the first slot whose UID matches, so later slots are not probed.
    			return attriB(atribCmd);
    		}
    	} catch (STException ex) {
    		// if we got a timeout, just continue with the anticollision
    		if(ex.getError() != STException.STExceptionCode.RFREADER_NO_RESPONSE && ex.getError() != STException.STExceptionCode.TAG_NOT_IN_THE_FIELD) {
    			throw ex;
    		}
    	}
    	
    	// Send a slot marker for each of the next 15 slots
    	for(byte nibble = 1 ; nibble < 0x10; nibble++) {
    		try {
        		byte[] wupResponse = slotMarker(nibble);
        		if(wupResponse != null &&  wupResponse.length > 5 && wupResponse[0] == ISO14443B_ATQB_1ST_RESPONSE_BYTE && Arrays.equals(tagUid, Arrays.copyOfRange(wupResponse, 1, 5))) {
        			System.arraycopy(tagUid, 0, atribCmd, 0, 4);
        			atribCmd[4] = 0x00;
        			atribCmd[5] = 0x08;
        			atribCmd[6] = 0x01;
        			atribCmd[7] = 0x00;
        			return attriB(atribCmd);
        		}
        	} catch (STException ex) {
        		// if we got a timeout, just continue with the anticollision
        		if(ex.getError() != STException.STExceptionCode.RFREADER_NO_RESPONSE && ex.getError() != STException.STExceptionCode.TAG_NOT_IN_THE_FIELD) {
        			throw ex;
        		}
        	}
    	}
    	
		// Reached only when none of the 16 slots returned the requested UID.
		throw new STException(STException.STExceptionCode.RFREADER_NO_RESPONSE);
		
	}

	/**
	 * ISO14443-3 type B HLTB command
	 * @param tagUid 4 byte buffer, the tag UID to be halt
	 */
	@Override
	public void hltB(byte[] tagUid) {
		// The frame is 0x50 followed by tagUid as given. Its length is not checked against 4
		// bytes.
		byte[] hltbCmd = new byte[1+tagUid.length];
		hltbCmd[0] = ISO14443B_CMD_HLTB;
		System.arraycopy(tagUid, 0, hltbCmd, 1, tagUid.length);
		try {
			mReaderInterface.transceive(iso14443bFrameMode.ISO14443B_STANDARD_FRAME, "hltB", hltbCmd);
		} catch (Exception e) {
			e.printStackTrace();
			throw new STException(STException.STExceptionCode.CMD_FAILED);
		}
	}

}
