package com.st.st25sdk.command;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

/**
 * Implementation of the Type 1 command layer.
 */
public class Type1Command implements Type1CommandInterface {
	
	protected RFReaderInterface mReaderInterface;
	protected type1FrameMode mFrameMode;
	
	/**
	 * Enum that describes the possibilities of command frame
	 */
	public enum type1FrameMode {
		TYPE1_STANDARD_FRAME,
		TYPE1_NOCRC_FRAME
	}
	
	// IDs
    /**
	 * Identify Request Command code
	 */
	public static final byte TYPE1_CMD_REQA = 0x26;
	/**
	 * Wake-up Type 1 Tag command code
	 */
	public static final byte TYPE1_CMD_WUPA = 0x52;
	/**
	 * Identify all Type 1 Tag command code
	 */
	public static final byte TYPE1_CMD_RALL = 0x00;
	/**
	 * Identify a specific type 1 tag command code
	 */
	public static final byte TYPE1_CMD_RID = 0x78;
	
	// Read
	/**
	 * Read memory command code
	 */
	public static final byte TYPE1_CMD_READ = 0x01;
	/**
	 * Read 8 memory command code
	 */
	public static final byte TYPE1_CMD_READ8 = 0x02;
	/**
	 * Read Segment memory command code
	 */
	public static final byte TYPE1_CMD_RSEG = 0x10;
	
	// Write with erase
	/**
	 * Write with erase memory command code
	 */
	public static final byte TYPE1_CMD_WRITE_E = 0x53;
	/**
	 * Write with erase 8 memory command code
	 */
	public static final byte TYPE1_CMD_WRITE_E8 = 0x54;
	
	// Write with no erase
	/**
	 * Write without erase memory command code
	 */
	public static final byte TYPE1_CMD_WRITE_NE = 0x1A;
	/**
	 * Write without erase 8 memory command code
	 */
	public static final byte TYPE1_CMD_WRITE_NE8 = 0x1B;
	

	private Iso14443aCommand mIso14443aCommand;
	
	/**
	 * @brief Initialize an object of the type 1 command layer.
	 * @param readerInterface : an object that implements the RFReaderInterface 
	 */
	public Type1Command(final RFReaderInterface readerInterface) {

		mReaderInterface = readerInterface;
        // The ISO 14443-A layer shares this reader; reqA and wupA are delegated to it.
        this.mIso14443aCommand = new Iso14443aCommand(readerInterface);
	}
	
	/** 
	 * Perform Type 1 Tag Low Power Activation and Get the tag answer to request
     * 
     * A REQA or a WUREQA or WUPA has to be transmitted by the Reader while a Tag
     * is in “IDLE” state, to Start sequence. Type 1 Tag will answer with HR (Header Response).
     */
	public byte[] reqA() {
		
		return this.mIso14443aCommand.reqA();
	}
	
	/**
     * Perform Type 1 Tag Low Power Activation and Get the tag answer to wake-up
     * 
     * A WUPA has to be transmitted by the Reader while a Tag
     * is in “HALT” state, to Start sequence.
     */
	public byte[] wupA() {
		
		return this.mIso14443aCommand.wupA();
	}
	
	/**
	 * Peforms the whole selection phase of the Type 1 tag. The HR0 tag header is needed to compute the response
	 */
	@Override
	public byte[] getHr0Hr1() {

    	// wakeup
        wupA(); // we ignored the return
        
        // Read RID
        byte[] rid = rid();
        
        // Extract the HR0 and HR1
        byte[] hr0hr1 = new byte[2];
        // RID bytes 0 and 1 are HR0 and HR1. An answer shorter than 2 bytes makes arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(rid, 0, hr0hr1, 0, 2);
        
		return hr0hr1;
	}
	
	/**
	 * Peforms the whole selection phase of the Type 1 tag. The UID LSB is needed to compute anticoll command
	 */
	@Override
	public byte[] getUidLSB() {
		
        // wakeup
        wupA(); // we ignored the return
        
        // Read RID
        byte[] rid = rid();
        
        // Extract the UID LSB
        byte[] uidLSB = new byte[4];
        // These are RID bytes 2 to 5, so the answer needs at least 6 bytes.
        System.arraycopy(rid, 2, uidLSB, 0, 4);  // skip the HR0 HR1

		return uidLSB;
	}
	
	/**
	 * The RALL frame is 0x00, two zero bytes, then uidLSB; a 4-byte uidLSB gives 7 bytes.
	 */
	public byte[] rall(byte[] uidLSB){
        byte[] data = null; 
    	byte[] cmd = null;

        if (uidLSB == null) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }

        byte command = TYPE1_CMD_RALL;   //  Identify all the Type 1 Tags in the operating field of the Reader
        byte zero = 0x00;  // zero
        cmd = new byte[3 + uidLSB.length];
        cmd[0] = command;
        cmd[1] = zero;
        cmd[2] = zero;
        System.arraycopy(uidLSB, 0, cmd, 3, uidLSB.length);

        try{
            data = mReaderInterface.transceive(type1FrameMode.TYPE1_STANDARD_FRAME, "type1_rall", cmd);
        }catch(Exception e){
            // Every failure, STException included, is reported as CMD_FAILED, so the original code
            // and cause are lost.
            throw new STException(STException.STExceptionCode.CMD_FAILED);
    	}    
	        
    	return data;
    }
	
	/**
	 * read memory command
	 * 
	 * @param tagMemAddr, 1 byte
	 * @return 
	 */
	public byte[] read(byte tagMemAddr, byte[] uidLSB){

        byte[] data = null; 
    	byte[] cmd = null;

        if (uidLSB == null) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }

        byte command = TYPE1_CMD_READ;  // Direct command
        byte zero = 0x00;  //  zero
        // The frame is 0x01, address, one zero byte, then uidLSB; it is 7 bytes with a 4-byte
        // uidLSB.
        cmd = new byte[3 + uidLSB.length];
        cmd[0] = command;
        cmd[1] = tagMemAddr;
        cmd[2] = zero;
        System.arraycopy(uidLSB, 0, cmd, 3, uidLSB.length);

        try{
            data = mReaderInterface.transceive(type1FrameMode.TYPE1_STANDARD_FRAME, "type1_read", cmd);
        }catch(Exception e){
            throw new STException(STException.STExceptionCode.CMD_FAILED);
    	}    
	       
        return data;
	}
	
	/**
     * read memory 8 command
     * 
     * @param tagMemAddr, 1 byte
     * @return 
     */
	public byte[] read8(byte tagMemAddr, byte[] uidLSB){

        byte[] data = null; 
    	byte[] cmd = null;

        if (uidLSB == null) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }

        byte command = TYPE1_CMD_READ8; // Direct command
        byte zero = 0x00; // Zero
        // Bytes 2 to 9 are eight zero bytes, so uidLSB starts at index 10; the frame is 14 bytes
        // with a 4-byte uidLSB.
        cmd = new byte[10 + uidLSB.length];
        cmd[0] = command;
        cmd[1] = tagMemAddr;
        cmd[2] = zero;
        cmd[3] = zero;
        cmd[4] = zero;
        cmd[5] = zero;
        cmd[6] = zero;
        cmd[7] = zero;
        cmd[8] = zero;
        cmd[9] = zero;
        System.arraycopy(uidLSB, 0, cmd, 10, uidLSB.length);

        try{
            data = mReaderInterface.transceive(type1FrameMode.TYPE1_STANDARD_FRAME, "type1_read8", cmd);
        }catch(Exception e){
            throw new STException(STException.STExceptionCode.CMD_FAILED);
    	}    
	       
        return data;
	}
	
	/**
	 * read segment memory command
	 * 
	 *
	 * @param tagMemSeg, 1 byte
	 * @return 
	 */
	public byte[] rseg(byte tagMemSeg, byte[] uidLSB) {
		
        byte[] data = null; 
    	byte[] cmd = null;

        if (uidLSB == null) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }

        byte command = TYPE1_CMD_RSEG; // TYPE1_CMD_RSEG
        byte zero = 0x00;  //  zero
        // Same layout as read8: segment, eight zero bytes, then uidLSB from index 10.
        cmd = new byte[10 + uidLSB.length];
        cmd[0] = command;
        cmd[1] = tagMemSeg;
        cmd[2] = zero;
        cmd[3] = zero;
        cmd[4] = zero;
        cmd[5] = zero;
        cmd[6] = zero;
        cmd[7] = zero;
        cmd[8] = zero;
        cmd[9] = zero;
        System.arraycopy(uidLSB, 0, cmd, 10, uidLSB.length);

        try{
            data = mReaderInterface.transceive(type1FrameMode.TYPE1_STANDARD_FRAME, "type1_rseg", cmd);
        }catch(Exception e){
            throw new STException(STException.STExceptionCode.CMD_FAILED);
    	}    
	       
	    return data;
	}
	
	/**
	 * Runs WUPA, then RID, then RALL with RID bytes 2 to 5 as uidLSB, and returns RALL answer
	 * bytes 2 to 8. RID must return at least 6 bytes and RALL at least 9, or arraycopy throws.
	 */
	public byte[] selectType1Tag(){
    	byte[] uidLSB = new byte[4];
    	byte[] uidSelect=new byte[7];
    	wupA(); // we ignored the return
        System.arraycopy(rid(), 2, uidLSB, 0, 4);  // skip the HR0,HR1
        System.arraycopy(rall(uidLSB), 2, uidSelect, 0, 7);  // skip the first two bytes
    	
		return uidSelect;
	}
	
	/**
	 * write with erase command
	 * 
	 *
	 * @param tagMemAddr, 1 byte
	 * @param data, 1 byte
	 * 
	 */
	public void writeErase(byte tagMemAddr, byte data, byte[] uidLSB) { 

		 if (uidLSB == null) {
	            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
	        }

	        byte command = TYPE1_CMD_WRITE_E;   //  TYPE1_CMD_WRITE_E
	        byte tempData = data;
	        // The frame is 0x53, address, data byte, then uidLSB.
	        byte[] cmd = new byte[3 + uidLSB.length];
	        cmd[0] = command;
	        cmd[1] = tagMemAddr;
	        cmd[2] = tempData;
	        System.arraycopy(uidLSB, 0, cmd, 3, uidLSB.length);

	        // Only STException is caught here, unlike in the reads. A missing answer counts as
	        // success, and other codes are rethrown unchanged.
	        try{
	            mReaderInterface.transceive(type1FrameMode.TYPE1_STANDARD_FRAME, "type1_write_E", cmd);
	        }catch(STException e){
		        if (e.getError() != STException.STExceptionCode.RFREADER_NO_RESPONSE 
		       		&& e.getError() != STException.STExceptionCode.TAG_NOT_IN_THE_FIELD){
		        		throw e;
		        }
	    	} 
	}
	
	/**
	 * write 8 with erase command
	 * 
	 * 
	 * @param tagMemAddr, 1 byte
	 * @param data, 8 bytes
	 * 
	 */
	public void writeErase8(byte tagMemAddr, byte[] data, byte[] uidLSB) { 

		 if (uidLSB == null || data == null) {
	            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
	     }

	        byte command = TYPE1_CMD_WRITE_E8;   //  TYPE1_CMD_WRITE_E8
	        // The data length is not checked. The frame is 2 + data.length + uidLSB.length bytes,
	        // which is 14 for 8 data bytes and 4 UID bytes.
	        byte[] cmd = new byte[2 + data.length + uidLSB.length];
	        cmd[0] = command;
	        cmd[1] = tagMemAddr;
	        System.arraycopy(data, 0, cmd, 2, data.length);
	        System.arraycopy(uidLSB, 0, cmd, 2 + data.length, uidLSB.length);

	        try{
	            mReaderInterface.transceive(type1FrameMode.TYPE1_STANDARD_FRAME, "type1_write_E8", cmd);
	        }catch(STException e){
		        if (e.getError() != STException.STExceptionCode.RFREADER_NO_RESPONSE 
		       		&& e.getError() != STException.STExceptionCode.TAG_NOT_IN_THE_FIELD){
		        		throw e;
		        }
		    } 
	}
	
	/**
	 * write with no erase command
	 * 
	 * 
	 * @param tagMemAddr, 1 byte
	 * @param data, 1 byte
	 * 
	 */
	public void writeNoErase(byte tagMemAddr, byte data, byte[] uidLSB) { 

		 if (uidLSB == null) {
	            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
	        }

	        byte command = TYPE1_CMD_WRITE_NE;   //  TYPE1_CMD_WRITE_NE
	        byte tempData = data;

	        byte[] cmd = new byte[3 + uidLSB.length];
	        cmd[0] = command;
	        cmd[1] = tagMemAddr;
	        cmd[2] = tempData;
	        System.arraycopy(uidLSB, 0, cmd, 3, uidLSB.length);

	        // As in writeErase, silence or a missing tag counts as success.
	        try{
	            mReaderInterface.transceive(type1FrameMode.TYPE1_STANDARD_FRAME, "type1_write_NE", cmd);
	        }catch(STException e){
		        if (e.getError() != STException.STExceptionCode.RFREADER_NO_RESPONSE 
		       		&& e.getError() != STException.STExceptionCode.TAG_NOT_IN_THE_FIELD){
		        		throw e;
		        }
		    } 
	}
	
	/**
	 * write with no erase8 command
	 * 
	 * @param tagMemAddr, 1 byte
	 * @param data, 8 bytes
	 * 
	 */
	public void writeNoErase8(byte tagMemAddr, byte[] data, byte[] uidLSB) { 

		 if (uidLSB == null || data == null) {
	            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
	        }

	        byte command = TYPE1_CMD_WRITE_NE8;   //  TYPE1_CMD_WRITE_NE8
	        // Same layout as writeErase8: command, address, data, then uidLSB.
	        byte[] cmd = new byte[2 + data.length + uidLSB.length];
	        cmd[0] = command;
	        cmd[1] = tagMemAddr;
	        System.arraycopy(data, 0, cmd, 2, data.length);
	        System.arraycopy(uidLSB, 0, cmd, 2 + data.length, uidLSB.length);

	        try{
	            mReaderInterface.transceive(type1FrameMode.TYPE1_STANDARD_FRAME, "type1_write_NE8", cmd);
	        }catch(STException e){
		        if (e.getError() != STException.STExceptionCode.RFREADER_NO_RESPONSE 
		       		&& e.getError() != STException.STExceptionCode.TAG_NOT_IN_THE_FIELD){
		        		throw e;
		        }
		    } 
	}
	
	/**
	 * Identify Request command
	 */
	public byte[] rid() {

        byte[] rid = null;
        byte tmsrid = TYPE1_CMD_RID;
        // Fixed 7-byte frame: the RID opcode followed by six zero bytes.
        byte[] cmd = {tmsrid,0x00,0x00,0x00,0x00,0x00,0x00};
        
        try{
    		rid = mReaderInterface.transceive(type1FrameMode.TYPE1_STANDARD_FRAME, "type1_rid", cmd);
            }catch(Exception e){
            	 // Any failure is reported as CMD_FAILED, dropping the original code.
            	 throw new STException(STException.STExceptionCode.CMD_FAILED);
    		} 
    		
    	return rid;
    }
}
