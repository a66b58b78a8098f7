package com.st.st25sdk.type2.st25tn;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Type2Command;
import com.st.st25sdk.type2.STType2Register;

import java.util.ArrayList;

import lombok.SneakyThrows;

/**
 * Bits [31:24] : STATLOCK_1
 * Bits [23:16] : STATLOCK_0
 * Bits [15:8]  : SYSBLOCK
 * Bits [7:0]   : BCC
 */
public class ST25TNRegisterSysBlockAndStaticLocks extends STType2Register{

	/**
	 * BCC (bits 7:0) appears in the description but gets no field, so no method here reads or
	 * writes it. The names the lock methods take are SYSBLOCK, STATLOCK_0 and STATLOCK_1.
	 */
	public ST25TNRegisterSysBlockAndStaticLocks(Type2Command type2Cmd, int address, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize) {
		super(type2Cmd, address, name, description, accessRights, dataSize);
		
		ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){{
				// NAME, DESCRIPTION and MASK
				add(new STRegisterField("SYSBLOCK", "SysBlock\n", 0x0000FF00));
				add(new STRegisterField("STATLOCK_0", "StatLock_0\n", 0x00FF0000));
				add(new STRegisterField("STATLOCK_1", "StatLock_1\n", 0xFF000000));
		}};
		createFieldHash(fields);
	}
	
	/**
	 * Declared read-write-OTP, which matches the setOtpValue calls in setLockBit and setLockByte.
	 */
	public static ST25TNRegisterSysBlockAndStaticLocks newInstance(Type2Command type2Cmd, int address){
		return new ST25TNRegisterSysBlockAndStaticLocks(type2Cmd, address, "SysBlockAndStaticLocks", 
				"Bits [31:24] : STATLOCK_1\n"    +                                      
				"Bits [23:16] : STATLOCK_0"        +                                           
				"\nBits [15:8]  : SYSBLOCK\n"    +
				"Bits [7:0]   : BCC\n"    , 
				RegisterAccessRights.REGISTER_READ_WRITE_OTP, RegisterDataSize.REGISTER_DATA_ON_32_BITS);
	}
	
	/**
	 * @return unsigned byte value on this register field.
	 */
	public byte getStatLock0(){
		return (byte)(getRegisterField("STATLOCK_0").getValue() & 0xFF);
	}
	
	/**
	 * @return unsigned byte value on this register field.
	 */
	public byte getStatLock1(){
		return (byte)(getRegisterField("STATLOCK_1").getValue() & 0xFF);
	}
	
	
	/**
	 * Get SYSBLOCK Register value
	 * @return unsigned byte value on this register.
	 */
	public byte getSysBlock(){
		// The & 0xFF keeps eight bits, so a SYSBLOCK value of 0xFF reads back as (byte)-1.
		return (byte)(getRegisterField("SYSBLOCK").getValue() & 0xFF);
	}
	
	/**
	 * Get if the bitWritten of the given field is set.
	 * @param lockFieldName the name of the field on which the bit should be tested, could be : SYSBLOCK, STATLOCK_0 or STATLOCK_1.
	 * @param bitToTest a bit position we want to test on the given field
	 * @return true if the bit bitToTest is set in the given field
	 * @throws STException if bitToTest is not in range of 0 to 7
	 */
	@SneakyThrows
	public boolean isLockBitSet(String lockFieldName, int bitToTest){
		/* check pre-condition */
		if (bitToTest < 0 || bitToTest > 7)
			throw new STException(STException.STExceptionCode.BAD_PARAMETER);
		
		// Each field is one byte, hence the 0 to 7 range. For example, STATLOCK_0 = 0x40 with
		// bitToTest 6 gives (0x40 >> 6) & 1 = 1, so the result is true.
		return ((getRegisterField(lockFieldName).getValue() >> bitToTest) & 0x01) == 0x01;
	}
	
	/**
	 * Set a bit at position bitToSet of the lock field lockFieldName. This does not increase the current value, just set the bit.
	 * Note that a lock could have only lock bit set, there is no lock at zero.
	 * @param lockFieldName the name of the field on which the bit should be set, could be : SYSBLOCK, STATLOCK_0 or STATLOCK_1.
	 * @param bitToSet a bit position we want to set on the given field
	 * @throws STException if bitToSet is not in range of 0 to 7
	 */
	@SneakyThrows
	public void setLockBit(String lockFieldName, int bitToSet){
		// @SneakyThrows lets this checked STException reach the caller even though the method
		// declares no throws.
		if (bitToSet < 0 || bitToSet > 7)
			throw new STException(STException.STExceptionCode.BAD_PARAMETER);
		
		// The written value has only the single bit set; bitToSet 0 gives 0x01 and bitToSet 7
		// gives 0x80.
		getRegisterField(lockFieldName).setOtpValue(0x01 << bitToSet);
	}
	
	/**
	 * Set the value of a lock field register.
	 * This could be used with "+" operator in order to construct a lock value with more than one lock bit at one.
	 * @param lockFieldName the name of the lock field on which the value should be set, could be : SYSBLOCK, STATLOCK_0 or STATLOCK_1
	 * @param lockValue the value of the lock
	 */
	public void setLockByte(String lockFieldName, byte lockValue){
		getRegisterField(lockFieldName).setOtpValue(lockValue);
	}
}
