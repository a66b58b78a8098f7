package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

/**
 * Wraps the 8-bit MB register. Bit 0 (MB_MODE) allows Fast Transfer Mode, and bits 1-3 hold the
 * 3-bit MB_WATCHDOG value.
 */
public class ST25DVCRegisterMb extends STType5Register {
    /** MB_MODE field bit mask */
    public static final byte MB_MODE_BIT_MASK = (byte) 0x01;
    /** MB_WATCHDOG field bit mask */
    public static final byte MB_WATCHDOG_BIT_MASK = (byte) 0x0E;
    /** RFU field bit mask */
    public static final byte RFU_BIT_MASK = (byte) 0xF0;

    public static ST25DVCRegisterMb newInstance(Iso15693CustomCommand customCommand) {
        // Address 0x0D matches REGISTER_MB_ADDRESS in ST25DVCTag.
        return new ST25DVCRegisterMb(customCommand, 0x0D, "MB", "Fast Transfer Mode state after power on",
                RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public ST25DVCRegisterMb(Iso15693CustomCommand customCommand, int registerAddress, String registerName, String registerDescription,
            RegisterAccessRights rights, RegisterDataSize dataSize) {
        super(customCommand, registerAddress, registerName, registerDescription, rights, dataSize);

        ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>();

        STRegisterField mbMode = new STRegisterField("MB_MODE",
                "0: Enabling Fast Transfer Mode is forbidden\n"
                        + "1: Enabling Fast Transfer Mode is authorized. Fast Transfer Mode activation can be done through the Dynamic Register 'MB_CTRL_Dyn'\n",
                MB_MODE_BIT_MASK);

        fields.add(mbMode);


        // Example: MB_WDG = 4 gives 2^3 x 30 = 240 ms, and the largest value, 7, gives 64 x 30 =
        // 1920 ms. A value of 0 means no timeout.
        STRegisterField mbWatchdog = new STRegisterField("MB_WATCHDOG",
                "Watch dog duration = (2 ** (MB_WDG -1)) x 30 ms +/- 6 %\n" + "If MB_WDG = 0, then watchdog duration is infinite\n", MB_WATCHDOG_BIT_MASK);

        fields.add(mbWatchdog);

        STRegisterField rfu = new STRegisterField("RFU", "RFU\n", RFU_BIT_MASK);

        fields.add(rfu);

        createFieldHash(fields);
    }

    /**
     * Check if Fast Transfer Mode is enabled
     * 
     * @return true if Fast Transfer Mode is enabled
     */
    public boolean isMBModeEnabled() {
        return getRegisterField("MB_MODE").getValue() != 0 ? true : false;
    }

    /**
     * Get the MB Watchdog value
     * 
     * @return MB Watchdog value. If MB_WDG = 0, watchdog duration is infinite
     */
    public byte getMBWatchdog() {
        // The field is 3 bits wide, so its value fits in a byte unchanged.
        return (byte) getRegisterField("MB_WATCHDOG").getValue();
    }

    /**
     * Enable or disable the Fast Transfer Mode state after power on
     * 
     * @param enable 
     */
    public void setMBMode(boolean enable) {
        getRegisterField("MB_MODE").setValue(enable ? 1 : 0);
    }

    /**
     * Set the value of the MB watchdog (Value must be between 0 to 7)
     * 
     * @param value 
     */
    public void setMBWatchdog(byte value) {
        // No range check is done here. Callers must keep value within 0..7, the width of the 3-bit
        // field.
        getRegisterField("MB_WATCHDOG").setValue(value);
    }
}
