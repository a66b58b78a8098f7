package com.st.st25sdk.type2.st25tn;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Type2Command;
import com.st.st25sdk.type2.STType2Register;

import java.util.ArrayList;

import lombok.SneakyThrows;

/**
 * Bits [31:24] : SysLock
 * Bits [23:16] : DynLock2
 * Bits [15:8]  : DynLock1
 * Bits [7:0]   : DynLock0
 */
public class ST25TNRegisterDynAndSysLocks extends STType2Register{
		
	/**
	 * Each lock field is one byte of the 32-bit register, matching the class comment. These field
	 * names are the strings callers pass as lockFieldName.
	 */
	public ST25TNRegisterDynAndSysLocks(Type2Command type2Cmd, int address, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize) {
		super(type2Cmd, address, name, description, accessRights, dataSize);
		
		ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){{
				// NAME, DESCRIPTION and MASK
				add(new STRegisterField("DYNLOCK_0", "DynLock0\n", 0x000000FF));
				add(new STRegisterField("DYNLOCK_1", "DynLock1\n", 0x0000FF00));
				add(new STRegisterField("DYNLOCK_2", "DynLock2\n", 0x00FF0000));
				add(new STRegisterField("SYSLOCK", "SysLock\n", 0xFF000000));
		}};
		createFieldHash(fields);
	}

	/**
	 * Declared read-write-OTP, which matches the setOtpValue calls in setLockBit and setLockByte.
	 */
	public static ST25TNRegisterDynAndSysLocks newInstance(Type2Command type2Cmd, int address){
		return new ST25TNRegisterDynAndSysLocks(type2Cmd, address, "DynAndSysLock",
				"Bits [31:24] : SysLock\n"             +
				"Bits [23:16] : DynLock2"        +                                           
				"\nBits [15:8]  : DynLock1\n"    +
				"Bits [7:0]   : DynLock0\n",
				RegisterAccessRights.REGISTER_READ_WRITE_OTP, RegisterDataSize.REGISTER_DATA_ON_32_BITS);
	}
	
	/**
	 * Get the value of DYNLOCK_0 register
	 * @return the byte value represented as unsigned byte
	 */
	public byte getDynLock0(){
		// The & 0xFF keeps the low eight bits before the cast, so a lock value of 0x80 reads back
		// as (byte)-128.
		return (byte)(getRegisterField("DYNLOCK_0").getValue() & 0xFF);
	}
	
	/**
	 * Get the value of DYNLOCK_1 register
	 * @return the byte value represented as unsigned byte
	 */
	public byte getDynLock1(){
		return (byte)(getRegisterField("DYNLOCK_1").getValue() & 0xFF);
	}
	
	/**
	 * Get the value of DYNLOCK_2 register
	 * @return the byte value represented as unsigned byte
	 */
	public byte getDynLock2(){
		return (byte)(getRegisterField("DYNLOCK_2").getValue() & 0xFF);
	}

	/**
	 * Get the value of SYSLOCK register
	 * @return the byte value represented as unsigned byte
	 */
	public byte getSysLock(){
		return (byte)(getRegisterField("SYSLOCK").getValue() & 0xFF);
	}
	
	/**
	 * Get if the bitWritten of the given field is set.
	 * @param lockFieldName the name of the field on which the bit should be tested, could be : SYSLOCK, DYNLOCK_0, DYNLOCK_1 or DYNLOCK_2.
	 * @param bitToTest a bit position we want to test on the given field
	 * @return true if the bit bitToTest is set in the given field
	 * @throws STException if bitToTest is not in range of 0 to 7
	 */
	@SneakyThrows
	public boolean isLockBitSet(String lockFieldName, int bitToTest){
		/* check pre-condition */
		if (bitToTest < 0 || bitToTest > 7)
			throw new STException(STException.STExceptionCode.BAD_PARAMETER);
		
		// Each field is one byte, hence the 0 to 7 range. For example, a value of 0x05 with
		// bitToTest 2 gives (0x05 >> 2) & 1 = 1, so the result is true.
		return ((getRegisterField(lockFieldName).getValue() >> bitToTest) & 0x01) == 0x01;
	}
	
	/**
	 * Set a bit at position bitToSet of the lock field lockFieldName. This does not increase the current value, just set the bit.
	 * Note that a lock could have only lock bit set, there is no lock at zero.
	 * @param lockFieldName the name of the field on which the bit should be set, could be : SYSLOCK, DYNLOCK_0, DYNLOCK_1 or DYNLOCK_2.
	 * @param bitToSet a bit position we want to set on the given field
	 * @throws STException if bitToSet is not in range of 0 to 7
	 */
	@SneakyThrows
	public void setLockBit(String lockFieldName, int bitToSet){
		// Lombok's @SneakyThrows lets this checked STException propagate even though the signature
		// declares none.
		if (bitToSet < 0 || bitToSet > 7)
			throw new STException(STException.STExceptionCode.BAD_PARAMETER);
		
		// The written value has only that one bit set; bitToSet 3 gives 0x08.
		getRegisterField(lockFieldName).setOtpValue(0x01 << bitToSet);
	}
	
	/**
	 * Set the value of a lock field register.
	 * This could be used with "+" operator in order to construct a lock value with more than one lock bit at one.
	 * @param lockFieldName the name of the lock field on which the value should be set, could be : SYSLOCK, DYNLOCK_0, DYNLOCK_1 or DYNLOCK_2
	 * @param lockValue the value of the lock
	 */
	public void setLockByte(String lockFieldName, byte lockValue){
		getRegisterField(lockFieldName).setOtpValue(lockValue);
	}
}
