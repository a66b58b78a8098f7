package com.st.st25sdk.type2;

import com.st.st25sdk.STException;
import com.st.st25sdk.STException.STExceptionCode;

/**
 * This class allow computing values related to the Dynamic Lock Bits, i.e.:
 * - which user memory address range is locked from Dynamic Lock buffer content
 * - where is located the Dynamic Lock Bit associated to a given user memory address 
 * - ...
 * Note: address is given here in bytes from Block 0 offset 0
 *
 */
public class DynamicLockType2 {

	/* Common but configuration dependant Dynamic Lock values */
	public static final byte STATIC_AREA_MAX_SIZE                  	 = 52;  // Bytes
	/**
	 * User bytes in the static area; they sit after the 16-byte header, so 16 + 48 = 64.
	 */
	public static final byte STATIC_AREA_USER_MEMORY_MAX_SIZE      	 = 48;  // Bytes
	/**
	 * The first address after the static user area. Bit 0 covers addresses from here on.
	 */
	public static final byte FIRST_MEM_ADD_MANAGED_BY_DYNAMIC_LOCK  = 64;  // Bytes
	
	
	DynamicLockType2Configuration mDynamicLockConfig;
	/**
	 * Stored by reference. The set methods modify this array in place and return it.
	 */
	byte[]                        mDlaBuffer;
	
	/**
	 * Dynamic Lock object constructor
	 * @param dynamicLockConfig : Dynamic Lock configuration representation
	 * @param dlaBuffer         : Dynamic Lock Bytes buffer (also called Dynamic Lock Array)
	 */
	public DynamicLockType2(DynamicLockType2Configuration dynamicLockConfig, byte[] dlaBuffer) {
		mDynamicLockConfig = dynamicLockConfig;
		mDlaBuffer         = dlaBuffer;
	}
	
	/** Check if all the Dynamic Lock Bits are set
	 * 
	 * @return TRUE if all the Dynamic Lock Bits are set FALSE else
	 */
	public boolean areAllDynamicLockBitsSet() {
		
		// Check mDlaBuffer parameter value
        if ( (mDlaBuffer == null) || (mDlaBuffer.length != mDynamicLockConfig.getDlaNbrBytes()))
       	{
       		// The buffer must hold exactly the byte count the configuration expects, e.g. 2 bytes
       		// for 12 lock bits.
       		throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
       	}

        // Check DLA Bytes content and look for a cleared bit
        for (int dynamicLockBitIndex=0; dynamicLockBitIndex < mDynamicLockConfig.getDlaNbrLockBits(); dynamicLockBitIndex++) 
        {
        	// Bit i is in byte i / 8 at position i % 8, LSB first. Example: bit 10 is mask 0x04 in
        	// byte 1. Spare bits in the last byte are never examined.
        	int dynamicLockBitValue = mDlaBuffer[dynamicLockBitIndex/8] & 0xFF;
        	int dynaminLockUserBitMask = 0x01 << (dynamicLockBitIndex % 8);
        
        	// If Dynamic Lock Bit is not set => no chance ALL the bit are set
        	if ((dynamicLockBitValue & dynaminLockUserBitMask) != dynaminLockUserBitMask)
        	{
        		return false;
        	}
        }
        
        // No cleared Dynamic Lock Bit found => ALL the Dynamic Lock Bits are set
        return true;
	}
	
	/**
	 * Get the Dynamic Lock Bytes of this Dynamic Lock object
	 * @return The Dynamic Lock Bytes
	 */
	public byte[] getDlaBuffer() {
		return mDlaBuffer;
	}

	/** Get an array of the Dynamic Lock Bits representation
	 *  of the Dynamic Lock Bytes mDlaBuffer    
	 * 
	 * @return Array of the Dynamic Lock User Values for each Dynamic Lock Bit 
	 * The size of the returned array equals the number of Dynamic Lock Bits 
	 * and the value is 0 for a lock bit cleared 
	 * and 1 for a lock bit set 
	 */
	public byte[] getDynamicLockBitArray() {
		
		// Check mDlaBuffer parameter value
        if ( (mDlaBuffer == null) || (mDlaBuffer.length != mDynamicLockConfig.getDlaNbrBytes()))
       	{
       		throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
       	}

        // Allocate the corresponding Dynamic Lock Bytes content
        byte[] dynamicLockBitArray = new byte[mDynamicLockConfig.getDlaNbrLockBits()];
        
        for (int dynamicLockBitIndex=0; dynamicLockBitIndex < mDynamicLockConfig.getDlaNbrLockBits(); dynamicLockBitIndex++) 
        {
        	// Get the Dynamic Lock Bit value
        	int dynamicLockBitValue = mDlaBuffer[dynamicLockBitIndex/8] & 0xFF;
        	int dynaminLockUserBitMask = 0x01 << (dynamicLockBitIndex % 8);
        
        	// Shifts the bit back down, so each entry is exactly 0 or 1.
        	dynamicLockBitArray[dynamicLockBitIndex] = (byte)((dynamicLockBitValue & dynaminLockUserBitMask) >> (dynamicLockBitIndex%8));

        }
        return dynamicLockBitArray;
	}

	
	/** 
	Get the Dynamic Lock Bit corresponding to a given memory address 
	
	@param memoryAddress : The memory address for which you want the Dynamic Lock Bit 
	                       (Note: must be at least FIRST_MEM_ADD_MANAGED_BY_DYNAMIC_LOCK, otherwise it has no Dynamic Lock Bit) 
	                       
	@return the Dynamic Lock Bit for the provided memory address
	@throws STException
	 *      
	 */
	public byte getDynamicLockBitForMemoryAddress(int memoryAddress) 
	{
		// Check memory address
		if (memoryAddress < FIRST_MEM_ADD_MANAGED_BY_DYNAMIC_LOCK) 
		{
  			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}

		// Get the Dynamic Lock Bits array
		byte[] dlArray = getDynamicLockBitArray();
	   
		// Get the Dynamic Lock Bit corresponding to the provided user memory address
		return dlArray[getLockBitNumberForMemoryAddress(memoryAddress)];
	}
	
	/**
	 * Get the address of the last byte locked by a given Lock Bit
	 * 
	 * @param lockBitNumber
	 * 		The Lock Bit number/index (starting from 0)
	 * @return
	 * 		Address of the last byte locked by this Lock Bit
	 */
	public int getEndAddressRangeForLockBit(int lockBitNumber) {
		
		int startAddress = getStartAddressRangeForLockBit(lockBitNumber);
	
		// Example: with 8 bytes per bit, bit 0 covers 64..71 and bit 2 covers 80..87.
		int endAddress = startAddress + mDynamicLockConfig.getDlaNbrBytesLockedPerBit() - 1;
		
		return endAddress;
	}
	
 	/** Get the Dynamic Lock Array Bit location (i.e. its number/index) for a given user memory address
	 * @param memoryAddress : user memory address in byte. Shall be above (or equal) FIRST_MEM_ADD_MANAGED_BY_DYNAMIC_LOCK to be managed by a
	 * Dynamic Lock Bit (else throws BAD_PARAMETER)
	 * @return The Dynamic Lock Array Bit location (i.e. its number/index) corresponding to the user memory address provided 
	 * @throws STException
	 *              
	 */
	public int getLockBitNumberForMemoryAddress(int memoryAddress) {
		
		// Check memory address
		if (memoryAddress < FIRST_MEM_ADD_MANAGED_BY_DYNAMIC_LOCK) 
		{
  			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}
		
		// Linear search over the configured bits. Example: 12 bits of 8 bytes cover 64..159, so
		// address 160 falls through and throws BAD_PARAMETER.
		for (int dynamicLockBitIndex = 0; dynamicLockBitIndex < mDynamicLockConfig.getDlaNbrLockBits(); dynamicLockBitIndex++) 
		{
			if ((memoryAddress >= getStartAddressRangeForLockBit(dynamicLockBitIndex)) &&
				(memoryAddress <= getEndAddressRangeForLockBit(dynamicLockBitIndex))
				)
			{
				return dynamicLockBitIndex;
			}
		}
		
		throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
	}
	
	/**
	 * Get the address of the first byte locked by a given Lock Bit
	 * 
	 * @param lockBitNumber
	 * 		The Lock Bit number/index (starting from 0)
	 * @return
	 * 		Address of the first byte locked by this Lock Bit
	 */
	public int getStartAddressRangeForLockBit(int lockBitNumber) {
		
		// No range check on lockBitNumber. Example: bit 3 with 8 bytes per bit starts at 64 + 24 =
		// 88.
		int startAddress = FIRST_MEM_ADD_MANAGED_BY_DYNAMIC_LOCK + lockBitNumber*mDynamicLockConfig.getDlaNbrBytesLockedPerBit();
		
		return startAddress;
	}

	/** 
	Check if a given memory address is locked or not

	@param memoryAddress : The memory address for which you want to check the Dynamic Lock Bit value 
	                       (Note: must be at least FIRST_MEM_ADD_MANAGED_BY_DYNAMIC_LOCK, otherwise it has no Dynamic Lock Bit) 
	                       
	@return true if the Dynamic Lock Bit is set (i.e. the address is locked)
	        false if the Dynamic Lock Bit is cleared (i.e. the address is NOT locked)
	@throws STException
	 *      
	 */
	public boolean isMemoryAddressLocked(int memoryAddress) 
	{
		// Also throws if the buffer size does not match the configuration, through
		// getDynamicLockBitArray.
		return (getDynamicLockBitForMemoryAddress(memoryAddress) == 1);
	}

	/**
	 * 
	 * Set all the Dynamic Lock Bits of the Dynamic Lock Array
	 * @return Complete Dynamic Lock Array buffer 
	 * @throws STException
	 */
	public byte[] setAllDynamicLockBits() {
		
		// Check if mDlaBuffer value was correctly initialized
		if ((mDlaBuffer == null) || (mDlaBuffer.length != mDynamicLockConfig.getDlaNbrBytes())) 
  		{
  			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
  		}
		
        // Set all user Dynamic Lock Bits
        for (int dynamicLockBitIndex=0; dynamicLockBitIndex < mDynamicLockConfig.getDlaNbrLockBits(); dynamicLockBitIndex++) 
        {
        	// Dynamic Lock Bit corresponding to this table index
            int DlBitMask = 0x01 << (dynamicLockBitIndex % 8);

			// Set the bit in mDlaBuffer
			mDlaBuffer[dynamicLockBitIndex/8] |= DlBitMask; 
        }
        
		// This is the same array held by this object, not a copy.
		return mDlaBuffer;
	}

	/**
	 * Set the Dynamic Lock Bytes, also called Dynamic Lock Array buffer
	 * @param dlaBuffer : Dynamic Lock Array buffer value
	 */
	public void setDlaBuffer(byte[] dlaBuffer) {
		mDlaBuffer = dlaBuffer;
	}
	
	/** Set the Dynamic Lock Bit corresponding to a given memory address
	@param memoryAddress : The memory address for which you want to set the corresponding Dynamic Lock Bit
	               (Note: must be at least FIRST_MEM_ADD_MANAGED_BY_DYNAMIC_LOCK, otherwise it has no Dynamic Lock Bit) 
     @return Dynamic Lock Array content including the set Dynamic Lock Bit
     @throws STException
	 */
	public byte[] setDynamicLockBit(int memoryAddress) {
		
		// Check memory address
		if (memoryAddress < FIRST_MEM_ADD_MANAGED_BY_DYNAMIC_LOCK) 
		{
  			// The same lower bound is checked again inside getLockBitNumberForMemoryAddress.
  			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}
	   
		// Get the Dynamic Lock Bit number
		int dynamicLockBitNumber  = getLockBitNumberForMemoryAddress   (memoryAddress);
		
		// Dynamic Lock Bit mask
		byte dynamicLockBitMask = (byte) (1 << dynamicLockBitNumber % 8);
		
		// The mask is 1 << (n % 8), because % binds tighter than <<. Example: bit 10 ORs 0x04 into
		// byte 1. The buffer size is not checked here, and a null buffer raises
		// NullPointerException.
		mDlaBuffer[dynamicLockBitNumber/8] |= dynamicLockBitMask;
		
		return mDlaBuffer;
	}

	/**
	 * Throw a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
