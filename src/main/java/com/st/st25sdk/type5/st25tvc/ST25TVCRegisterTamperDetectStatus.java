package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Class to manage Tamper Detect Status register specific to ST25TV-C chip
 * @See STRegister
 */
public class ST25TVCRegisterTamperDetectStatus extends STType5Register {

    /**
     * Class constructor as described in STRegister class
     *
     * @param _Iso15693CustomCommand
     * @param _address
     * @param _numberOfBytes
     * @param _name
     * @param _description
     * @param _rights
     * @param _size
     * @See STRegister class
     */
    public ST25TVCRegisterTamperDetectStatus(Iso15693CustomCommand _Iso15693CustomCommand, int _address, int _numberOfBytes, String _name, String _description,
                                              RegisterAccessRights _rights, RegisterDataSize _size) {
        super(_Iso15693CustomCommand, _address, _numberOfBytes, _name, _description, _rights, _size);

        // The two masks do not overlap and together cover all 24 register bits: TD_EVENT takes
        // bits 15:0 and TD_LOOP bits 23:16.
        createFieldHash(new ArrayList<STRegisterField>() {{
            add(new STRegisterField("TD_EVENT", "Tamper detect event status\n", 0x0000FFFF));
            add(new STRegisterField("TD_LOOP", "Tamper detect loop status\n", 0x00FF0000));
        }});
    }

    /**
     * Static method to create a new ST25TVCRegisterTamperDetectStatus.
     * Read-only register at address 3, 24-bit data
     *
     * @return ST25TVCRegisterTamperDetectStatus - new TamperDetectStatus register obtained
     */
    public static ST25TVCRegisterTamperDetectStatus newInstance(Iso15693CustomCommand _Iso15693CustomCommand) {
        // Built read-only, so this object reads the status but is not set up for writing it.
        return new ST25TVCRegisterTamperDetectStatus(_Iso15693CustomCommand, 0x3, 0x6, "TamperDetectStatus",
                "Bits [23:16] : TD_STATUS\nBits [15:0]  : TD_EVENT\n", RegisterAccessRights.REGISTER_READ_ONLY, RegisterDataSize.REGISTER_DATA_ON_24_BITS);
    }

    /**
     * Get value of field TD_EVENT (bits [15:0])
     * @return tamper detect event status
     */
    public int getTamperDetectEventStatus() {
        // Returned as int because the field spans 16 bits and would not fit in a byte.
        return getRegisterField("TD_EVENT").getValue();
    }

    /**
     * Get value of field TD_LOOP (bits [23:16])
     * @return 1 byte
     */
    public byte getTamperDetectLoopStatus() {
        // The cast keeps only the low 8 bits, so a field value of 0x80 or more comes back
        // negative, e.g. 0xFF reads as -1; mask with 0xFF to get 0..255.
        return (byte) getRegisterField("TD_LOOP").getValue();
    }
}
