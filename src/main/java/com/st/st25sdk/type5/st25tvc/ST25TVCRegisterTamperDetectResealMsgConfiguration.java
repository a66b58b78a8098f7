/*
 * Holds the 16-bit tamper-detect reseal message in a read-write register built at address 3 with
 * default value 3. One TD_RESEAL_MSG field with mask 65535 spans the whole value.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterTamperDetectResealMsgConfiguration extends STType5Register {
    public ST25TVCRegisterTamperDetectResealMsgConfiguration(Iso15693CustomCommand customCmd, int address, int defaultValue, String name, String description, STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(customCmd, address, defaultValue, name, description, registerAccessRights, registerDataSize);
        createFieldHash(new ArrayList<STRegister.STRegisterField>() {
            {
                add(new STRegisterField("TD_RESEAL_MSG", "TD_RESEAL_MSG\n", 65535));
            }
        });
    }

    public static ST25TVCRegisterTamperDetectResealMsgConfiguration newInstance(Iso15693CustomCommand customCmd) {
        return new ST25TVCRegisterTamperDetectResealMsgConfiguration(customCmd, 3, 3, "TamperDetectResealMsg", "Bits [15:0] : TD_RESEAL_MSG\n", STRegister.RegisterAccessRights.REGISTER_READ_WRITE, STRegister.RegisterDataSize.REGISTER_DATA_ON_16_BITS);
    }

    /**
     * Returned as an int with no narrowing cast, unlike the 8-bit open and short message getters.
     */
    public int getTdResealMsg() {
        return getRegisterField("TD_RESEAL_MSG").getValue();
    }

    public void setTdResealMsg(int tdReSealMsg) {
        // The & 65535 keeps only the low 16 bits, so out-of-range input wraps instead of failing.
        // For example, 0x12345 becomes 0x2345 and -1 becomes 65535.
        getRegisterField("TD_RESEAL_MSG").setValue(tdReSealMsg & 65535);
    }
}
