/*
 * Wraps an 8-bit read-write register at address 3 whose bit 0, TD_EVENT_UPDATE_ENABLE, turns on
 * memorizing of tamper events. enableTamperEventUpdate stores 1 or 0. isTamperEventUpdateEnabled
 * reports true only when the field reads 1.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterTamperDetectEventUpdateEnable extends STType5Register {
    public ST25TVCRegisterTamperDetectEventUpdateEnable(Iso15693CustomCommand customCmd, int address, int defaultValue, String name, String description, STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(customCmd, address, defaultValue, name, description, registerAccessRights, registerDataSize);
        // Mask 1 covers only bit 0. Bits 7..1 are described as RFU in newInstance but get no field
        // of their own.
        createFieldHash(new ArrayList<STRegister.STRegisterField>() {
            {
                add(new STRegisterField("TD_EVENT_UPDATE_ENABLE", "Set to 1 to memorize Tamper events\n", 1));
            }
        });
    }

    public static ST25TVCRegisterTamperDetectEventUpdateEnable newInstance(Iso15693CustomCommand customCmd) {
        return new ST25TVCRegisterTamperDetectEventUpdateEnable(customCmd, 3, 0, "TamperDetectEventUpdateEnable", "Bits [7:1]: RFU\nBit  [0]  : TD_EVENT_UPDATE_ENABLE\n", STRegister.RegisterAccessRights.REGISTER_READ_WRITE, STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public void enableTamperEventUpdate(boolean enable) {
        // true maps to 1 and false to 0, so reading back with isTamperEventUpdateEnabled returns
        // what was passed.
        getRegisterField("TD_EVENT_UPDATE_ENABLE").setValue(enable ? 1 : 0);
    }

    public boolean isTamperEventUpdateEnabled() {
        return getRegisterField("TD_EVENT_UPDATE_ENABLE").getValue() == 1;
    }
}
