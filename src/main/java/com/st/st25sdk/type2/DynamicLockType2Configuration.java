package com.st.st25sdk.type2;

import com.st.st25sdk.ControlTlv;
import com.st.st25sdk.Helper;
import com.st.st25sdk.STException;
import com.st.st25sdk.STException.STExceptionCode;

/**
 * This class allows describing the Dynamic Lock Array configuration 
 * using the Dynamic Lock Array TLV
 * 
 *
 */
public class DynamicLockType2Configuration {
	
	/**
	 * Start address of the Dynamic Lock Array in bytes
	 */
	int mDlaFirstByteAddress;
	
	/**
	 * Number of Dynamic Lock Bits that compose the Dynamic Lock Array
	 */
	int mDlaNbrLockBits;  
	
	/**
	 * Number of Bytes locked per Dynamic Lock Bit
	 */
	int mBytesLockedPerLockBit;
	
	/**
	 * Number of bytes that the Dynamic Lock Array occupies in the tag memory
	 */
	int mDlaNbrBytes; 

	
	/**
	 * Constructor calculates the location and the defined size of the dynamic lock Array
	 * from the size of the data area 
	 * 
	 * @param dataAreaSizeInBytes
	 * 		Size of the data area in bytes; the Dynamic Lock Array starts 16 bytes after it
	 * @throws STException
	 * 		- BAD_PARAMETER
	 * 
	 */
	public DynamicLockType2Configuration(int dataAreaSizeInBytes) {
		
		/* Check given parameter */
		if ( (dataAreaSizeInBytes <= DynamicLockType2.STATIC_AREA_USER_MEMORY_MAX_SIZE) ) {
			// Sizes up to 48 fit within the static area and leave no dynamic lock bits, so they
			// are rejected.
			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}

		// Example: a 144-byte data area puts the array at address 160.
		mDlaFirstByteAddress    = dataAreaSizeInBytes + 16;
		mBytesLockedPerLockBit  = 8; // Each lock bit locks 8 bytes
		// Integer division drops any partial 8-byte unit. Example: (144 - 48) / 8 = 12 bits.
		mDlaNbrLockBits = (dataAreaSizeInBytes - DynamicLockType2.STATIC_AREA_USER_MEMORY_MAX_SIZE) / 8; 
		// Example: 12 bits need 2 bytes, 8 bits need 1, 9 bits need 2.
		mDlaNbrBytes           = ((mDlaNbrLockBits-1)/8)+1; // Round up to whole bytes
	}

	/**
	 * Getter for the calculated first location of the Dynamic Lock Array 
	 * 
	 * @return
	 * 		Location of the Dynamic Lock Array (from the beginning of the memory)
	 */
	public int getDlaFirstByteAddress() {
		return mDlaFirstByteAddress;
	}



	/**
	 * Getter for the calculated number of bytes used by the Dynamic Lock Array
	 * 
	 * @return
	 * 		Number of bytes used by the Dynamic Lock Array
	 */
	public int getDlaNbrBytes() {
		return mDlaNbrBytes;
	}

	/**
	 * Getter for the calculated number of bytes locked by one Lock Bit
	 * 
	 * @return
	 * 		Number of Bytes locked per Dynamic Lock bit
	 */
	public int getDlaNbrBytesLockedPerBit() {
		return mBytesLockedPerLockBit;
	}

	/**
	 * Getter for the calculated number of Lock Bits in the Dynamic Lock Array
	 * 
	 * @return
	 * 		Number of Lock bits in the Dynamic Lock Array
	 */
	public int getDlaNbrLockBits() {
		return mDlaNbrLockBits;
	}

	/**
	 * Create a DynamicLockType2Configuration instance from a TLV
	 * that describes a Dynamic Lock Array configuration
	 * 
	 * @param dlaTlv
	 * 		Control TLV describing the Dynamic Lock Array: Type, Length, Value
	 * @throws STException
	 * 		- BAD_PARAMETER
	 */
	public DynamicLockType2Configuration(ControlTlv dlaTlv) {
		//check Type and Length of the TLV
		if (dlaTlv.getTlvSize() != 5) {
			// Size 5 is 1 type byte, 1 length byte and 3 value bytes.
			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}
		// Type 1 marks a Dynamic Lock Control TLV.
		if (dlaTlv.getType() != 1) {
			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}
		if (dlaTlv.getLength() != 3) {
			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}
		if (dlaTlv.getValue().length != 3) {
			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}
		byte[] bytes = dlaTlv.getValue();
		
		//look at the Base Address
		int mMultiplier =
				((Helper.convertByteToUnsignedInt(bytes[0]) & 
				  0xF0) >> 
				  4) & 0xFF;
		// The high nibble of byte 0 is the multiplier and the low nibble is the distance added
		// after scaling.
		int mDistance = 
				Helper.convertByteToUnsignedInt(bytes[0]) & 
				  0x0F;
		
		//look at the number of lock bits
		mDlaNbrLockBits = Helper.convertByteToUnsignedInt(bytes[1]);
		//value 0 corresponds to 256 lock bits
		if (mDlaNbrLockBits==0) {
			// A raw 0 stands for 256, since one byte cannot hold 256.
			mDlaNbrLockBits = 256;
		}
		
		//look at the size exponent of the address
		int mSize = Helper.convertByteToUnsignedInt(bytes[2]) & 
				  0x0F;
		
		//check that the dynamic lock configuration values are correct
		if (mSize<2 || mSize>15) {
			// Keeps the shift 1 << mSize between 4 and 32768.
			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}
		//look at bytes locked per bit
		int mExpLocked = 
				(Helper.convertByteToUnsignedInt(bytes[2]) & 
				  0xF0) >>
				  4 & 0xFF;
		
		if (mExpLocked<2 || mExpLocked>10) {
			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}
		// Exponents 2..10 give 4 to 1024 bytes per bit. Below, the byte count is bits / 8 rounded up,
		// e.g. 16 bits give 2 and 12 give 2. The address is multiplier * 2^size + distance, e.g. byte 0 =
		// 0x32 with size 4 gives 3 * 16 + 2 = 50.
		mBytesLockedPerLockBit = 1<<mExpLocked;
		
		//set the number of Byte which constitute the Dynamic lock Array
		mDlaNbrBytes = ((mDlaNbrLockBits-1)/8)+1; // Round up to whole bytes
		
		//set the address from where the Dynamic Lock Array is defined
		mDlaFirstByteAddress = mMultiplier * (1<<mSize) + mDistance;
		
		
	}

	/**
	 * Throw a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
