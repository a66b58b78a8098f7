package com.st.st25sdk.command;

/**
 * Specific Picopass VICINITY commands interface
 */
public interface PicopassCommandInterface {

    /**
     * Perform a VICC ACTALL command, compliant with Picopass VICINITY
     * specification.
     */
    void actall();

    /**
     * Perform a VICC ACT command, compliant with Picopass VICINITY
     * specification.
     */
    void act();

    /**
     * Perform a VICC HALT command, compliant with Picopass VICINITY
     * specification.
     */
    void halt();

    /**
     * Perform a VICC DETECT command, compliant with Picopass VICINITY
     * specification.
     */
    byte[] detect();

    /**
     * Select required PICO tag by type for current command set.
     * 
     * @param select_data
     *            the data required.
     */
    byte[] select(byte[] select_data);

    /**
     * Perform a VICC READ command, compliant with Picopass VICINITY
     * specification.
     * 
     * @return the recovered data from the tag, as a n-byte array
     */
    byte[] read(byte tagMemAddr);

    /**
     * Perform a VICC READ4 command, compliant with Picopass VICINITY
     * specification.
     * 
     * @return the recovered data from the tag, as a n-byte array
     */
    byte[] read4(byte tagMemAddr);

    /**
     * Perform a VICC READCHECK command, compliant with Picopass VICINITY
     * specification.
     * 
     * @return the recovered data from the tag, as a n-byte array
     */
    byte[] readCheck(byte tagMemAddr, boolean eightBytesData);

    /**
     * Perform a VICC CHECK command, compliant with Picopass VICINITY
     * specification.
     */
    byte[] check(byte[] selectData, byte[] readerChallenge);

    /**
     * Perform a VICC UPDATE command, compliant with Picopass VICINITY
     * specification.
     * 
     * @param tagMemAddr
     *            The data area offset in the tag memory map
     * 
     * @param nEW_revMACu
     *            The data to be written
     * 
     * @return the answer of the tag
     */
    byte[] update(byte tagMemAddr, byte[] nEW_revMACu);

    /**
     * This is the same UPDATE as the two-argument form, with mac appended after the data.
     * PicopassCommand sends opcode, address, data, then mac, and throws BAD_PARAMETER if either
     * array is null.
     */
    byte[] update(byte tagMemAddr, byte[] nEW_revMACu, byte[] mac);

    /**
     * Perform a VICC PAGESEL command, compliant with Picopass VICINITY
     * specification.
     * 
     * @return the answer of the tag
     */
    byte[] pagesel(byte page);

    /**
     * Perform a VICC IDENTIFY command, compliant with Picopass VICINITY
     * specification.
     * 
     * @return data from the tag, as a byte array
     */

    byte[] identify();
    
    
    /**
     * Helper method that does the full sequence
     * Perform allways active identification and its information retrieval (actall, act, identify, select)
     * for type Picopass tag
     * 
     * @return the answer to the SELECT command
     */
    byte[] selectPicopassTag();
}
