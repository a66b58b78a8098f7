/*
 * Describes the read-only register at address 2 that holds the 24-bit Unique Tap Code, with one
 * UTC field whose mask 0x00FFFFFF covers all 24 data bits. newInstance fixes its address, name,
 * rights and size. getUniqueTapCodeValue is its only accessor, and there is no setter, which
 * matches the read-only rights.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterUniqueTapCodeValue extends STType5Register {

    public ST25TVCRegisterUniqueTapCodeValue(Iso15693CustomCommand _Iso15693CustomCommand, int _address, int _numberOfBytes, String _name, String _description,
                                               RegisterAccessRights _rights, RegisterDataSize _size) {
        super(_Iso15693CustomCommand, _address, _numberOfBytes, _name, _description, _rights, _size);

        createFieldHash(new ArrayList<STRegisterField>() {{
            add(new STRegisterField("UTC", "Unique Tap Code value\n", 0x00FFFFFF));
        }});
    }

    public static ST25TVCRegisterUniqueTapCodeValue newInstance(Iso15693CustomCommand _Iso15693CustomCommand) {
        return new ST25TVCRegisterUniqueTapCodeValue(_Iso15693CustomCommand, 0x2, 0x1, "UniqueTapCodeValue", "Bits [23:0] : UTC\n",
                RegisterAccessRights.REGISTER_READ_ONLY, RegisterDataSize.REGISTER_DATA_ON_24_BITS);
    }

    public int getUniqueTapCodeValue() {
        // Reads the whole register value through getRegisterValue instead of looking up the UTC
        // field by name.
        return getRegisterValue();
    }
}
