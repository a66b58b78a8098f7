/*
 * Describes the one-byte register at address 2 that switches the Unique Tap Code feature on or
 * off. The constructor splits it by bit mask into the UTC_CFG flag in bit 0 and a reserved RFU
 * part in bits 7:1. Callers build it with newInstance, then set the flag with enableUniqueTapCode
 * and test it with isUniqueTapCodeEnabled. Both methods look up the UTC_CFG field defined in the
 * constructor by its name.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterUniqueTapCodeEnable extends STType5Register {
    public ST25TVCRegisterUniqueTapCodeEnable(Iso15693CustomCommand _Iso15693CustomCommand, int _address, int _numberOfBytes, String _name, String _description,
                                               RegisterAccessRights _rights, RegisterDataSize _size) {
        super(_Iso15693CustomCommand, _address, _numberOfBytes, _name, _description, _rights, _size);

        /* Add all register fields */
        createFieldHash(new ArrayList<STRegisterField>() {{
            add(new STRegisterField("UTC_CFG", "Unique Tap Code enabled\n", 0x00000001));
            add(new STRegisterField("RFU", "Reserved for Future Use", 0x000000FE));
        }});
    };

    /**
     * Static method to create a new ST25TVCRegisterUniqueTapCodeEnable.
     * Read-write register at address 2, 8-bit data
     * @param _Iso15693CustomCommand
     * @return ST25TVCRegisterUniqueTapCodeEnable - new UniqueTapCodeEnabled register obtained
     */
    public static ST25TVCRegisterUniqueTapCodeEnable newInstance(Iso15693CustomCommand _Iso15693CustomCommand) {
        return new ST25TVCRegisterUniqueTapCodeEnable(_Iso15693CustomCommand, 0x2, 0x0, "UniqueTapCodeEnabled",
                "Bits [7:1] : RFU\nBit [0] : UTC_CFG\n", RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    /**
     * Maps true to 1 and false to 0 before storing the value in UTC_CFG.
     */
    public void enableUniqueTapCode(boolean enable) {
        getRegisterField("UTC_CFG").setValue(enable ? 1 : 0);
    }

    public boolean isUniqueTapCodeEnabled() {
        // Any UTC_CFG value other than exactly 1 counts as disabled.
        return getRegisterField("UTC_CFG").getValue() == 1;
    }
}
