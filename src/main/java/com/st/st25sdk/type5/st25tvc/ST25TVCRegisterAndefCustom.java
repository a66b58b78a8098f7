/*
 * Models one 32-bit register that holds custom ANDEF data as a single field spanning all bits; the
 * factory builds either the most or the least significant half, chosen by one index.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterAndefCustom extends STType5Register {

    public ST25TVCRegisterAndefCustom(Iso15693CustomCommand cmdHelper, int registerAddress, int subAddress,
            String name, String desc, RegisterAccessRights accessMode, RegisterDataSize dataSize) {
        super(cmdHelper, registerAddress, subAddress, name, desc, accessMode, dataSize);
        createFieldHash(new ArrayList<STRegisterField>() {{
                // The mask 0xFFFFFFFF spans the whole int, so getAndefCustMsg returns a negative
                // value whenever bit 31 is set.
                add(new STRegisterField("CUSTOM", "CUSTOM\n", 0xFFFFFFFF));
            }
        });
    }

    /**
     * The register address is always 0x04 and index becomes the subaddress; index 0x04 yields the
     * MSB register, and every other index, including unexpected ones, yields the LSB register.
     */
    public static ST25TVCRegisterAndefCustom newInstance(Iso15693CustomCommand command, int index) {
        String registerName, registerDescription;
        // Test index instead of registerAddress, because they're the same and can't differentiate
        if (index == 0x04) {
            registerName = "AndefCustomMsgMsb";
            registerDescription = "Bits [31:0] : CUSTOM_MSB\n";
        } else {
            registerName = "AndefCustomMsgLsb";
            registerDescription = "Bits [31:0] : CUSTOM_LSB\n";
        }

        ST25TVCRegisterAndefCustom reg = new ST25TVCRegisterAndefCustom(command,
                0x04, index,
                registerName,
                registerDescription,
                RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_32_BITS);

        return reg;
    }

    public int getAndefCustMsg() {
        return getRegisterField("CUSTOM").getValue();
    }

    public void setAndefCustMsg(int customMsg) {
        getRegisterField("CUSTOM").setValue(customMsg);
    }
}
