package com.st.st25sdk;

import java.io.ByteArrayInputStream;

/**
 * This class defines control TLVs (NFC Forum Type 5 Tag Specifications)
 */
public class ControlTlv {

    public static final byte NULL_TLV = 0x00;
    public static final byte LOCK_CONTROL_TLV = 0x01;
    public static final byte MEMORY_CONTROL_TLV = 0x02;
    public static final byte NDEF_MESSAGE_TLV = 0x03;
    public static final byte PROPRIETARY_TLV = (byte) 0xFD;
    public static final byte TERMINATOR_TLV = (byte) 0xFE;

    // TLV parameter data
    private byte mType;
    private int mLength;
    private byte[] mValue;
    private int mTlvSize;

    /**
     * Add a lock control TLV to a byte buffer (NFC Forum Type 5 Tag Specifications)
     *
     * @param buffer     Input buffer
     * @param lockedArea Area locked with this TLV (byte buffer)
     * @return Updated buffer
     */
    public static byte[] addLockControlTlv( byte[] buffer, byte[] lockedArea ) throws STException {
        return Helper.concatenateByteArrays( buffer, buildLockControlTlv( lockedArea ) );
    }

    /**
     * Generate a lock control TLV (NFC Forum Type 5 Tag Specifications).
     *
     * @param area locked memory area (byte buffer). Must be 3 bytes long.
     * @return lock control TLV
     */
    public static byte[] buildLockControlTlv( byte[] area ) throws STException {
        if( area == null || area.length != 3 ) {
            throw new STException( STException.STExceptionCode.BAD_PARAMETER );
        }
        return buildTlvBuffer( LOCK_CONTROL_TLV, area.length, area );
    }

    /**
     * Add a memory control TLV to a buffer (NFC Forum Type 5 Tag Specifications)
     *
     * @param buffer     Input buffer
     * @param reservedArea Area reserved with this TLV (byte buffer)
     * @return Updated buffer
     */
    public static byte[] addMemoryControlTlv( byte[] buffer, byte[] reservedArea ) throws STException {
        return Helper.concatenateByteArrays( buffer, buildMemoryControlTlv( reservedArea ) );
    }

    /**
     * Generate a memory control TLV (NFC Forum Type 5 Tag Specifications).
     *
     * @param value Reserved memory area (byte buffer). Must be 3 bytes long.
     * @return Memory control TLV
     */
    public static byte[] buildMemoryControlTlv( byte[] value ) throws STException {
        if( value == null || value.length != 3 ) {
            throw new STException( STException.STExceptionCode.BAD_PARAMETER );
        }
        return buildTlvBuffer( MEMORY_CONTROL_TLV, value.length, value );
    }

    /**
     * Add a NDEF message TLV to a buffer (NFC Forum Type 5 Tag Specifications)
     *
     * @param buffer     Input buffer
     * @param ndefValue NDEF message to be included in the TLV (byte buffer)
     * @return Updated buffer
     */
    public static byte[] addNdefTlv( byte[] buffer, byte[] ndefValue ) {
        return Helper.concatenateByteArrays( buffer, buildNdefTlv( ndefValue ) );
    }

    /**
     * Generate NDEF message TLV (NFC Forum Type 5 Tag Specifications)
     *
     * @param ndefValue NDEF message to be included in the TLV (null with no length if TLV is empty)
     * @return Created NDEF TLV
     */
    public static byte[] buildNdefTlv( byte[] ndefValue ) {
        if( ndefValue == null ) {
            return buildTlvBuffer( NDEF_MESSAGE_TLV, 0, null );
        } else {
            return buildTlvBuffer( NDEF_MESSAGE_TLV, ndefValue.length, ndefValue );
        }
    }

    /**
     * Add a NULL control TLV to a buffer (NFC Forum Type 5 Tag Specifications)
     *
     * @param buffer Input byte buffer
     * @return Updated byte buffer.
     */
    public static byte[] addNullTlv( byte[] buffer ) {
        return Helper.concatenateByteArrays( buffer, buildNullTlv() );
    }

    /**
     * Generate a NULL TLV (NFC Forum Type 5 Tag Specifications)
     *
     * @return NULL TLV
     */
    public static byte[] buildNullTlv() {
        return buildTlvBuffer( NULL_TLV, 0, null );
    }

    /**
     * Add a proprietary control TLV to a buffer
     *
     * @param buffer     Input buffer
     * @param proprValue Proprietary control value.
     * @return Updated byte buffer
     */
    public static byte[] addProprietaryTlv( byte[] buffer, byte[] proprValue ) {
        return Helper.concatenateByteArrays( buffer, buildProprietaryTlv( proprValue ) );
    }

    /**
     * Build a proprietary control TLV
     *
     * @param proprValue Proprietary control value.
     * @return TLV as byte buffer
     */
    public static byte[] buildProprietaryTlv( byte[] proprValue ) {
        if( proprValue == null ) {
            return buildTlvBuffer( PROPRIETARY_TLV, 0, null );
        } else {
            return buildTlvBuffer( PROPRIETARY_TLV, proprValue.length, proprValue );
        }
    }

    /**
     * Add a terminator TLV to a buffer
     *
     * @param buffer Input buffer
     * @return Updated byte buffer
     */
    public static byte[] addTerminatorTlv( byte[] buffer ) {
        return Helper.concatenateByteArrays( buffer, buildTerminatorTlv() );
    }

    /**
     * Build a terminator TLV
     *
     * @return TLV as byte buffer
     */
    public static byte[] buildTerminatorTlv() {
        return buildTlvBuffer( TERMINATOR_TLV, 0, null );
    }

    /**
     * Build a control TLV byte buffer from a type, a length and a value.
     *
     * @param type  TLV type
     * @param lg    TLV length
     * @param value TLV value
     * @return TLV byte buffer
     */
    private static byte[] buildTlvBuffer( byte type, int lg, byte[] value ) {
        if( type == NULL_TLV || type ==  TERMINATOR_TLV) {
            //No length or value
                    return new byte[] {type};
        }

        byte[] tlvBuf;
        int offset;

        if( lg == 0 ) {
            // Empty TLV: type + zero length
            tlvBuf = new byte[2];
            tlvBuf[0] = (byte) type;
            tlvBuf[1] = (byte) 0x00;
            return tlvBuf;
        }

        // Create a buffer type + length + value
        if( lg <= 0xFE ) {
            tlvBuf = new byte[2 + value.length];
            tlvBuf[0] = (byte) type;
            tlvBuf[1] = (byte) lg;
            offset = 2;
        } else {
            // Long format: 0xFF marker followed by a 2-byte length
            tlvBuf = new byte[4 + value.length];
            tlvBuf[0] = (byte) type;
            tlvBuf[1] = (byte) 0xFF;
            tlvBuf[2] = (byte) (lg >> 8);
            tlvBuf[3] = (byte) (lg & 0xFF);
            offset = 4;
        }

        System.arraycopy( value, 0, tlvBuf, offset, lg );
        return tlvBuf;
    }

    /**
     * Add a lock control TLV to a buffer
     *
     * @param bufferTlv        Input buffer
     * @param startAddrInBytes Start address of the area
     * @param areaSizeInBytes  Size of the area
     * @param pageSizeInBytes  Number of bytes per block
     * @return Updated byte buffer
     */
    public static byte[] addLockControlTlv( byte[] bufferTlv, int startAddrInBytes, int areaSizeInBytes, int pageSizeInBytes ) throws STException
    {
        if( startAddrInBytes % 4 != 0 )
        {
            throw new STException( STException.STExceptionCode.BAD_PARAMETER );
        }

        if( !Helper.isPowerOfTwo( pageSizeInBytes ) )
        {
            throw new STException( STException.STExceptionCode.BAD_PARAMETER );
        }

        // Search the smallest page size giving a page number and an offset below 16
        for( int i = 2; i < 16; i++ )
        {
            int areaControlSizeLog = (int) ( Math.log( pageSizeInBytes ) / Math.log( 2d ) );

            if( areaControlSizeLog < 2 || areaControlSizeLog > 10 )
            {
                throw new STException( STException.STExceptionCode.BAD_PARAMETER );
            }

            int pageSize = (int) Math.pow( 2, i );

            int b = startAddrInBytes / pageSize;
            int p = startAddrInBytes % pageSize;
            if( b < 16 && p < 16 )
            {
                return Helper.concatenateByteArrays( bufferTlv, new byte[] {} );
            }
        }

        throw new STException( STException.STExceptionCode.CMD_FAILED );
    }

    /**
     * Add a memory control TLV to a buffer
     *
     * @param buffer           Input buffer
     * @param startAddrInBytes Start address of the area
     * @param areaSizeInBytes  Size of the area
     * @return Updated byte buffer
     */
    public static byte[] addMemoryControlTlv( byte[] buffer, int startAddrInBytes, int areaSizeInBytes ) throws STException {

        // Search the smallest page size giving a page number and an offset below 16
        for( int i = 2; i < 16; i++ ) {
            int pageSize = (int) Math.pow( 2, i );

            int b = startAddrInBytes / pageSize;
            int p = startAddrInBytes % pageSize;
            if( b < 16 && p < 16 ) {
                return Helper.concatenateByteArrays( buffer, new byte[] {} );
            }
        }

        throw new STException( STException.STExceptionCode.CMD_FAILED );
    }

    /**
     * Get the control TLV length
     */
    public int getLength() {
        return mLength;
    }

    /**
     * Get the full control TLV size
     */
    public int getTlvSize() {
        return mTlvSize;
    }

    /**
     * Get the control TLV type
     */
    public byte getType() {
        return mType;
    }

    /**
     * Get the control TLV value.
     */
    public byte[] getValue() {
        return mValue;
    }

    /**
     * ControlTlv constructor from a byte array
     *
     * @param buf Byte buffer to be parsed
     */
    public ControlTlv( byte[] buf ) {
        this( buf, 0 );
    }

    /**
     * ControlTlv constructor from a byte array, starting at an offset
     *
     * @param buf    Byte buffer to be parsed
     * @param offset Offset in the byte buffer to be looked at.
     */
    public ControlTlv( byte[] buf, int offset ) {
        parse( buf, offset );
    }

    /**
     * Parse a byte buffer to get the control TLV
     *
     * @param buf Byte buffer to be parsed
     */
    public void parse( byte[] buf ) {
        parse( buf, 0 );
    }

    /**
     * Parse a byte buffer to get the control TLV, starting at specific offset
     *
     * @param buf    Byte buffer to be parsed
     * @param offset Offset in the byte buffer to be looked at.
     */
    public void parse( byte[] buf, int offset ) {
        mTlvSize = 0;
        if( buf == null || buf.length <= 0 || offset > buf.length ) {
            return;
        }

        ByteArrayInputStream is = new ByteArrayInputStream( buf, offset, buf.length - offset );

        // Type
        mType = (byte) is.read();

        if(mType == NULL_TLV || mType == TERMINATOR_TLV)
        {
           mLength = 0;
           mValue = null;
           mTlvSize = 1;
           return;
        }

        if( mType == LOCK_CONTROL_TLV || mType == MEMORY_CONTROL_TLV ) {
            // Check length field
            if( is.available() <= 3 || is.read() != 3 ) {
                return;
            }

            // Value field
            mLength = 3;
            mValue = new byte[3];
            is.read( mValue, 0, 3 );
            mTlvSize = 2 + 3;
            return;
        }

        int length = 0;
        if( mType == PROPRIETARY_TLV || mType == NDEF_MESSAGE_TLV ) {
            // Check length field
            if( is.available() <= 1 ) {
                return;
            }

            // Read a byte
            length = is.read();

            if( length == 0 ) {
                // No value
                mLength = length;
                mValue = null;
                mTlvSize = 2;
                return;
            }

            // Long format needs 2 more bytes of length
            if( (byte) length == (byte) 0xFF && is.available() >= 2 ) {
                // Get length
                byte h1 = (byte) is.read();
                byte l1 = (byte) is.read();
                length = ((h1 & 0xFF) << 8) + (l1 & 0xFF);

                mLength = length;
                mValue = new byte[mLength];

                // Read value
                is.read( mValue, 0, mValue.length );
                mTlvSize = 4 + mLength;
                return;

            } else if( is.available() >= 1 ) {
                // Get length
                mLength = length;

                // Read all
                mValue = new byte[mLength];
                is.read( mValue, 0, mValue.length );
                mTlvSize = 2 + mLength;
            }
        }
    }

    /**
     * Builds the control TLV byte buffer
     *
     * @return Control TLV byte buffer
     */
    public byte[] rebuildBufferFromTlv() {

        byte[] buffer = buildTlvBuffer( mType, mLength, mValue );

        if( mValue != null ) {
            mTlvSize = (mLength <= 0xFE ? 2 : 4) + mValue.length;
        } else {
            mTlvSize = (mType == NULL_TLV || mType == TERMINATOR_TLV) ? 1 : 2;
        }

        return buffer;
    }
}
