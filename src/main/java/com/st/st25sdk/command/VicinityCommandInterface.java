/*
 * Declares the Vicinity command set as abstract methods with no state of their own. Reads return
 * byte arrays, while writes and sector locks return a single byte. Most methods take the target
 * tag's uid as a byte array, and several come as a short overload plus a longer one with block
 * number and option bytes.
 */
package com.st.st25sdk.command;

/**
 * Definition of Command for Vicinity Protocol
 *
 * ST25SDK
 */
public interface VicinityCommandInterface {
    byte[] getSystemInfo();

    byte[] readSingleBlock(byte[] uid);

    byte writeSingleBlock(byte[] Uid, byte[] Value);

    byte[] readSingleBlock(byte[] uid, byte block_nb, byte[] option);

    byte writeSingleBlock(byte[] uid, byte[] value, byte block_nb, byte[] option);

    byte[] readMultipleBlock(byte[] uid, byte block_nb);

    byte[] readMultipleBlock(byte[] uid, byte block_nb, byte block_count, byte[] option);

    byte[] fastReadSingleBlock(byte[] uid);

    byte[] fastReadSingleBlock(byte[] uid, byte block_nb, byte[] option);

    byte[] fastReadMultipleBlock(byte[] uid, byte block_nb);

    byte[] fastReadMultipleBlock(byte[] uid, byte block_nb, byte block_count, byte[] option);

    byte lockSector(byte[] uid, byte sector_nb);

    /**
     * Unlike the other overloads, the block count here is passed as a byte array, not a single
     * byte.
     */
    byte[] getMultipleBlockSecStatus(byte[] uid, byte[] block_count);

    /**
     * These two overloads take no uid parameter, unlike the other fast reads.
     */
    byte[] fastReadSingleBlock(byte block_nb);

    byte[] fastReadMultipleBlock(byte block_nb, byte block_count);
}
