package com.st.st25sdk.type2.st25tn;

import com.st.st25sdk.command.Type2Command;
import com.st.st25sdk.type2.STType2Register;

import java.util.ArrayList;

/**
 * One 32-bit register whose whole content is the single CUSTOM field.
 */
public class ST25TNRegisterAndefCustom extends STType2Register{

	public ST25TNRegisterAndefCustom(Type2Command type2Cmd, int address, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize) {
		super(type2Cmd, address, name, description, accessRights, dataSize);
		
		ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){{
				// NAME, DESCRIPTION and MASK
				add(new STRegisterField("CUSTOM", "CUSTOM\n", 0xFFFFFFFF));
		}};
		createFieldHash(fields);
	}

	/**
	 * Factory method for returning a Type2Register representing a ST25TN ANDEF_CUSTOM register
	 * @param type2Cmd the command used by this register to read and write its value
	 * @param address the memory address of the register
	 * @return a ST25TNRegisterAndefCustom corresponding of the given parameters
	 */
	public static ST25TNRegisterAndefCustom newInstance(Type2Command type2Cmd, int address){
		
		// Addresses other than 60, 61 and 62 keep this generic name and description. Unlike the
		// numbered ones, this description has no trailing newline.
		String name = "ANDEF_CUSTOM";
		String description = "Bits [31:0] : CUSTOM";
		
		if (address == 60){
			name = "ANDEF_CUSTOM_0";
			description = "Bits [31:0] : CUSTOM_0\n"; 
		}
		else if (address == 61){
			name = "ANDEF_CUSTOM_1";
			description = "Bits [31:0] : CUSTOM_1\n"; 
		}
		else if (address == 62){
			name = "ANDEF_CUSTOM_2";
			description = "Bits [31:0] : CUSTOM_2\n"; 
		}
		
		return new ST25TNRegisterAndefCustom(type2Cmd, address, name, description,
				RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_32_BITS);
	}

	/**
	 * Get ANDEF message Custom register value
	 * @return int value corresponding to the four bytes of custom register
	 */
	public int getAndefCustMsg(){
		// The field spans all 32 bits, so the whole register content comes back in one int.
		return getRegisterField("CUSTOM").getValue();
	}
	
	/**
	 * Set ANDEF Custom register value
	 * @param customValue the int value to set in the register
	 */
	public void setAndefCustMsg(int customValue){
		getRegisterField("CUSTOM").setValue(customValue);
	}
}
