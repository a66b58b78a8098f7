/*
 * Models a 16-bit one-time-programmable lock register at address 255 that has one flag bit per
 * feature whose configuration can be frozen. Each is...Conf method reports its flag as locked only
 * when the field reads exactly 1. Each lock...Conf method writes 1 to the same field through
 * setOtpValue, and no method here clears a flag. Getters and lock methods are paired by field name
 * string, so renaming a field means changing both places.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterLockConfiguration extends STType5Register {
    public ST25TVCRegisterLockConfiguration(Iso15693CustomCommand customCmd, int address, int defaultValue, String name, String description, STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(customCmd, address, defaultValue, name, description, registerAccessRights, registerDataSize);
        // Masks 1 to 32 are bits 0..5 for the six feature locks, 64 and 128 are bits 6 and 7, 256
        // is bit 8 for AFI protection, and 65024 (0xFE00) is bits 9..15. Together they cover all
        // 16 bits.
        createFieldHash(new ArrayList<STRegister.STRegisterField>() {
            {
                add(new STRegisterField("LCK_A1", "1: AREA1 configuration is locked\n", 1));
                add(new STRegisterField("LCK_A2", "1: AREA2 configuration is locked", 2));
                add(new STRegisterField("LCK_UTC", "1: UNIQUE TAP CODE configuration is locked\n", 4));
                add(new STRegisterField("LCK_TD", "1: TAMPER DETECT configuration is locked\n", 8));
                add(new STRegisterField("LCK_ANDEF", "1: ANDEF configuration is locked\n", 16));
                add(new STRegisterField("LCK_PRIV", "1: PRIVACY configuration is locked\n", 32));
                add(new STRegisterField("RFU", "RFU", 64));
                add(new STRegisterField("RFU", "RFU", 128));
                add(new STRegisterField("LCK_AFIP", "1: AFI PROTECTION configuration is locked", 256));
                add(new STRegisterField("RFU", "RFU", 65024));
            }
        });
    }

    public static ST25TVCRegisterLockConfiguration newInstance(Iso15693CustomCommand customCmd) {
        return new ST25TVCRegisterLockConfiguration(customCmd, 255, 0, "LockConfig", "Lock mechanism. It can be set separately for each feature ID", STRegister.RegisterAccessRights.REGISTER_READ_WRITE_OTP, STRegister.RegisterDataSize.REGISTER_DATA_ON_16_BITS);
    }

    /**
     * Any field value other than 1, including 0, counts as unlocked.
     */
    public boolean isAfiProtectionConfLocked() {
        return getRegisterField("LCK_AFIP").getValue() == 1;
    }

    public boolean isAndefConfLocked() {
        return getRegisterField("LCK_ANDEF").getValue() == 1;
    }

    public boolean isArea1ConfLocked() {
        return getRegisterField("LCK_A1").getValue() == 1;
    }

    public boolean isArea2ConfLocked() {
        return getRegisterField("LCK_A2").getValue() == 1;
    }

    public boolean isPrivConfLocked() {
        return getRegisterField("LCK_PRIV").getValue() == 1;
    }

    public boolean isTdConfLocked() {
        return getRegisterField("LCK_TD").getValue() == 1;
    }

    public boolean isUniqueTapCodeConfLocked() {
        return getRegisterField("LCK_UTC").getValue() == 1;
    }

    /**
     * Uses setOtpValue rather than setValue, in line with the REGISTER_READ_WRITE_OTP access
     * rights chosen in newInstance. The lock methods only ever write 1.
     */
    public void lockAfiProtectionConf() {
        getRegisterField("LCK_AFIP").setOtpValue(1);
    }

    public void lockAndefConf() {
        getRegisterField("LCK_ANDEF").setOtpValue(1);
    }

    public void lockArea1Conf() {
        getRegisterField("LCK_A1").setOtpValue(1);
    }

    public void lockArea2Conf() {
        getRegisterField("LCK_A2").setOtpValue(1);
    }

    public void lockPrivConf() {
        getRegisterField("LCK_PRIV").setOtpValue(1);
    }

    public void lockTdConf() {
        getRegisterField("LCK_TD").setOtpValue(1);
    }

    public void lockUniqueTapCodeConf() {
        getRegisterField("LCK_UTC").setOtpValue(1);
    }
}
