/*
 * Models the 8-bit register at address 0x00, subaddress 0x01, which holds the end address of area
 * 1 as one field spanning the whole byte.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterArea1EndBlock extends STType5Register {

	public ST25TVCRegisterArea1EndBlock(Iso15693CustomCommand cmdHelper, int registerAddress, int subAddress,
			String name, String desc, RegisterAccessRights accessMode, RegisterDataSize dataSize) {
		super(cmdHelper, registerAddress, subAddress, name, desc, accessMode, dataSize);
		createFieldHash(new ArrayList<STRegisterField>() {{
			add(new STRegisterField("END_A1", "Area1 End Address\n", 0xFF));
		}});
	}

	public static ST25TVCRegisterArea1EndBlock newInstance(Iso15693CustomCommand command) {
		ST25TVCRegisterArea1EndBlock reg = new ST25TVCRegisterArea1EndBlock(command,
				0x00,
				0x01,
				"Area1End",
				"Bits [7:0] : END_A1\n",
				RegisterAccessRights.REGISTER_READ_WRITE,
				RegisterDataSize.REGISTER_DATA_ON_8_BITS);

		return reg;
	}

	/**
	 * Reads the whole register value instead of the END_A1 field, which gives the same bits
	 * because the field mask is 0xFF; the byte cast makes values above 127 negative.
	 */
	public byte getEndArea1() {
		return (byte) getRegisterValue();
	}

	public void setEndArea1(byte area1EndAddress) {
		setRegisterValue(area1EndAddress);
	}

}
