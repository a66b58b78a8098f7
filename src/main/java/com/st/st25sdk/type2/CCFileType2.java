package com.st.st25sdk.type2;

import com.st.st25sdk.CacheInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.STException.STExceptionCode;
import com.st.st25sdk.command.Type2Command;

import java.nio.ByteBuffer;

/**
 * <p>
 * The CC File is used to provide Type of tag, Version, Read and Write conditions
 * and data area Size
 * </p>
 * This class implements the Type 2 Tag CC File.
 * 
 */
public class CCFileType2 extends CCFile implements CacheInterface {

	protected Type2Command mType2Command;

	/**
	 * Constructor of a Type 2 CC File.
	 * @param Command Type2Command object
	 */
	public CCFileType2(Type2Command Command) {
		mType2Command = Command;
	}

	
  /**
   * Read and check the CC File
   * 
   * In case of success, it parses CC file and initiates CC file attributes
   * 
   * @return CC file
   */
	@Override
  public byte[] read() {
		// Reads the tag only when the cache is off or invalid. Otherwise it returns the bytes
		// rebuilt from fields, with no I/O.
		if((!mCacheActivated) || (mCacheInvalidated)) {
  		// Read the content of block 3
  		byte[] cmdReadBytes = mType2Command.readBlocks(3, 1);
  
  		// Check at least the magic number
  		if (cmdReadBytes[0] != CCFileType2.CCFILE_SHORT_IDENTIFIER) {
  			throw sneakyThrow(new STException(STExceptionCode.INVALID_CCFILE, cmdReadBytes));
  		}
  		
  		// Set before rebuildBuffer or parse can run, since both require a length of 4.
  		mCCLength = 4;
  		
  		//get CC header
  		ByteBuffer byteBuffer = ByteBuffer.allocate(mCCLength);
  		mBlockSize = 4;
  		// Keeps only the first 4 bytes, the CC in block 3. ByteBuffer.put throws if fewer bytes
  		// were returned.
  		byteBuffer.put(cmdReadBytes, 0, mCCLength);
  		parseCCFile(byteBuffer.array());
  		
  		//return CC header
  		return byteBuffer.array();
		} 
		else {
			// rebuildBuffer throws INVALID_CCFILE if no CC has been parsed yet, since mCCLength is
			// still 0.
			return rebuildBuffer();
		}
	}

	/**
	 * Write the CC File currently in memory
	 */
	@Override
	public void write() {
		mType2Command.writeBlocks(3, rebuildBuffer(), true);
	}

	/**
	 * Write and parse a CC File
	 * @param buffer CC File to write and parse
	 */
	@Override
	public void write(byte[] buffer) {
		// Check the compatibility of new parameters
		if (buffer.length != 4) {
			throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}
		if (buffer[0] != CCFileType2.CCFILE_SHORT_IDENTIFIER) {
		  throw sneakyThrow(new STException(STExceptionCode.BAD_PARAMETER));
		}

		// Merge with the current CC File values
		byte[] actualCCBuffer = rebuildBuffer();
		// The merge is a bitwise OR with the current values, so bits already set cannot be cleared
		// this way. The caller's array is modified in place.
		buffer[0] |= actualCCBuffer[0];
		buffer[1] |= actualCCBuffer[1];
		buffer[2] |= actualCCBuffer[2];
		buffer[3] |= actualCCBuffer[3];

		// Parse new buffer into the CC file
		parseCCFile(buffer);
		
		// Write to tag
		write();
	}

	/**
	 * Throw a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
