/*
 * Describes a read-only 32-bit product identification register as three named fields split by
 * mask, built through the factory with a fixed name and bit-layout text. Each getter looks its
 * field up by name in the table that createFieldHash fills in the constructor.
 */
package com.st.st25sdk.type2.st25tn;

import com.st.st25sdk.command.Type2Command;
import com.st.st25sdk.type2.STType2Register;

import java.util.ArrayList;

/**
 * Bits [31:24] : KeyId
 * Bits [23:16] : Product version
 * Bits [15:0] : Product Code
 */
public class ST25TNRegisterProductIdentification extends STType2Register{

	public ST25TNRegisterProductIdentification(Type2Command type2Cmd, int address, String name, String description, RegisterAccessRights accessRights, RegisterDataSize dataSize) {
		super(type2Cmd, address, name, description, accessRights, dataSize);
		
		ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){{
				// NAME, DESCRIPTION and MASK
				add(new STRegisterField("PRODUCT_CODE", "Product Code\n", 0x0000FFFF));
				add(new STRegisterField("PRODUCT_VERSION", "Product version\n", 0x00FF0000));
				add(new STRegisterField("KEY_ID", "KeyID\n", 0xFF000000));
		}};
		// The getters look fields up by these exact names, so a field renamed here must also be
		// renamed in its getter.
		createFieldHash(fields);
	}

	public static ST25TNRegisterProductIdentification newInstance(Type2Command type2Cmd, int address){
		return new ST25TNRegisterProductIdentification(type2Cmd, address, "ProductIdentification",
				"Bits [31:24] : KeyId\n"    +                                      
				"Bits [23:16] : Product version\n"    +                                      
				"Bits [15:0] : Product Code\n", 
				RegisterAccessRights.REGISTER_READ_ONLY, RegisterDataSize.REGISTER_DATA_ON_32_BITS);
	}
	
	/**
	 * @return the Key ID value
	 */
	public byte getKeyId(){
		// The byte cast keeps the low eight bits as a signed value, so a field value of 0xA0 comes
		// back as -96.
		return (byte)getRegisterField("KEY_ID").getValue();
	}

	/**
	 * @return the Product Code
	 */
	public int getProductCode(){
		// Returned as int because the mask covers sixteen bits, which would not fit in a byte.
		return getRegisterField("PRODUCT_CODE").getValue();
	}
	
	/**
	 * @return the product version
	 */
	public byte getProductVersion(){
		return (byte)getRegisterField("PRODUCT_VERSION").getValue();
	}
}
