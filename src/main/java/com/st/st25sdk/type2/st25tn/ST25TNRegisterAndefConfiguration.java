package com.st.st25sdk.type2.st25tn;

import com.st.st25sdk.command.Type2Command;
import com.st.st25sdk.type2.STType2Register;

import java.util.ArrayList;

/**
 * Maps the 32-bit ANDEF_CFG register. Bits 7:6, 9, 13:11 and 31:16 get no field, so no method here
 * reads or writes them.
 */
public class ST25TNRegisterAndefConfiguration extends STType2Register{

	public ST25TNRegisterAndefConfiguration(Type2Command type2Cmd, int address, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize) {
		super(type2Cmd, address, name, description, accessRights, dataSize);
		
		// The masks must match the bit ranges in the newInstance description: 0x3F is bits 5:0,
		// 0x100 is bit 8, 0x400 is bit 10 and 0xC000 is bits 15:14. These names are the keys every
		// getter and setter looks up.
		ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){{
				// NAME, DESCRIPTION and MASK
				add(new STRegisterField("ANDEF_BLOCK", "Block Number for the beginning of the ANDEF context\n", 0x3F));
				add(new STRegisterField("ANDEF_CUSTOM_EN", "Indicates if ANDEF_CUSTOM_MSG is appended in ANDEF message\n", 0x100));
				add(new STRegisterField("ANDEF_UTC_EN", "Indicates if ANDEF Unique Tap Code is appended in ANDEF message\n", 0x400));
				add(new STRegisterField("ANDEF_BYTE", "Byte number into ANDEF_BLOCK for the beginning of the ANDEF context\n", 0xC000));
		}};
		createFieldHash(fields);
	}
	
	public static ST25TNRegisterAndefConfiguration newInstance(Type2Command type2Cmd, int address){
		return new ST25TNRegisterAndefConfiguration(type2Cmd, address, "ANDEF_CFG",
				"Bits [31:16] : RFU\n"                         +
				"Bits [15:14] : ANDEF_BYTE\n"                        +                                           
				"Bits [13:11] : RFU\n"                         +
				"Bit  [10]    : ANDEF_UTC_EN\n"                     + 
				"Bit  [9]     : RFU\n"        +
				"Bit  [8]     : ANDEF_CUSTOM_EN\n"                + 
				"Bits [7:6]   : RFU\n"                         +
				"Bits [5:0]   : ANDEF_BLOCK\n",
				RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_32_BITS);
	}
	
	
	
	/**
	 * Set ANDEF Custom Message enable or disable
	 * @param customMsgEn boolean indicating if an optional custom ANDEF message is appended in ANDEF message by dynamic response
	 */
	public void enableAndefCustomMsg(boolean customMsgEn){
		getRegisterField("ANDEF_CUSTOM_EN").setValue(customMsgEn ? 1 : 0);
	}
	
	/**
	 * Set Unique Tap Code enable or disable
	 * @param utcEn boolean indicating if the Unique Tap Code is appended in ANDEF message by dynamic response
	 */
	public void enableUniqueTapCode(boolean utcEn){
		getRegisterField("ANDEF_UTC_EN").setValue(utcEn ? 1 : 0);
	}
	  
	
	/**
	 * Get Block Number for the beginning of the ANDEF context
	 * @return block number indicating start of ANDEF context
	 */
	public byte getAndefBlock() {
		// The 6-bit mask keeps the block number between 0 and 63, so the byte cast never goes
		// negative.
		return (byte)getRegisterField("ANDEF_BLOCK").getValue();
	}
	
	/**
	 * Get Byte number into ANDEF_BLOCK for the beginning of the ANDEF context
	 * @return byte indicating start of ANDEF context
	 */
	public byte getAndefByte(){
		// The field is two bits wide, so the start byte within the block is 0 to 3.
		return (byte)getRegisterField("ANDEF_BYTE").getValue();
	}
	
	/**
	 * Get ANDEF Custom Message configuration
	 * @return boolean true if an optional custom ANDEF message is appended in ANDEF message
	 */
	public boolean isAndefCustomMsgEnabled(){
		// The field is one bit wide, so any value other than 1 counts as disabled.
		return getRegisterField("ANDEF_CUSTOM_EN").getValue() == 1;
	}
	
	/**
	 * Get Unique Tap Code configuration
	 * @return boolean true if the Unique Tap Code is appended in ANDEF message
	 */
	public boolean isUniqueTapCodeEnabled(){
		return getRegisterField("ANDEF_UTC_EN").getValue() == 1;
	}
	
	
	/**
	 * Set Block Number for the beginning of the ANDEF context
	 * @param value Block Number for the beginning of the ANDEF context
	 */
	public void setAndefBlock(byte value) {
		getRegisterField("ANDEF_BLOCK").setValue(value);
	}
	
	/**
	 * Set Byte number into ANDEF_BLOCK for the beginning of the ANDEF context
	 * @param value byte number into ANDEF_BLOCK for the beginning of the ANDEF context
	 */
	public void setAndefByte(byte value){
		getRegisterField("ANDEF_BYTE").setValue(value);
	}
}
