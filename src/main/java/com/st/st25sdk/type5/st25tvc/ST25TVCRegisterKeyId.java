/*
 * Exposes a read-only 8-bit register at address 6 that holds a signature key ID, through one KID
 * field whose mask 255 spans all eight bits.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterKeyId extends STType5Register {
    public ST25TVCRegisterKeyId(Iso15693CustomCommand customCmd, int address, int defaultValue, String name, String description, STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(customCmd, address, defaultValue, name, description, registerAccessRights, registerDataSize);
        createFieldHash(new ArrayList<STRegister.STRegisterField>() {
            {
                add(new STRegisterField("KID", "Signature Key ID\n", 255));
            }
        });
    }

    public static ST25TVCRegisterKeyId newInstance(Iso15693CustomCommand customCmd) {
        return new ST25TVCRegisterKeyId(customCmd, 6, 0, "KeyID", "Bit [7:0] : Key Id", STRegister.RegisterAccessRights.REGISTER_READ_ONLY, STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    /**
     * Narrows the whole register value to byte, so values above 127 come back negative. For
     * example, a register value of 200 returns -56.
     */
    public byte getKeyId() {
        return (byte) getRegisterValue();
    }
}
