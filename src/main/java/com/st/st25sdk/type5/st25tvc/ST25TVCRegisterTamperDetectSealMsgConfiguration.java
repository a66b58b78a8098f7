/*
 * Holds the 16-bit tamper-detect seal message in a read-write register built at address 3 with
 * default value 1. One TD_SEAL_MSG field with mask 65535 spans the whole value.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterTamperDetectSealMsgConfiguration extends STType5Register {
    public ST25TVCRegisterTamperDetectSealMsgConfiguration(Iso15693CustomCommand customCmd, int address, int defaultValue, String name, String description, STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(customCmd, address, defaultValue, name, description, registerAccessRights, registerDataSize);
        createFieldHash(new ArrayList<STRegister.STRegisterField>() {
            {
                add(new STRegisterField("TD_SEAL_MSG", "TD_SEAL_MSG\n", 65535));
            }
        });
    }

    public static ST25TVCRegisterTamperDetectSealMsgConfiguration newInstance(Iso15693CustomCommand customCmd) {
        return new ST25TVCRegisterTamperDetectSealMsgConfiguration(customCmd, 3, 1, "TamperDetectSealMsg", "Bits [15:0] : TD_SEAL_MSG\n", STRegister.RegisterAccessRights.REGISTER_READ_WRITE, STRegister.RegisterDataSize.REGISTER_DATA_ON_16_BITS);
    }

    /**
     * Returned as an int with no narrowing cast, so the full 16-bit value is passed through.
     */
    public int getTdSealMsg() {
        return getRegisterField("TD_SEAL_MSG").getValue();
    }

    public void setTdSealMsg(int tdSealMsg) {
        // Masking with 65535 keeps the low 16 bits, so out-of-range input wraps rather than
        // throwing. For example, 70000 stores 4464 and -2 stores 65534.
        getRegisterField("TD_SEAL_MSG").setValue(tdSealMsg & 65535);
    }
}
