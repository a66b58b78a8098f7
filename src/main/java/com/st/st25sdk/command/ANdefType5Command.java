package com.st.st25sdk.command;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.ndef.NDEFMsg;

/**
 * NFC Type 5 command set able to write an NDEF message in two parts
 */
public class ANdefType5Command extends NdefType5Command {

	/**
	 * Create a ANdefType5Command instance.
	 * @param reader : RFReaderInterface object resulting from the discovery of the RF tag that will be operated upon
	 */
	public ANdefType5Command(RFReaderInterface reader, byte[] uid) {
		// Defaults to flag 0x22 and 4-byte blocks, the same values the shorter constructors use.
		this(reader, uid, (byte) 0x22, 4);
	}

	/**
	 * Writes an NDEF message in two parts: the bytes before borderOffset are written right after the
	 * first block, the bytes after the gap of gapLength bytes are written at the same distance from
	 * the first block. The first block is written with a null length first and rewritten with the
	 * actual length at the end.
	 *
	 * @param offset block number where the message starts
	 * @param NdefMsg
	 * @param borderOffset offset, in the formatted message, where the gap starts
	 * @param gapLength number of bytes to skip
	 * @param flags
	 * @param uid
	 * @throws STException
	 */
	public void writeAndefMessage(int offset, NDEFMsg NdefMsg, int borderOffset, int gapLength, byte flags, byte[] uid) throws STException {
		byte[] data = null;

		try {
			data = NdefMsg.formatType5();
		}
		catch (Exception e) {
			// Any failure while formatting, whatever its type, is reported as INVALID_NDEF_DATA.
			// The cause is only printed.
			e.printStackTrace();
			throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
		}

		/* If NDEF is empty just add NDEF TLV */
		if (NdefMsg.getNbrOfRecords() == 0) {
			// An empty message is written in one pass at byte address offset*mNbrOfBytesPerBlock,
			// with no gap and no zero-length first step.
			writeBytes(offset*mNbrOfBytesPerBlock, data, flags, uid);

			return;
		}


		byte[] firstBlock = new byte[mNbrOfBytesPerBlock];

		if (data.length < mNbrOfBytesPerBlock)
			throw new STException(STException.STExceptionCode.BAD_PARAMETER);

		if (borderOffset >= data.length)
			throw new STException(STException.STExceptionCode.BAD_PARAMETER);

		// Example with 4-byte blocks, borderOffset 10, gapLength 6 and 30 formatted bytes:
		// offsetIndex is 16 and remainingLength is 14. Bytes 4..9 go to byte address offset*4+4
		// and bytes 16..29 go to offset*4+16. The 6 bytes in between are not written.
		int offsetIndex = borderOffset + gapLength;
		int remainingLength = data.length - offsetIndex;
		if (remainingLength <= 0)
			throw new STException(STException.STExceptionCode.BAD_PARAMETER);

		System.arraycopy(data, 0, firstBlock, 0, mNbrOfBytesPerBlock);

		/* Must keep this message empty */
		firstBlock[1] = 0;

		// The first block goes out with length byte 0, so the tag holds an empty message rather
		// than a partial one until the final rewrite.
		writeBlocks(offset, firstBlock, flags, uid);

		/* Data following the first block */
		byte[] secondBlock = new byte[data.length - mNbrOfBytesPerBlock];
		System.arraycopy(data, mNbrOfBytesPerBlock, secondBlock, 0, data.length - mNbrOfBytesPerBlock);

		byte[] dataUntilBorder = new byte[borderOffset - mNbrOfBytesPerBlock];
		// borderOffset must be at least mNbrOfBytesPerBlock, or the array length above is
		// negative.
		System.arraycopy(secondBlock, 0, dataUntilBorder, 0, dataUntilBorder.length);

		byte[] dataFromBorder = new byte[remainingLength];
		// Index offsetIndex-mNbrOfBytesPerBlock in secondBlock is index offsetIndex in data, so
		// each byte keeps its distance from the message start on the tag.
		System.arraycopy(secondBlock, offsetIndex - mNbrOfBytesPerBlock, dataFromBorder, 0, remainingLength);

		/* Write first part of second block */
		writeBytes((offset+1)*mNbrOfBytesPerBlock, dataUntilBorder, flags, uid);
		/* Write second part of second block, after the gap */
		writeBytes(offset*mNbrOfBytesPerBlock + borderOffset + gapLength, dataFromBorder, flags, uid);

		/* Replace the 0x00 length with the actual one */
		firstBlock[1] = data[1];

		/* Write first block again to update length */
		writeBlocks(offset, firstBlock, flags, uid);

	}

	/**
	 * @param reader : RFReaderInterface object resulting from the discovery of the RF tag that will be operated upon
	 * @param sizeOfBytesPerBlock
	 */
	public ANdefType5Command(RFReaderInterface reader, byte[] uid, int sizeOfBytesPerBlock) {

		this(reader, uid, (byte) 0x22, sizeOfBytesPerBlock);
	}

	public ANdefType5Command(RFReaderInterface reader, byte[] uid, byte flag) {
		this(reader, uid, flag, 4);
	}

	public ANdefType5Command(RFReaderInterface reader, byte[] uid, byte flag, int sizeOfBytesPerBlock) {
                super(reader, uid, flag, sizeOfBytesPerBlock);
	}

}
