package com.st.st25sdk.type2.st25tn;

import com.st.st25sdk.command.Type2Command;
import com.st.st25sdk.type2.STType2Register;

import java.util.ArrayList;

/**
 * Holds the last custom part plus the separator. Here CUSTOM covers only the low 16 bits, unlike
 * the full-width CUSTOM field of ST25TNRegisterAndefCustom, and bits 31:24 get no field.
 */
public class ST25TNRegisterAndefCustomPart4AndSeparator extends STType2Register{
	
	public ST25TNRegisterAndefCustomPart4AndSeparator(Type2Command type2Cmd, int address, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize) {
		super(type2Cmd, address, name, description, accessRights, dataSize);
		
		ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){{
				// NAME, DESCRIPTION and MASK
				add(new STRegisterField("CUSTOM", "CUSTOM\n", 0x0000FFFF));
				add(new STRegisterField("ANDEF_SEP", "ANDEF_SEP\n", 0x00FF0000));
		}};
		createFieldHash(fields);
	}

	/**
	 * Factory method for returning a STType2Register representing a ST25TN ANDEF_CUSTOM_4_AND_SEP register
	 * @param type2Cmd the command used by this register to read and write its value
	 * @param address the memory address of the register
	 * @return a ST25TNRegisterAndefCustomPart4AndSeparator corresponding of the given parameters
	 */
	public static ST25TNRegisterAndefCustomPart4AndSeparator newInstance(Type2Command type2Cmd, int address){
		
		String name = "ANDEF_CUSTOM_4_AND_SEP";
		String description = "Bits [31:24] : RFU\nBits [23:16] : ANDEF_SEP\nBits [15:0]  : CUSTOM_4"; 
		
		return new ST25TNRegisterAndefCustomPart4AndSeparator(type2Cmd, address, name, description,
				RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_32_BITS);
	}

	/**
	 * Get ANDEF Custom message register value
	 * @return int value corresponding to the two bytes of custom register
	 */
	public int getAndefCustMsg(){
		// Only two bytes wide, so the result is 0 to 0xFFFF.
		return getRegisterField("CUSTOM").getValue();
	}
	
	/**
	 * Get ANDEF Custom Message separator register value
	 * @return the separator byte
	 */
	public byte getAndefSeparator(){
		// Because of the byte cast, separator values of 0x80 and above come back negative. Mask
		// the result with 0xFF to get 0 to 255.
		return (byte)getRegisterField("ANDEF_SEP").getValue();
	}
	
	/**
	 * Set ANDEF Custom register value
	 * @param customValue the int value to set in the last part of the register
	 */
	public void setAndefCustMsg(int customValue){
		getRegisterField("CUSTOM").setValue(customValue);
	}
	
	/**
	 * Initialise the separator of ANDEF Custom Message
	 * @param separator the separator byte
	 */
	public void setAndefSeparator(byte separator){
		getRegisterField("ANDEF_SEP").setValue(separator);
	}
}
