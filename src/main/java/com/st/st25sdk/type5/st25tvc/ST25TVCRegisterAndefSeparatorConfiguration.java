/*
 * Models the 8-bit ANDEF separator register at address 0x04, subaddress 0x02, whose single field
 * spans the whole byte and is read and written as a byte.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterAndefSeparatorConfiguration extends STType5Register {

    public ST25TVCRegisterAndefSeparatorConfiguration(Iso15693CustomCommand cmdHelper, int registerAddress,
            int subAddress, String name, String desc, RegisterAccessRights accessMode, RegisterDataSize dataSize) {
        super(cmdHelper, registerAddress, subAddress, name, desc, accessMode, dataSize);
        createFieldHash(new ArrayList<STRegisterField>() {{
                add(new STRegisterField("ANDEF_SEP", "Separator\n", 0xFF));
            }
        });
    }

    public static ST25TVCRegisterAndefSeparatorConfiguration newInstance(Iso15693CustomCommand command) {
        ST25TVCRegisterAndefSeparatorConfiguration reg = new ST25TVCRegisterAndefSeparatorConfiguration(command,
                0x04,
                0x02,
                "AndefSeparator",
                "Bits [7:0] : ANDEF_SEP\n",
                RegisterAccessRights.REGISTER_READ_WRITE,
                RegisterDataSize.REGISTER_DATA_ON_8_BITS);

        return reg;
    }

    /**
     * The byte cast makes separator values from 0x80 to 0xFF come back negative; mask the result
     * with 0xFF to get the unsigned value.
     */
    public byte getAndefSeparator() {
        return (byte) getRegisterField("ANDEF_SEP").getValue();
    }

    public void setAndefSeparator(byte separator) {
        getRegisterField("ANDEF_SEP").setValue(separator);
    }
}
