/*
 * Models the 8-bit ANDEF enable register at address 0x04, subaddress 0x00, which shares its
 * address with the other ANDEF registers and differs only in subaddress; only bit 0 is used, as
 * the ANDEF_EN switch.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterAndefEnable extends STType5Register {

    public ST25TVCRegisterAndefEnable(Iso15693CustomCommand cmdHelper, int registerAddress, int subAddress,
            String name, String desc, RegisterAccessRights accessMode, RegisterDataSize dataSize) {
        super(cmdHelper, registerAddress, subAddress, name, desc, accessMode, dataSize);
        createFieldHash(new ArrayList<STRegisterField>() {{
                // Bit 0 is the switch and 0xFE marks the other seven bits as reserved; enableAndef
                // writes 1 or 0 into ANDEF_EN, and isAndefEnabled compares it with 1.
                add(new STRegisterField("ANDEF_EN", "ANDEF enable\n", 0x01));
                add(new STRegisterField("RFU", "Reserved for Future Use", 0xFE));
            }
        });
    }

    public static ST25TVCRegisterAndefEnable newInstance(Iso15693CustomCommand command) {
        ST25TVCRegisterAndefEnable reg = new ST25TVCRegisterAndefEnable(command,
                0x04,
                0x00,
                "AndefEnable",
                "Bits [7:1] : RFU\nBit [0] : ANDEF_EN\n",
                RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_8_BITS);

        return reg;
    }

    public void enableAndef(boolean enable) {
        getRegisterField("ANDEF_EN").setValue(enable ? 1 : 0);
    }

    public boolean isAndefEnabled() {
        return getRegisterField("ANDEF_EN").getValue() == 1;
    }

}
