/*
 * Holds the tamper-detect short message in an 8-bit read-write register built at address 3 with
 * default value 4. It is exposed as a Java byte through one TD_SHORT_MSG field whose mask 255
 * spans all eight bits.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterTamperDetectShortMsgConfiguration extends STType5Register {
    public ST25TVCRegisterTamperDetectShortMsgConfiguration(Iso15693CustomCommand customCmd, int address, int defaultValue, String name, String description, STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(customCmd, address, defaultValue, name, description, registerAccessRights, registerDataSize);
        createFieldHash(new ArrayList<STRegister.STRegisterField>() {
            {
                add(new STRegisterField("TD_SHORT_MSG", "TD_SHORT_MSG\n", 255));
            }
        });
    }

    public static ST25TVCRegisterTamperDetectShortMsgConfiguration newInstance(Iso15693CustomCommand customCmd) {
        return new ST25TVCRegisterTamperDetectShortMsgConfiguration(customCmd, 3, 4, "TamperDetectShortMsg", "Bits [7:0] : TD_SHORT_MSG\n", STRegister.RegisterAccessRights.REGISTER_READ_WRITE, STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    /**
     * Narrowing to byte makes field values above 127 negative, for example 200 reads back as -56.
     */
    public byte getTdShortMsg() {
        return (byte) getRegisterField("TD_SHORT_MSG").getValue();
    }

    public void setTdShortMsg(byte tdShortMsg) {
        // The byte argument is sign-extended to int, so for example -56 is passed to setValue as
        // -56, not 200, and no & mask is applied first.
        getRegisterField("TD_SHORT_MSG").setValue(tdShortMsg);
    }
}
