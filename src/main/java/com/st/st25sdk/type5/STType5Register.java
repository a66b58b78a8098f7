/*
 * Reads and writes one tag register through ISO 15693 custom readConfig and writeConfig commands,
 * sized at 8, 16, 24 or 32 bits. When mExtendedRegisterAddressingMode is set, each command carries
 * the parameter address as well as the register address. A read first sets the expected response
 * length on the reader interface, then decodes the reply into mRegisterValue and marks the cache
 * valid. A write checks that the value fits the register size, turns it into bytes and sends them.
 * Failures are thrown as STException without being declared, through @SneakyThrows.
 */
package com.st.st25sdk.type5;

import com.st.st25sdk.Helper;
import com.st.st25sdk.STException;
import com.st.st25sdk.STException.STExceptionCode;
import com.st.st25sdk.STLog;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;

import lombok.SneakyThrows;

public class STType5Register extends STRegister {

	/**
	 * Command object used for every register transfer; it also provides the reader interface that
	 * is configured before each read.
	 */
	protected Iso15693CustomCommand mIso15693CustomCommand;
	
	/**
	 * Constructor that also takes a parameter address, which is sent only when extended addressing
	 * mode is on.
	 */
	public STType5Register( Iso15693CustomCommand iso15693CustomCommand, int registerAddress, int registerParameterAddress, String shortDescription, String description,
			RegisterAccessRights registerAccessRights, RegisterDataSize registerDataSize) {
		super(registerAddress, registerParameterAddress, shortDescription, description, registerAccessRights, registerDataSize);
		this.mIso15693CustomCommand = iso15693CustomCommand;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	@SneakyThrows
	public int readTagRegisterValue() {
		// If no case below matches, the expected length stays at one byte.
		int tagResponseLength = 1;
		switch( mRegisterDataSize )
		{
			case REGISTER_DATA_ON_8_BITS:
				tagResponseLength = 1;
				break;
			case REGISTER_DATA_ON_16_BITS:
				tagResponseLength = 2;
				break;
			case REGISTER_DATA_ON_24_BITS:
				tagResponseLength = 3;
				break;
			case REGISTER_DATA_ON_32_BITS:
				tagResponseLength = 4;
				break;
		}
		
		// Set before readConfig so the expected length matches this register's value size, for
		// example 3 bytes for a 24-bit register.
		mIso15693CustomCommand.getReaderInterface().setTagResponseLengthInBytes(tagResponseLength);
		byte[] rspData;
		// Both addresses are cast to byte, so only their low 8 bits go into the command.
		if( mExtendedRegisterAddressingMode ) {
			rspData = mIso15693CustomCommand.readConfig( (byte)mRegisterAddress , (byte)mRegisterParameterAddress );
		} else {
			rspData = mIso15693CustomCommand.readConfig( (byte)mRegisterAddress );
		}
		
		// The first byte of the response is the status byte; the value follows, LSB first
		switch( mRegisterDataSize ) {
			case REGISTER_DATA_ON_8_BITS:
				// The response must be exactly one status byte plus the value bytes; any other
				// length throws CMD_FAILED carrying the raw response.
				if( rspData.length != 2 ) {
					throw new STException(STExceptionCode.CMD_FAILED, rspData);
				}
				mRegisterValue = (int) Helper.convertByteToUnsignedInt(rspData[1]);
				break;
			case REGISTER_DATA_ON_16_BITS:
				if( rspData.length != 3 ) {
					throw new STException(STExceptionCode.CMD_FAILED, rspData);
				}
				// Example: a reply of status, 0x34, 0x12 gives (0x12 << 8) + 0x34 = 0x1234.
				mRegisterValue = (Helper.convertByteToUnsignedInt(rspData[2]) << 8);
				mRegisterValue += Helper.convertByteToUnsignedInt(rspData[1]);
				break;
			case REGISTER_DATA_ON_24_BITS:
				if( rspData.length != 4 ) {
					throw new STException(STExceptionCode.CMD_FAILED, rspData);
				}
				mRegisterValue = (int)(Helper.convertByteToUnsignedInt(rspData[3]) << 16);
				mRegisterValue += (int)(Helper.convertByteToUnsignedInt(rspData[2]) << 8);
				mRegisterValue += (int)Helper.convertByteToUnsignedInt(rspData[1]);
				break;
			case REGISTER_DATA_ON_32_BITS:
				if( rspData.length != 5 ) {
					throw new STException(STExceptionCode.CMD_FAILED, rspData);
				}
				// A top byte of 0x80 or more makes the int negative; for example, 0x80 << 24
				// equals Integer.MIN_VALUE.
				mRegisterValue = (int)(Helper.convertByteToUnsignedInt(rspData[4]) << 24);
				mRegisterValue += (int)(Helper.convertByteToUnsignedInt(rspData[3]) << 16);
				mRegisterValue += (int)(Helper.convertByteToUnsignedInt(rspData[2]) << 8);
				mRegisterValue += (int)Helper.convertByteToUnsignedInt(rspData[1]);
				break;
		}
		
		// Reached only when a response of the right length was decoded.
		mCacheInvalidated = false;
		return mRegisterValue;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	@SneakyThrows
	public void writeRegisterValue(int registerValue) {
		byte [] reg;
		switch( mRegisterDataSize ) {
			case REGISTER_DATA_ON_8_BITS:
				// Only the upper bound is checked; 0x1A5 is rejected, while 0xA5 passes and is
				// sent as a single byte by the cast.
				if( registerValue > 0xFF ) {
					STLog.e("This register supports only 8 bits data!");
					throw new STException(STExceptionCode.BAD_PARAMETER);
				}
				
				if( mExtendedRegisterAddressingMode ) {
					mIso15693CustomCommand.writeConfig( (byte)mRegisterAddress ,  (byte)mRegisterParameterAddress, (byte)registerValue );
				} else {
					mIso15693CustomCommand.writeConfig( (byte)mRegisterAddress , (byte)registerValue );
				}
				break;
				
			case REGISTER_DATA_ON_16_BITS:
				if( registerValue > 0xFFFF ) {
					STLog.e("This register supports only 16 bits data!");
					throw new STException(STExceptionCode.BAD_PARAMETER);
				}
				
				// The two bytes from the helper are reversed before being passed to writeConfig.
				reg = Helper.convertIntTo2BytesHexaFormat(registerValue);
				reg = Helper.reverseByteArray(reg);
				
				if( mExtendedRegisterAddressingMode ) {
					mIso15693CustomCommand.writeConfig( (byte)mRegisterAddress , (byte)mRegisterParameterAddress, reg );
				} else {
					mIso15693CustomCommand.writeConfig( (byte)mRegisterAddress , reg );
				}
				
				break;
				
			case REGISTER_DATA_ON_24_BITS:
				if( registerValue > 0xFFFFFF ) {
					STLog.e("This register supports only 24 bits data!");
					throw new STException(STExceptionCode.BAD_PARAMETER);
				}
				
				reg = Helper.convertIntTo3BytesHexaFormat(registerValue);
				reg = Helper.reverseByteArray(reg);
				
				if( mExtendedRegisterAddressingMode ) {
					mIso15693CustomCommand.writeConfig( (byte)mRegisterAddress , (byte)mRegisterParameterAddress, reg );
				} else {
					mIso15693CustomCommand.writeConfig( (byte)mRegisterAddress , reg );
				}
				
				break;
				
			case REGISTER_DATA_ON_32_BITS:
				// There is no range check here because any int already fits in 32 bits.
				reg = Helper.convertIntTo4BytesHexaFormat(registerValue);
				reg = Helper.reverseByteArray(reg);
				
				if( mExtendedRegisterAddressingMode ) {
					mIso15693CustomCommand.writeConfig( (byte)mRegisterAddress , (byte)mRegisterParameterAddress, reg );
				} else {
					mIso15693CustomCommand.writeConfig( (byte)mRegisterAddress , reg );
				}
				
				break;
				
			// A data size outside the four handled cases throws NOT_SUPPORTED and sends nothing.
			default:
				throw new STException(STExceptionCode.NOT_SUPPORTED);
		}
	}

	/**
	 * Constructor without a parameter address; the superclass receives only the register address.
	 */
	public STType5Register( Iso15693CustomCommand iso15693CustomCommand, int registerAddress, String shortDescription, String description, RegisterAccessRights registerAccessRights, RegisterDataSize registerDataSize) 
	{
		super(registerAddress, shortDescription, description, registerAccessRights, registerDataSize);
		this.mIso15693CustomCommand = iso15693CustomCommand; 
	}
}
