/*
 * Holds the tamper-detect open message in an 8-bit read-write register built at address 3 with
 * default value 5. It is exposed as a Java byte through one TD_OPEN_MSG field whose mask 255 spans
 * all eight bits.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterTamperDetectOpenMsgConfiguration extends STType5Register {
    public ST25TVCRegisterTamperDetectOpenMsgConfiguration(Iso15693CustomCommand customCmd, int address, int defaultValue, String name, String description, STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(customCmd, address, defaultValue, name, description, registerAccessRights, registerDataSize);
        createFieldHash(new ArrayList<STRegister.STRegisterField>() {
            {
                add(new STRegisterField("TD_OPEN_MSG", "TD_OPEN_MSG\n", 255));
            }
        });
    }

    public static ST25TVCRegisterTamperDetectOpenMsgConfiguration newInstance(Iso15693CustomCommand customCmd) {
        return new ST25TVCRegisterTamperDetectOpenMsgConfiguration(customCmd, 3, 5, "TamperDetectOpenMsg", "Bits [7:0] : TD_OPEN_MSG\n", STRegister.RegisterAccessRights.REGISTER_READ_WRITE, STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    /**
     * The byte cast turns field values above 127 into negatives, for example 255 reads back as -1.
     */
    public byte getTdOpenMsg() {
        return (byte) getRegisterField("TD_OPEN_MSG").getValue();
    }

    /**
     * The byte widens to int with sign extension, so -1 reaches setValue as -1 rather than 255.
     */
    public void setTdOpenMsg(byte tdOpenMsg) {
        getRegisterField("TD_OPEN_MSG").setValue(tdOpenMsg);
    }
}
