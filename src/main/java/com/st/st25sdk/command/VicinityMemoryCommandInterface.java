/*
 * Declares memory access addressed either by byte offset or by block number. Each read and write
 * comes in two forms: a plain one, and one that also takes a flags byte and the tag uid.
 */
package com.st.st25sdk.command;

import com.st.st25sdk.type5.ReadBlockResult;

public interface VicinityMemoryCommandInterface {
    void writeBytes(int offsetAddress, byte[] dataToWrite);

    void writeBytes(int offsetAddress, byte[] dataToWrite, byte flags, byte[] uid);
    
    byte[] readBytes(int offsetAddress, int numberOfBytesToRead);

    byte[] readBytes(int offsetAddress, int numberOfBytesToRead, byte flags, byte[] uid);

    /**
     * Block reads return a ReadBlockResult instead of a raw byte array.
     */
    ReadBlockResult readBlocks(int firstBlockNumber, int numberOfBlocks);

    public ReadBlockResult readBlocks(int firstBlockNumber, int numberOfBlocksToRead, byte flags,
                                      byte[] uid);

    void writeBlocks(int firstBlockNumber, byte[] dataToWrite);

    void writeBlocks(int firstBlockNumber, byte[] dataToWrite, byte flags, byte[] uid);
}
