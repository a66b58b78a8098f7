/*
 * Models a read-only 8-bit register whose whole value is a key id; newInstance builds it at an
 * address the caller supplies, and getKeyId returns the register value as an int.
 */
package com.st.st25sdk.type5.st25tv;

import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

public class ST25TVRegisterKeyId extends STType5Register {

	public ST25TVRegisterKeyId(Iso15693CustomCommand cmdHelper, int registerAddress, String name, String desc,
								  RegisterAccessRights accessMode, RegisterDataSize dataSize) {
		super(cmdHelper, registerAddress, name, desc, accessMode, dataSize);
	}

	/**
	 * Takes the address from the caller, unlike the fixed-address factories, and uses the
	 * constructor that takes no subaddress.
	 */
	public static ST25TVRegisterKeyId newInstance(Iso15693CustomCommand command, int registerAddress) {
		ST25TVRegisterKeyId reg = new ST25TVRegisterKeyId(command, registerAddress,
				"KeyId",
				"Bits [7:0] : Key Id",
				RegisterAccessRights.REGISTER_READ_ONLY, RegisterDataSize.REGISTER_DATA_ON_8_BITS);

		return reg;
	}

	public int getKeyId() { return getRegisterValue(); }
}
