package com.st.st25sdk.type2;

import com.st.st25sdk.STException;
import com.st.st25sdk.STException.STExceptionCode;
import com.st.st25sdk.command.Type2Command;

/**
 * The StaticLockType2 implement Static lock for Dynamic and Static memory area of NFC Type 2 Tag 
 *
 */
public class StaticLockType2 {

	protected Type2Command mType2Command;

	/**
	 * Create a Static Lock object for Type 2 tag
	 * @param command Type 2 command
	 */
	public StaticLockType2(Type2Command command) {
		mType2Command = command;
	}
	
	/**
	 * Check if always available static lock bits have been set
	 * @return true if all available static bits are set to 1
	 */
	public boolean isStaticAreaLocked() {
		// Offset 10 is block 2, byte 2, with 4-byte blocks: 2 * 4 + 2 = 10.
		byte[] staticLock = readStaticLockBytes();
		
		// Both lock bytes must be either all cleared or all set
		if (staticLock[0] == 0x00 && staticLock[1] == 0x00) {
			return false;
		} else if (staticLock[0] == (byte) 0xFF && staticLock[1] == (byte) 0xFF) {
			return true;
		} else {
			// Any mix, e.g. 0xFF 0x00, is treated as invalid and throws with the two bytes
			// attached.
			throw sneakyThrow(new STException(STExceptionCode.NFC_TYPE2_STATIC_LOCK_INVALID_VALUES, staticLock));
		}
	}
	
	/**
	 * Set static lock bit for the dynamic and static area.
	 */
	public void lockStaticArea() {
		// Reads before writing. If the area is already locked it throws, and mixed lock bytes
		// throw from isStaticAreaLocked, so nothing is written in either case.
		if (isStaticAreaLocked()) {
			throw sneakyThrow(new STException(STExceptionCode.NFC_TYPE2_STATIC_LOCK_LOCKED));
		}else {
			// Force the 16 static lock bit with read only
			mType2Command.writeBytes(10, new byte[] { (byte) 0xFF, (byte) 0xFF });
		}
	}
	
	/**
	 * Read the static bits
	 * 
	 * @return 2 Byte buffer containing the static lock bytes  
	 * 
	 */
	public byte[] readStaticLockBytes() {
	  // Static lock bytes are located at byte offset 10
	  return mType2Command.readBytes(10, 2);
	}

	/**
	 * Throw a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
