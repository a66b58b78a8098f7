package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Class to manage Tamper Detect Unseal Message Configuration register specific to ST25TV-C chip
 * @See STRegister
 */
public class ST25TVCRegisterTamperDetectUnsealMsgConfiguration extends STType5Register {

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
    public ST25TVCRegisterTamperDetectUnsealMsgConfiguration(Iso15693CustomCommand _Iso15693CustomCommand, int _address, int _numberOfBytes, String _name, String _description,
                                                              RegisterAccessRights _rights, RegisterDataSize _size) {
        super(_Iso15693CustomCommand, _address, _numberOfBytes, _name, _description, _rights, _size);

        /* Add all register fields */

        createFieldHash(new ArrayList<STRegisterField>() {{
            // A single field spanning the whole 16-bit register, so the field and the register
            // hold the same bits.
            add(new STRegisterField("TD_UNSEAL_MSG", "TD_UNSEAL_MSG\n", 0x0000FFFF));
        }});
    }

    /**
     * Static method to create a new ST25TVCRegisterTamperDetectUnsealMsgConfiguration.
     * Read-write register at address 3, 16-bit data
     *
     * @return ST25TVCRegisterTamperDetectUnsealMsgConfiguration - new TamperDetectUnsealMsg register obtained
     */
    public static ST25TVCRegisterTamperDetectUnsealMsgConfiguration newInstance(Iso15693CustomCommand _Iso15693CustomCommand) {
        // Same address as the tamper detect status register, but declared read-write with 16-bit
        // data.
        return new ST25TVCRegisterTamperDetectUnsealMsgConfiguration(_Iso15693CustomCommand, 0x3, 0x2, "TamperDetectUnsealMsg",
                "Bits [15:0] : TD_UNSEAL_MSG\n", RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_16_BITS);
    }

    /**
     * Get TD_UNSEAL_MSG field value (bits [15:0])
     * @return 2 bytes integer
     */
    public int getTdUnsealMsg() {
        return getRegisterField("TD_UNSEAL_MSG").getValue();
    }

    /**
     * Modify TD_UNSEAL_MSG field value (bits [15:0])
     * @param _tdUnsealMsg - 2 bytes
     */
    public void setTdUnsealMsg(int _tdUnsealMsg) {
        // Only the low 16 bits are kept, so a wider value is cut down rather than rejected:
        // 0x12345 is stored as 0x2345, and -1 as 0xFFFF.
        getRegisterField("TD_UNSEAL_MSG").setValue(_tdUnsealMsg & 0x0000FFFF);
    }

}
