/*
 * Models the 8-bit read/write register at address 0x01. It holds two one-bit GPO interrupt enables
 * for I2C events and a three-bit IT_TIME code that sets the GPO pulse length. The constructor
 * registers the three fields under the names of the ST25DVGPOControl constants, and every accessor
 * finds a field by that toString() value. One-bit fields are read and written as 0 or 1. IT_TIME
 * is read and written as a code from 0 to 7, chosen through ST25DVITTimeControl, and two private
 * switches translate between these constants and codes.
 */
package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.Helper;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25DVCRegisterGpo2 extends STType5Register {
    /** I2C_WRITE_EN field bit mask */
    public static final byte I2C_WRITE_EN_BIT_MASK = (byte) 0x01;
    /** I2C_RF_OFF bit mask */
    public static final byte I2C_RF_OFF_EN_BIT_MASK = (byte) 0x02;
    /** IT_TIME field bit mask */
    public static final byte IT_TIME_BIT_MASK = (byte) 0x1C;
    /** RFU field bit mask */
    public static final byte RFU_BIT_MASK = (byte) 0xE0;

    public enum ST25DVGPOControl {
        I2C_WRITE_EN, I2C_RF_OFF_EN, IT_TIME;
    }

    /**
     * Each constant's suffix is its three-bit code in binary, so ITIME_101 stands for 5; the
     * declaration order also runs through the codes 0 to 7.
     */
    public enum ST25DVITTimeControl {
        ITIME_000, ITIME_001, ITIME_010, ITIME_011, ITIME_100, ITIME_101, ITIME_110, ITIME_111;
    }

    public static ST25DVCRegisterGpo2 newInstance(Iso15693CustomCommand customCommand) {
        return new ST25DVCRegisterGpo2(customCommand, 0x01, "GPO_2", "Enable/disable ITs on GPO",
                RegisterAccessRights.REGISTER_READ_WRITE, RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public ST25DVCRegisterGpo2(Iso15693CustomCommand customCommand, int registerAddress, String registerName, String registerDescription,
            RegisterAccessRights rights, RegisterDataSize dataSize) {
        super(customCommand, registerAddress, registerName, registerDescription, rights, dataSize);

        ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>();


        STRegisterField i2cWriteEN = new STRegisterField(ST25DVGPOControl.I2C_WRITE_EN.toString(), "0: Feature disabled\n"
                + "1: A pulse is emitted on GPO at completion of valid I2C write operation in EEPROM\n", I2C_WRITE_EN_BIT_MASK);
        fields.add(i2cWriteEN);

        STRegisterField i2cRfOFFEn =
                new STRegisterField(ST25DVGPOControl.I2C_RF_OFF_EN.toString(), "0: Feature disabled\n" + "1: A pulse is emitted on GPO when I2C has successfully switched the RF OFF\n",
                        I2C_RF_OFF_EN_BIT_MASK);
        fields.add(i2cRfOFFEn);

        // Per this description a larger code gives a shorter pulse: code 3 gives 301.18us minus 3
        // x 37.65us, about 188.24us.
        STRegisterField itTime = new STRegisterField(ST25DVGPOControl.IT_TIME.toString(), "Pulse duration = 301us - IT_TIME x 37.65us +/- 2us\n" + "000: Typical 301.18us duration\n"
                + "001: Typical 263.53us duration\n" + "010: Typical 225.88us duration\n" + "011: Typical 188.24us duration\n" + "100: Typical 150.59us duration\n"
                + "101: Typical 112.94us duration\n" + "110: Typical 75.25us duration\n" + "111: Typical 37.65us duration\n", IT_TIME_BIT_MASK);
        fields.add(itTime);

        createFieldHash(fields);
    }


    /**
     * Check if a GPO feature is enabled
     * 
     * @param featureToCheck
     * 
     * @return true if the given feature is enabled
     */
    public boolean isGPOFieldEnabled(ST25DVGPOControl featureToCheck) {
        STRegisterField field = getRegisterField(featureToCheck.toString());

        // For IT_TIME this returns false only for code 0 (ITIME_000, the longest pulse), so it
        // tells whether the code is non-zero, not whether a pulse is on.
        return field.getValue() != 0 ? true : false;
    }

    /**
     * Check if a GPO IT_TIME feature is enabled
     * 
     * @param featureToCheck
     * 
     * @return true if the given feature is enabled
     */
    public boolean isITTimeControlFieldEnabled(ST25DVITTimeControl featureToCheck) {
        // For a field value from 0 to 7 exactly one constant reports true; a stored 6 makes only
        // ITIME_110 true.
        STRegisterField field = getRegisterField(ST25DVGPOControl.IT_TIME.toString());

        return isEnabled(field.getValue(), featureToCheck);
    }

    /**
     * Set a given GPO feature, the register value is computed from the byte argument.
     * 
     * @param registerValue 
     * @param featureToUpdate 
     * @param isEnable 
     */
    public void setGPO(byte registerValue, ST25DVGPOControl featureToUpdate, boolean isEnable) {
        // Starts from registerValue, not from the register's current contents, and replaces the
        // whole register with the value computed by the field.
        STRegisterField field = getRegisterField(featureToUpdate.toString());

        // The byte goes through Helper.convertByteToUnsignedInt because plain widening would turn
        // (byte) 0x80 into -128.
        setRegisterValue(field.computeRegisterValue(Helper.convertByteToUnsignedInt(registerValue),
                isEnable ? 1 : 0));

    }

    /**
     * Set the GPO IT_TIME field to the given value.
     * 
     * @param featureToEnable 
     */

    public void setITTimeControl(ST25DVITTimeControl featureToEnable) {
        STRegisterField field = getRegisterField(ST25DVGPOControl.IT_TIME.toString());
        // The value is the code itself, e.g. 5 for ITIME_101, on the same 0 to 7 scale that
        // isEnabled compares against.
        int imTimeRawValue = computeRawValue(featureToEnable);
        field.setValue(imTimeRawValue);
    }



    /**
     * Enable or disable a given field.
     * 
     * @param featureToUpdate 
     * @param isEnable 
     */
    public void setGPO(ST25DVGPOControl featureToUpdate, boolean isEnable) {
        STRegisterField field = getRegisterField(featureToUpdate.toString());
        // For IT_TIME this writes only 0 or 1, so it can select just ITIME_000 or ITIME_001;
        // setITTimeControl covers all eight codes.
        field.setValue(isEnable ? 1 : 0);
    }

    /* --- Private functions --- */

    private int computeRawValue(ST25DVITTimeControl featureToEnable) {

        // Maps each constant to the binary value of its suffix. The default returns 0, the
        // ITIME_000 code, and no declared constant reaches it since all eight have a case.
        switch (featureToEnable) {
            case ITIME_000:
                return 0;
            case ITIME_001:
                return 1;
            case ITIME_010:
                return 2;
            case ITIME_011:
                return 3;
            case ITIME_100:
                return 4;
            case ITIME_101:
                return 5;
            case ITIME_110:
                return 6;
            case ITIME_111:
                return 7;
            default:
                return 0;
        }
    }

    private boolean isEnabled(int regValue, ST25DVITTimeControl feature) {

        // Tests exact equality, so a field value outside 0 to 7 makes every constant report false.
        switch (feature) {
            case ITIME_000:
                return ((regValue == 0) ? true : false);
            case ITIME_001:
                return ((regValue == 1) ? true : false);
            case ITIME_010:
                return ((regValue == 2) ? true : false);
            case ITIME_011:
                return ((regValue == 3) ? true : false);
            case ITIME_100:
                return ((regValue == 4) ? true : false);
            case ITIME_101:
                return ((regValue == 5) ? true : false);
            case ITIME_110:
                return ((regValue == 6) ? true : false);
            case ITIME_111:
                return ((regValue == 7) ? true : false);
            default:
                return false;
        }
    }
}
