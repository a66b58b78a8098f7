package com.st.st25sdk.type2;

import com.st.st25sdk.ControlTlv;
import com.st.st25sdk.Helper;
import com.st.st25sdk.STException;
import com.st.st25sdk.STException.STExceptionCode;

/**
 * This class allows to describe the Reserved Area configuration
 * as provide from the Reserved Area TLV
 * 
 */
public class ReservedAreaType2Configuration {
	
	/**
	 * Address of the first byte of the Reserved area
	 */
	int mRaFirstByteAddress;
	
	/**
	 * Number of bytes of the Reserved Area 
	 */
	int mRaSize;

	/**
	 * Create the ReservedAreaType2Configuration instance 
	 * from the Reserved Area TLV
	 * 
	 * @param raTlv
	 * 		Reserved Area TLV description from the 
	 * 		beginning of the TLV : Type, length, value
	 * @throws STException
	 * 		- BAD_PARAMETER if the TLV is invalid
	 */
	public ReservedAreaType2Configuration(ControlTlv raTlv) {
		//check Type and Length of the TLV
		if (raTlv.getTlvSize() != 5) {
			// Size 5 is 1 type byte, 1 length byte and 3 value bytes.
			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}
		// Type 2 marks a Reserved Area Control TLV.
		if (raTlv.getType() != 2) {
			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}
		if (raTlv.getLength() != 3) {
			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}
		if (raTlv.getValue().length != 3) {
			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}
		byte[] bytes = raTlv.getValue();
		
		//look at the Base Address
		int mMultiplier =
				((Helper.convertByteToUnsignedInt(bytes[0]) &
						0xF0) >> 
						4) & 0xFF;
		// The high nibble of byte 0 is the multiplier and the low nibble is the distance. The high
		// nibble of byte 2 is not used.
		int mDistance = 
				Helper.convertByteToUnsignedInt(bytes[0]) &
				0x0F;
		
		//look at the size
		mRaSize = Helper.convertByteToUnsignedInt(bytes[1]);

		//value 0 corresponds to 256 bytes
		if (mRaSize==0) {
			// A raw 0 stands for 256, since one byte cannot hold 256.
			mRaSize = 256;
		}
		
		//look at the Reserved Area "ISO" Size
		int mIsoSizeBytes = Helper.convertByteToUnsignedInt(bytes[2]) & 
				0x0F;
		
		//check the range of the Reserved Area ISO value
		if (mIsoSizeBytes<2 || mIsoSizeBytes>15) {
			// Keeps the shift between 4 and 32768. The address is multiplier * 2^exponent +
			// distance, e.g. byte 0 = 0x12 with exponent 4 gives 1 * 16 + 2 = 18.
			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}
		
		//set the address from where the Reserved Area is defined
		mRaFirstByteAddress = mMultiplier * (1<<mIsoSizeBytes) + mDistance;
		
	}

	/**
	 * Getter for the calculated address of the first byte of the Reserved Area 
	 * 
	 * @return
	 * 		Address of the first byte of the Reserved Area
	 */
	public int getRaFirstByteAddress() {
		return mRaFirstByteAddress;
	}
	
	/**
	 * Getter for the calculated size of the Reserved Area 
	 * 
	 * @return
	 * 		Number of bytes of the Reserved Area
	 */
	public int getRaSize() {
		return mRaSize;
	}

	/**
	 * Throw a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
