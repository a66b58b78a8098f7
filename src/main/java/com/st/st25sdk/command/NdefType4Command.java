package com.st.st25sdk.command;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.ndef.NDEFMsg;

import lombok.SneakyThrows;

/**
 * NFC Forum Type 4 tag specialized commands
 */

public class NdefType4Command {

    //region Variables

    private Type4Command mType4Command; //!< object to access Type4 commands

    //endregion

    //region Constructors

    /**
     * @param nfcTag          RFReaderInterface object used to communicate with the tag.
     * @param fileId          Id of the file used to read NDEF message.
     * @param readerFileSize  Size of the NDEF file.
     */
    public NdefType4Command(RFReaderInterface nfcTag,int fileId,int readerFileSize) {
        mType4Command = new Type4Command(nfcTag,fileId,readerFileSize);
    }

    //endregion

    //region Methods

    /**
     * Read the NDEF Message on an NFC Type 4 tag.
     *
     * @return the NDEF Message on the NFC Type 4 tag
     */
    @SneakyThrows
    public NDEFMsg readNdefMessage() {
    	synchronized (Type4Command.mLock) {
    		byte[] data = mType4Command.readBinary((byte)0, (byte)0, (byte)0x02);
    		int ndefSize = (int)((data[0] << 8) & 0xff00)
    				+ (int)(data[1] & 0xff);

    		data = mType4Command.readData(2, ndefSize);

    		NDEFMsg msg = null;
    		try {
    			msg = new NDEFMsg(data);
    		} catch (Exception e) {
    			e.printStackTrace();
    			throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
    		}
    		return msg;
    	}
    }

    /**
     * Write an NDEF Message on an NFC Type 4 tag.
     *
     * @param msg NDEF Message to write on the NFC Type 4 tag
     */
    @SneakyThrows
    public void writeNdefMessage(NDEFMsg msg) {
    
    	byte[] data;
    	byte[] ndefSize;
    	
    	int nbOfRecords = msg.getNDEFRecords().size();
    	if(nbOfRecords > 0) {
    		try {
    			data = msg.serialize();
    		} catch (Exception e) {
    			e.printStackTrace();
    			throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
    		}
    		ndefSize = new byte[2];
    		ndefSize[0] = (byte) ((0xFF00 & data.length) >> 8);
    		ndefSize[1] = (byte) (data.length & 0x00FF);
    	}
    	else {
    		data = new byte[0];
    		ndefSize = new byte[2];
    		ndefSize[0] = (byte)0;
    		ndefSize[1] = (byte)0;
    	}

    	synchronized (Type4Command.mLock) {
    		mType4Command.updateBinary((byte)0, (byte)0, new byte[] {(byte)0, (byte)0});
    		mType4Command.writeData(2, data);
    		mType4Command.updateBinary((byte)0, (byte)0, ndefSize);
    	}
    }

    //endregion

}
