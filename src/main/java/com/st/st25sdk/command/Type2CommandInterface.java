/*
 * Declares the Type 2 tag commands: one-block read and write, and a sector select sent as two
 * packets.
 */
package com.st.st25sdk.command;

import com.st.st25sdk.STException;

public interface Type2CommandInterface {

   // List of command sends to a tag 
   public byte[] read(byte blockNumber) throws STException;    
   public byte[] write(byte blockNumber, byte[] dataToWrite) throws STException;
     
   /**
    * Type2Command sends packet 1, then packet 2, and then records the selected sector.
    */
   public byte[] sectorSelect(byte sectorNumber) throws STException;
   public byte[] sectorSelectCmdPacket1() throws STException;
   public byte[] sectorSelectCmdPacket2(byte sectorNumber) throws STException;
   
}
