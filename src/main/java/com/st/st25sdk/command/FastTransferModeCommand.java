/*
 * Sends mailbox read, write and length commands for one tag through an Iso15693CustomCommand, in
 * plain and fast variants. The UID and mailbox size are fixed at construction. Overloads without a
 * flag take the current flag from the custom command and delegate to the flag-taking versions.
 * Those versions check offset and byte count against the mailbox size, then encode the count as
 * count minus one in a single byte before forwarding.
 */
package com.st.st25sdk.command;

import com.st.st25sdk.FastTransferModeInterface;
import com.st.st25sdk.Helper;
import com.st.st25sdk.STException;
import com.st.st25sdk.STException.STExceptionCode;

import java.util.Arrays;

/**
 * Fast Transfer Mode commands
 *
 */
public class FastTransferModeCommand implements FastTransferModeInterface {
	/**
	 * Copied at construction, so later changes to the caller's array do not change the UID sent
	 * with each command.
	 */
	protected final byte[] mUid;                                        //!< UID
	/**
	 * Bounds every check: offsets must stay below mMailboxSize - 1, and read or write counts may
	 * not exceed mMailboxSize.
	 */
	protected final int mMailboxSize;                   //!< Mailbox size
	protected final Iso15693CustomCommand mIso15693CustomCommand;   //!< Command used to read/write the mailbox

	/*------------------------------------------------------------------------
					Constructor
	------------------------------------------------------------------------*/
	/**
	 * Creates a new FastTransferModeCommand instance for this chip.
	 * @param Iso15693CustomCommand Object on which mailbox command are forwarded
         * @param uid Tag UID
         * @param mb_size Mailbox size
	 */
	public FastTransferModeCommand( Iso15693CustomCommand Iso15693CustomCommand, byte[] uid, int mb_size ) {
		mIso15693CustomCommand = Iso15693CustomCommand;
		mUid=Arrays.copyOf(uid, uid.length);
		mMailboxSize = mb_size;
	}

	/*------------------------------------------------------------------------
					Private methods
	------------------------------------------------------------------------*/
	/**
	 * Compute the MsgLength parameter according to the expected message length
         * @param ByteToReadCount Message length
         * @return byte containing the Msglength parameter
	 */
	private byte computeMsgLengthParam( int ByteToReadCount ) {

		// The chip field holds count minus one, so 1 encodes as 0 and 256 becomes 255, which casts
		// to byte 0xFF. Zero or negative counts fall back to 0, so a count of 0 encodes the same
		// as a count of 1.
		if(ByteToReadCount > 0) {
			return (byte)(ByteToReadCount -1);
		} else {
			return (byte)0;
		}
	}

	/*------------------------------------------------------------------------
					Implementation of FastTransferModeInterface
	------------------------------------------------------------------------*/
	/** {@inheritDoc} */
	public byte[] fastReadMailboxMessage(final int offset, final int nbOfByteToRead) throws STException {
		// The flag is read from the custom command on each call, so a flag changed there applies
		// to the next read.
		return fastReadMailboxMessage( offset, nbOfByteToRead, mIso15693CustomCommand.getFlag() );
	}

	/** {@inheritDoc} */
	public int fastReadMailboxMessageLength() throws STException {

		byte[] result = mIso15693CustomCommand.fastReadMsgLength();
		if(result.length >= 2) {
			// The second byte of the reply holds the length minus one and is read unsigned, so
			// 0x00 gives 1 and 0xFF gives 256. A reply shorter than two bytes is reported as
			// CMD_FAILED together with the raw reply.
			return (int)(Helper.convertByteToUnsignedInt(result[1])) + 1 ;
		} else {
			throw new STException( STExceptionCode.CMD_FAILED, result);
		}
	}

	/** {@inheritDoc} */
	public byte fastWriteMailboxMessage(final byte[] message ) throws STException {
		// Null is rejected here because message.length is needed to pick the byte count for the
		// overload.
		if(message != null)
			return fastWriteMailboxMessage(message.length, message);
		else
			throw new STException( STExceptionCode.BAD_PARAMETER);
	}
	/** {@inheritDoc} */
	public byte[] readMailboxMessage(final int offset, final int nbOfByteToRead) throws STException {
		return readMailboxMessage( offset, nbOfByteToRead, mIso15693CustomCommand.getFlag() );
	}

	/** {@inheritDoc} */
	public int readMailboxMessageLength() throws STException {

		byte[] result = mIso15693CustomCommand.readMsgLength();
		if(result.length >= 2) {
			return (int)(Helper.convertByteToUnsignedInt(result[1])) + 1 ;
		} else {
			throw new STException( STExceptionCode.CMD_FAILED, result);
		}
	}

	/** {@inheritDoc} */
	public byte writeMailboxMessage(final byte[] message ) throws STException {
		if(message != null)
			return writeMailboxMessage(message.length, message);
		else
			throw new STException( STExceptionCode.BAD_PARAMETER);
	}


	/*------------------------------------------------------------------------
					Overloaded Interface methods
	------------------------------------------------------------------------*/
	/** {@inheritDoc} */
	public byte fastWriteMailboxMessage( final int messageLength, final byte[] message) throws STException {
		return fastWriteMailboxMessage( messageLength, message, mIso15693CustomCommand.getFlag() );
	}

	/** {@inheritDoc} */
	public byte writeMailboxMessage( final int messageLength, final byte[] message) throws STException {
		return writeMailboxMessage( messageLength, message, mIso15693CustomCommand.getFlag() );
	}

	/*------------------------------------------------------------------------
					Overloaded commands
	------------------------------------------------------------------------*/
	/** {@inheritDoc} */
	public byte[] fastReadMailboxMessage(final int offset, final int nbOfByteToRead, final byte flag) throws STException {
		/* Check input data */
		if ((offset < 0) || (offset >= (mMailboxSize-1))) {
			// With a 256-byte mailbox, offsets 0 to 254 pass. Each of these fits the byte cast
			// below as an unsigned value.
			throw new STException(STExceptionCode.BAD_PARAMETER);
		}

		/* Check nbOfByteToRead value */
		if( (nbOfByteToRead < 0) ||
			(nbOfByteToRead > (mMailboxSize)) ) {
			// As in readMailboxMessage, a count equal to mMailboxSize is accepted here. A count
			// of 0 passes and encodes like 1.
			throw new STException( STExceptionCode.BAD_PARAMETER);
		}

		// A one-byte read at offset 0 is sent as a two-byte request when the mailbox reports a
		// length. The length check runs only after the first two conditions hold, and it uses the
		// non-fast length command. Otherwise the count is encoded directly.
		if( 	( nbOfByteToRead == 1)	&&
			( offset == 0 )		&&
			( readMailboxMessageLength( ) > 0 ) ) {
			byte res[] = mIso15693CustomCommand.fastReadMsg( (byte)offset, computeMsgLengthParam(2), flag, mUid);
			// Keeps the first two bytes of the reply. Arrays.copyOf pads with zeros if the reply
			// is shorter.
			res = Arrays.copyOf(res, 2);
			return res;
		} else {
			return mIso15693CustomCommand.fastReadMsg( (byte)offset, computeMsgLengthParam(nbOfByteToRead), flag, mUid);
		}
	}

	/** {@inheritDoc} */
	public byte[] readMailboxMessage(final int offset, final int nbOfByteToRead, final byte flag) throws STException {

		/* Check input data */
		if ((offset < 0) || (offset >= (mMailboxSize-1))) {
			throw new STException(STExceptionCode.BAD_PARAMETER);
		}

		/* Check nbOfByteToRead value */
		if( (nbOfByteToRead < 0) ||
			(nbOfByteToRead > (mMailboxSize)) ) {
			throw new STException( STExceptionCode.BAD_PARAMETER);
		}

		// Short-circuit evaluation means readMailboxMessageLength issues its extra RF exchange
		// only for a one-byte read at offset 0.
		if( 	( nbOfByteToRead == 1)	&&
			( offset == 0 )		&&
			( readMailboxMessageLength( ) > 0 ) ) {
			byte res[] = mIso15693CustomCommand.readMsg( (byte)offset, computeMsgLengthParam(2), flag, mUid);
			res = Arrays.copyOf(res, 2);
			return res;
		} else {
			return mIso15693CustomCommand.readMsg( (byte)offset, computeMsgLengthParam(nbOfByteToRead), flag, mUid);
		}
	}

	/** {@inheritDoc} */
	public byte fastWriteMailboxMessage( final int messageLength, final byte[] message, final byte flags ) throws STException {

		// Writes need 1 to mMailboxSize bytes. Unlike reads, a count of 0 is rejected rather than
		// encoded as 1.
		if( ( messageLength < 1)	||
			( messageLength > mMailboxSize ) ) {
			throw new STException( STExceptionCode.BAD_PARAMETER);
		}

		// The message may be longer than messageLength. Only its first messageLength bytes are
		// copied and sent.
		if( ( message == null)	||
			( message.length < messageLength ) ) {
			throw new STException( STExceptionCode.BAD_PARAMETER);
		}

		/* extract data to write */
		final byte[] msgData = Arrays.copyOf( message, messageLength);

		// The length field is count minus one; for example, 256 bytes is sent as (byte) 255, which
		// is 0xFF.
		return mIso15693CustomCommand.fastWriteMsg( (byte)( messageLength - 1 ) , msgData, flags, mUid);
	}

	/** {@inheritDoc} */
	public byte writeMailboxMessage( final int messageLength, final byte[] message, final byte flags ) throws STException {
		if( ( messageLength < 1)	||
			( messageLength > mMailboxSize ) ) {
			throw new STException( STExceptionCode.BAD_PARAMETER);
		}

		if( ( message == null)	||
			( message.length < messageLength ) ) {
			throw new STException( STExceptionCode.BAD_PARAMETER);
		}

		/* extract data to write */
		final byte[] msgData = Arrays.copyOf( message, messageLength);

		return mIso15693CustomCommand.writeMsg( (byte)( messageLength - 1 ) , msgData, flags, mUid);
	}

}
