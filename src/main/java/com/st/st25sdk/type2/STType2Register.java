package com.st.st25sdk.type2;

import com.st.st25sdk.Helper;
import com.st.st25sdk.STException;
import com.st.st25sdk.STException.STExceptionCode;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Type2Command;

/**
 * Explain how to read and write the value of a register for NFC type 2 Tags.
 *
 */
public class STType2Register extends STRegister {
	
	protected Type2Command mType2Command;
	/**
	 * Also passed to the superclass as this register's address.
	 */
	protected int          mBlockNumber    ;
	
	/**
	 * Create a Type 2 Tag Register object.
	 * @param command Type 2 Command, as documented for this Register.
	 * @param blockNumber Block Number of this command.
	 * @param name Name of this Register.
	 * @param description Description of this Register.
	 * @param rightsAccess Read or Read/Write access rights.
	 * @param dataSize Size of this Register  
	 */
	public STType2Register(Type2Command command, int blockNumber, String name, String description, RegisterAccessRights rightsAccess, RegisterDataSize dataSize) {
		super(blockNumber, name, description, rightsAccess, dataSize);

		mType2Command     = command;
		mBlockNumber      = blockNumber;
	}
	
	
	/**
	 * Read the register value.
	 * @return Integer value of this Register.
	 */
	@Override
	public int readTagRegisterValue()
	{
		/* Read Command do not support reading of less than 1 block
		   and the Registers are stored in block size alignment */
		byte[] registerContent = mType2Command.readBlocks(mBlockNumber, 1);
		
		/* Build the register value from the block bytes (LSB first) */
		switch(mRegisterDataSize)
		{
			case REGISTER_DATA_ON_32_BITS:
				// A reply that is not exactly 4 bytes throws CMD_FAILED, carrying the bytes
				// received.
				if (registerContent.length != 4) { throw sneakyThrow(new STException(STExceptionCode.CMD_FAILED, registerContent));	}
				// Byte 0 is least significant: bytes 78 56 34 12 give 0x12345678. When byte 3 is
				// 0x80 or more, the result is a negative int.
				mRegisterValue = (Helper.convertByteToUnsignedInt(registerContent[3]) << 24) + 
						         (Helper.convertByteToUnsignedInt(registerContent[2]) << 16) + 
				                 (Helper.convertByteToUnsignedInt(registerContent[1]) << 8)  +
				                 Helper.convertByteToUnsignedInt(registerContent[0]);
				break;
				
			default:
				// Only 32-bit registers are supported; any other size throws NOT_SUPPORTED.
				throw sneakyThrow(new STException(STExceptionCode.NOT_SUPPORTED));
		}
		// The cached value is marked valid only after a successful decode.
		mCacheInvalidated = false;
		return mRegisterValue;
	}

	/**
	 * Write the value of this Register.
	 * @param newValue New value of this register.
	 */
	@Override
	public void writeRegisterValue(int newValue) {
		byte[] dataToWrite; 
		
		switch(mRegisterDataSize)
		{
			case REGISTER_DATA_ON_32_BITS:
				/* Reverse the byte order to write the LSB first */
				dataToWrite = Helper.reverseByteArray( Helper.convertIntTo4BytesHexaFormat(newValue) );
				break;
				
			default:
				throw sneakyThrow(new STException(STExceptionCode.NOT_SUPPORTED));
		}

		// The last flag is true only for REGISTER_READ_WRITE_OTP. Writing leaves mRegisterValue
		// and the cache state unchanged.
		mType2Command.writeBlocks(mBlockNumber, dataToWrite, mRegisterAccessRights == RegisterAccessRights.REGISTER_READ_WRITE_OTP);
	}

	/**
	 * Throw a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
