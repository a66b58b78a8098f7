package com.st.st25sdk.command;

/**
 * Generic command layer interface for Type 1 tags.
 */
public interface Type1CommandInterface {
	 /** 
     * Perform Type 1 Tag Low Power Activation and Get the tag answer to request
     * 
     * A REQA or a WUPA has to be transmitted by the Reader while a Tag
     * is in “IDLE” state, to Start sequence. Type 1 T2t Tag will answer with HR (Header Response).
     * 
     * @return the received data, as a byte array.
     */
    byte[] reqA();
    
    /**
     * Perform a Type 1 Tag "Wake-up A" command
     * 
     * This function wakes up the target and returns its answer.
     * 
     * @return the received data, as a byte array.
     */
    byte[] wupA();
    
    /**
	 * Peforms the whole selection phase of the Type 1 tag. The HR0 tag header is needed to compute the response
	 */
	byte[] getHr0Hr1();
	
	/**
	 * Peforms the whole selection phase of the Type 1 tag. The UID LSB is needed to compute anticoll command
	 */
	byte[] getUidLSB();
    
    /**
     * In Type1Command, uidLSB is appended to the frame as given, and null is rejected with
     * BAD_PARAMETER.
     */
    byte[] read(byte tagMemAddr, byte[] uidLSB);
    
    
    byte[] read8(byte tagMemAddr, byte[] uidLSB);
    
    
	byte[] rseg(byte tagMemSeg, byte[] uidLSB);
	
	
	/**
	 * Write commands return nothing; in Type1Command a missing tag answer is not treated as an
	 * error.
	 */
	void writeErase(byte tagMemAddr, byte data, byte[] uidLSB);
	
	
	void writeErase8(byte tagMemAddr, byte[] data, byte[] uidLSB);
	
	
	void writeNoErase(byte tagMemAddr, byte data, byte[] uidLSB);
	
	
	void writeNoErase8(byte tagMemAddr, byte[] data, byte[] uidLSB);
	
	
	byte[] rall(byte[] uidLSB);
	
	
	/**
	 * Returns the raw RID answer: bytes 0 and 1 are HR0 and HR1, and bytes 2 to 5 the UID LSB.
	 */
	byte[] rid();
	
	/**
     * The following function peforms the whole selection or anticoll phase.
     * 
     * 
     * @return 7 bytes taken from the RALL answer, after its first two bytes.
     * 
     * @see Type1Command#wupA
     */

    byte[] selectType1Tag();
}
