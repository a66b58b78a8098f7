package com.st.st25sdk.type2;

import com.st.st25sdk.CacheInterface;
import com.st.st25sdk.Helper;
import com.st.st25sdk.STException;
import com.st.st25sdk.STException.STExceptionCode;

/**
 * Capability Container File.
 *
 */
public abstract class CCFile implements CacheInterface {
	/**
	 * Capability Container File Short identifier
	 */
	public final static byte CCFILE_SHORT_IDENTIFIER = (byte) 0xE1;

	/**
	 * A value that shall be multiplied by the byte 2 of the Capability Container file 
	 * in order to provide the T2T Area Size of the Memory available.
	 */
	public final static int CCFILE_DATA_AREA_SIZE_MULTIPLIER = 8;

	// CC file contents
	protected int mCCLength;
	protected byte mMagicNumber;
	protected byte mMappingVersion;
	/**
	 * Holds the area size in bytes, already multiplied by 8, not the raw CC byte 2.
	 */
	protected int mT2tAreaSize; 
	
	protected byte mReadAccess;
	protected byte mWriteAccess;
	
	// calculated fields
	protected int mBlockSize;
	
	//cache
	protected boolean mCacheActivated = true;
	/**
	 * Starts invalidated, so the first getter reads the tag before returning anything.
	 */
	protected boolean mCacheInvalidated = true;
	
	/**
	 * Get the CC File Length
	 * 
	 * @return The CC File Length
	 */
	public int getCCLength() {
		// Each getter may read the tag through checkCache, so it can perform I/O and throw.
		checkCache();
		return mCCLength;
	}

	/**
	 * Get the NFC Mapping Version
	 * 
	 * @return The NFC Mapping Version
	 */
	public byte getCCMappingVersion() {
		checkCache();
		return mMappingVersion;
	}

	/**
	 * Get the Read access byte
	 * 
	 * @return The Read access byte
	 */
	public byte getCCReadAccess() {
		checkCache();
		return mReadAccess;
	}

	/**
	 * Get the Write access byte.
	 * 
	 * @return The Write access byte
	 */
	public byte getCCWriteAccess() {
		checkCache();
		return mWriteAccess;
	}

	/**
	 * Get the Magic Number
	 * 
	 * @return The Magic number
	 */
	public byte getMagicNumber() {
		checkCache();
		return mMagicNumber;
	}
	
	/**
	 * Get the T2Tarea size, that corresponds to the Byte 2 of the CC file multiplied by 8.
	 * @return The T2TArea size
	 */
	public int getT2TAreaSize() {
		checkCache();
		return mT2tAreaSize;
	}
	
	/**
	 * Set/Re-initialize all the CC File content
	 * to an empty value, meaning that no NDEF message is available.
	 * @param blockSize Size divided by 8 to give the T2T area size byte
	 */
	public void initEmptyCCFile(int blockSize) {
		mCCLength = 4;
		mMagicNumber = CCFileType2.CCFILE_SHORT_IDENTIFIER;
		mMappingVersion = 0x10;
		mT2tAreaSize = Helper.convertByteToUnsignedInt((byte) (blockSize / CCFileType2.CCFILE_DATA_AREA_SIZE_MULTIPLIER)) * CCFile.CCFILE_DATA_AREA_SIZE_MULTIPLIER;
		mReadAccess = (byte) 0x00;
		mWriteAccess = (byte) 0x00;
	}
	
	@Override
	public void invalidateCache() {
		mCacheInvalidated = true;
	}

	@Override
	public boolean isCacheActivated() {
		return mCacheActivated;
	}

	@Override
	public boolean isCacheValid() {
		return !mCacheInvalidated;
	}
	
	/**
	 * With the cache off, every getter reads and parses the tag again. With it on, the tag is read
	 * only while the cache is invalidated.
	 */
	private void checkCache() {
		if (!isCacheActivated()) {
			byte[] CCBuffer = read();
			parseCCFile(CCBuffer);
		} else {
			if (!isCacheValid()) {
				updateCache();
			}
		}
	}

	@Override 
	public void activateCache() {
		mCacheActivated = true;
		// Also invalidates, because fields left from while the cache was off may be stale; the
		// next access re-reads.
		mCacheInvalidated = true;
	}
	
	@Override
	public void deactivateCache() {
		mCacheActivated = false;
	}

	@Override
	public void updateCache() {
		if (isCacheActivated()) {
			// Must come before read(). CCFileType2.read() only reads the tag when the cache is off
			// or invalid, and otherwise rebuilds from the current fields.
			invalidateCache();
			byte[] CCBuffer = read();
			parseCCFile(CCBuffer);
			// Set only after read and parse succeed; if either throws, the cache stays
			// invalidated.
			mCacheInvalidated = false;
		}
	}

	@Override
	public void validateCache() {
		mCacheInvalidated = false;
	}
	
	/**
	 * Rebuild the CC File buffer from the current CC File fields.
	 * 
	 * @return The 4 bytes CC File buffer
	 */
	public byte[] rebuildBuffer() {
		// Only the 4 bytes CC File is supported
		if(mCCLength != 4) {
			throw sneakyThrow(new STException(STExceptionCode.INVALID_CCFILE));
		}
		byte[] readBuffer = new byte[mCCLength];
		readBuffer[0] = mMagicNumber;
		readBuffer[1] = mMappingVersion;
		// Example: an area of 144 bytes gives 144 / 8 = 18 (0x12).
		readBuffer[2] = (byte) (mT2tAreaSize / CCFileType2.CCFILE_DATA_AREA_SIZE_MULTIPLIER);
		// Read rights sit in the high nibble and write rights in the low nibble, as parseCCFile
		// stores them, so OR rebuilds the byte. Example: 0x00 | 0x0F = 0x0F.
		readBuffer[3] = (byte) (mReadAccess | mWriteAccess);
		return readBuffer;
	}
	
	/**
	 * Parse and initialize all the CC File content  
	 * 
	 * This method can be used if the CC File was read independently   
	 * 
	 * @param CCfileArray : The read buffer to parse
	 */
	public void parseCCFile(byte[] CCfileArray) {
		// Only the 4 bytes CC File is supported
		if (CCfileArray.length != 4) {
			throw sneakyThrow(new STException(STExceptionCode.INVALID_CCFILE));
		}
		mCCLength = CCfileArray.length;
		// Unsigned, so 0x12 gives 18 * 8 = 144 bytes and 0xFF gives 2040.
		mT2tAreaSize = Helper.convertByteToUnsignedInt(CCfileArray[2]) * CCFile.CCFILE_DATA_AREA_SIZE_MULTIPLIER;
		mMagicNumber = CCfileArray[0];
		mMappingVersion = CCfileArray[1];
		// The nibble is kept in place, not shifted: 0xF3 gives read 0xF0 and write 0x03.
		mReadAccess = (byte) (CCfileArray[3] & 0x00F0);
		mWriteAccess = (byte) (CCfileArray[3] & 0x000F);
	}

	/**
	 * Read command of the CC file. 
	 * The content is parse and initialized.
	 * @return CC file read
	 */
	public abstract byte[] read();

	/**
	 * Write the CC File
	 */
	public abstract void write();

	/**
	 * Write and parse the CC File
	 * @param buffer Buffer to write and parse
	 */
	public abstract void write(byte[] buffer);

	/**
	 * Throw a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Returning RuntimeException lets callers write "throw sneakyThrow(...)" so the compiler
		// sees the path end. The throw itself happens here.
		throw (T) thrown;
	}
}
