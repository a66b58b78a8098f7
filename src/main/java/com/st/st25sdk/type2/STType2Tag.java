package com.st.st25sdk.type2;

import com.st.st25sdk.RFReaderInterface;

/**
 * This class represents a NFC Type 2 compatible Tag.
 * 
 */
public class STType2Tag extends Type2Tag {

	/**
	 * Create an NFC type 2 implementation for STMicroelectronics Tag.
	 * 
	 * @param RFReaderInterface RF Reader Interface to connect to the tag.
	 * @param uid NFC ID of this Tag.
	 */
	public STType2Tag(RFReaderInterface RFReaderInterface, byte[] uid) {
		// Adds no behavior; everything comes from Type2Tag.
		super(RFReaderInterface, uid);
	}

}
