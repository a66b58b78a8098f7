/*
 * Models the 8-bit AFI protection register at address 0x08, subaddress 0x00, and exposes its bit 0
 * as a boolean flag; the other seven bits are declared as a reserved field so the field map covers
 * the full byte.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterAfiProtection extends STType5Register {

	public ST25TVCRegisterAfiProtection(Iso15693CustomCommand cmdHelper, int registerAddress, int subAddress,
			String name, String desc, RegisterAccessRights accessMode, RegisterDataSize dataSize) {
		super(cmdHelper, registerAddress, subAddress, name, desc, accessMode, dataSize);
		// The masks split the byte: 0x01 holds AFI_PROT and 0xFE holds the reserved bits; the
		// getter and setter below look fields up by these exact names.
		createFieldHash(new ArrayList<STRegisterField>() {{
			add(new STRegisterField("AFI_PROT", "0: WriteAFI and LockAFI commands are independent from AREA1 "
					+ "security session (default).\r\n1: WriteAFI and LockAFI commands fail when AREA1 security session is closed.",
					0x01));
			add(new STRegisterField("RFU", "Reserved for Future Use", 0xFE));
		}});
	}

	public static ST25TVCRegisterAfiProtection newInstance(Iso15693CustomCommand command) {
		ST25TVCRegisterAfiProtection reg = new ST25TVCRegisterAfiProtection(command,
				0x08,
				0x00,
				"AfiProtection",
				"Protects the WriteAFI and LockAFI commands with the AREA1 security session",
				RegisterAccessRights.REGISTER_READ_WRITE,
				RegisterDataSize.REGISTER_DATA_ON_8_BITS);

		return reg;
	}

	public boolean isAfiProtected() {
		return getRegisterField("AFI_PROT").getValue() == 1;
	}

	public void setAfiProtected(boolean protect) {
		getRegisterField("AFI_PROT").setValue(protect ? 1 : 0);
	}

}
