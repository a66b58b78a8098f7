/*
 * Declares the Type 3 CHECK (read), UPDATE (write) and SENSF polling commands that Type3Command
 * implements.
 */
package com.st.st25sdk.command;

import com.st.st25sdk.STException;

public interface Type3CommandInterface {
    
    public byte[] check(byte[] idm, int[] serviceCodeList, int[] blockList) throws STException;
    /**
     * Type3Command accepts only a timeSlot of 0x00, 0x01, 0x03, 0x07 or 0x0F.
     */
    public byte[] sensF(byte[] idm, byte requestCode, byte timeSlot) throws STException;
    public byte[] update(byte [] idm,  int[] serviceCodeList, int[] blockList, byte[] blockData) throws STException;
     
}
