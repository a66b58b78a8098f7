/*
 * Exposes the IC revision number held in a read-only 8-bit register at address 254, through one
 * REV field whose mask 255 spans all eight bits.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterRevisionNumber extends STType5Register {
    public ST25TVCRegisterRevisionNumber(Iso15693CustomCommand customCmd, int address, int defaultValue, String name, String description, STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(customCmd, address, defaultValue, name, description, registerAccessRights, registerDataSize);
        createFieldHash(new ArrayList<STRegister.STRegisterField>() {
            {
                add(new STRegisterField("REV", "REV\n", 255));
            }
        });
    }

    public static ST25TVCRegisterRevisionNumber newInstance(Iso15693CustomCommand customCmd) {
        return new ST25TVCRegisterRevisionNumber(customCmd, 254, 0, "RevNumber", "IC Revision Number", STRegister.RegisterAccessRights.REGISTER_READ_ONLY, STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    /**
     * Returns the whole register value with no byte cast, unlike getKeyId, so values above 127 are
     * not turned negative by this method.
     */
    public int getRevisionNumber() {
        return getRegisterValue();
    }
}
