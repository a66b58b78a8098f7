/*
 * Maps an 8-bit read-write register at address 5 to privacy settings. It holds a two-bit
 * untraceable-mode default, a flag that disables the inventory response in untraceable mode, and a
 * flag that disables kill. Boolean setters store 1 or 0, and the matching is...Disabled getters
 * report true only for 1, so a value written is read back the same. The default-setting getter and
 * setter convert between the two-bit UNTR_DFT field and UntraceableModeDefaultSettings.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.STRegister;
import com.st.st25sdk.UntraceableModeInterface;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterPrivacyConfiguration extends STType5Register {
    public ST25TVCRegisterPrivacyConfiguration(Iso15693CustomCommand customCmd, int address, int defaultValue, String name, String description, STRegister.RegisterAccessRights registerAccessRights, STRegister.RegisterDataSize registerDataSize) {
        super(customCmd, address, defaultValue, name, description, registerAccessRights, registerDataSize);
        // Masks are 3 for bits 1..0, 4 for bit 2, 8 for bit 3 and 240 for bits 7..4. They do not
        // overlap and together fill the byte.
        createFieldHash(new ArrayList<STRegister.STRegisterField>() {
            {
                add(new STRegisterField("UNTR_DFT", "Untraceable mode default settings\n", 3));
                add(new STRegisterField("DIS_INV", "0: Untraceable but responds to Inventory commands with a generic ID\n1: Disable the Inventory response of the tag in Untraceable Mode", 4));
                add(new STRegisterField("DIS_KILL", "1: Kill feature is disabled\n", 8));
                add(new STRegisterField("RFU", "Reserved for Future Use", 240));
            }
        });
    }

    public static ST25TVCRegisterPrivacyConfiguration newInstance(Iso15693CustomCommand customCmd) {
        return new ST25TVCRegisterPrivacyConfiguration(customCmd, 5, 0, "PrivacyConfig", "Defines Privacy behaviour", STRegister.RegisterAccessRights.REGISTER_READ_WRITE, STRegister.RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    /**
     * true stores 1 and false stores 0, the only two values isKillDisabled distinguishes.
     */
    public void disableKill(boolean disableKill) {
        int value = disableKill ? 1 : 0;
        getRegisterField("DIS_KILL").setValue(value);
    }

    /**
     * Same 1/0 encoding as disableKill, read back by isUntraceableInventoryDisabled.
     */
    public void disableUntraceableInventory(boolean disableInv) {
        int value = disableInv ? 1 : 0;
        getRegisterField("DIS_INV").setValue(value);
    }

    /**
     * Values 1 to 3 map to the three enabled variants, for example 2 gives
     * PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_CLOSED. Values 0 and any other value map to
     * PRIVACY_BY_DEFAULT_DISABLED.
     */
    public UntraceableModeInterface.UntraceableModeDefaultSettings getUntraceableModeDefaultSetting() {
        int value = getRegisterField("UNTR_DFT").getValue();
        switch (value) {
            case 1:
                return UntraceableModeInterface.UntraceableModeDefaultSettings.PRIVACY_BY_DEFAULT_ENABLED;
            case 2:
                return UntraceableModeInterface.UntraceableModeDefaultSettings.PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_CLOSED;
            case 3:
                return UntraceableModeInterface.UntraceableModeDefaultSettings.PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_OPEN;
            default:
                return UntraceableModeInterface.UntraceableModeDefaultSettings.PRIVACY_BY_DEFAULT_DISABLED;
        }
    }

    public boolean isKillDisabled() {
        return getRegisterField("DIS_KILL").getValue() == 1;
    }

    public boolean isUntraceableInventoryDisabled() {
        return getRegisterField("DIS_INV").getValue() == 1;
    }

    public void setUntraceableModeDefaultSetting(UntraceableModeInterface.UntraceableModeDefaultSettings untraceableModeDefaultSetting) {
        int intValue;
        // This is the inverse of getUntraceableModeDefaultSetting. PRIVACY_BY_DEFAULT_DISABLED,
        // and any constant not listed, falls to default and stores 0. A null argument throws
        // NullPointerException here, before the field is written.
        switch (untraceableModeDefaultSetting) {
            case PRIVACY_BY_DEFAULT_ENABLED:
                intValue = 1;
                break;
            case PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_CLOSED:
                intValue = 2;
                break;
            case PRIVACY_BY_DEFAULT_ENABLED_WHEN_TAMPER_DETECT_OPEN:
                intValue = 3;
                break;
            default:
                intValue = 0;
                break;
        }
        getRegisterField("UNTR_DFT").setValue(intValue);
    }
}
