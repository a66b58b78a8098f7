/*
 * Models the 8-bit read/write register at address 0x00, whose eight one-bit fields each enable one
 * GPO interrupt source, from GPO_EN in bit 0 to RF_WRITE_EN in bit 7. The constructor registers
 * one STRegisterField per bit, named after the matching ST25DVGPOControl constant. Every accessor
 * finds its field by that constant's toString(), so enum names and field names must stay
 * identical. State is read through isGPOFieldEnabled. It is written either by rebuilding the whole
 * register from a caller-supplied byte or by changing one field in place.
 */
package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.Helper;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25DVCRegisterGpo1 extends STType5Register {
    /** GPO_EN field bit mask */
    public static final byte GPO_EN_BIT_MASK = (byte) 0x01;
    /** RF_USER_EN field bit mask */
    public static final byte RF_USER_EN_BIT_MASK = (byte) 0x02;
    /** RF_ACTIVITY_EN field bit mask */
    public static final byte RF_ACTIVITY_EN_BIT_MASK = (byte) 0x04;
    /** RF_INTERUPT_EN field bit mask */
    public static final byte RF_INTERUPT_EN_BIT_MASK = (byte) 0x08;
    /** FIELD_CHANGE_EN field bit mask */
    public static final byte FIELD_CHANGE_EN_BIT_MASK = (byte) 0x10;
    /** RF_PUT_MSG_EN field bit mask */
    public static final byte RF_PUT_MSG_EN_BIT_MASK = (byte) 0x20;
    /** RF_GET_MSG_EN field bit mask */
    public static final byte RF_GET_MSG_EN_BIT_MASK = (byte) 0x40;
    /** RF_WRITE_EN field bit mask */
    public static final byte RF_WRITE_EN_BIT_MASK = (byte) 0x80;

    /**
     * Constants are declared in bit order, GPO_EN for 0x01 up to RF_WRITE_EN for 0x80. Their
     * names, not their ordinals, link them to fields, so renaming a constant breaks every lookup
     * for it.
     */
    public enum ST25DVGPOControl {
        GPO_EN, RF_USER_EN, RF_ACTIVITY_EN, RF_INTERRUPT_EN, FIELD_CHANGE_EN, RF_PUT_MSG_EN, RF_GET_MSG_EN, RF_WRITE_EN;
    }

    /**
     * Builds the register at address 0x00, the same value as ST25DVCTag.REGISTER_GPO_1_ADDRESS,
     * with one byte of read/write data.
     */
    public static ST25DVCRegisterGpo1 newInstance(Iso15693CustomCommand customCommand) {
        return new ST25DVCRegisterGpo1(customCommand, 0x00, "GPO_1", "Enable/disable ITs on GPO", RegisterAccessRights.REGISTER_READ_WRITE,
                RegisterDataSize.REGISTER_DATA_ON_8_BITS);
    }

    public ST25DVCRegisterGpo1(Iso15693CustomCommand customCommand, int registerAddress, String registerName, String registerDescription,
            RegisterAccessRights rights, RegisterDataSize dataSize) {
        super(customCommand, registerAddress, registerName, registerDescription, rights, dataSize);

        // The eight masks do not overlap and together cover 0x01 to 0x80, so every bit of the byte
        // belongs to exactly one field.
        ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>();

        STRegisterField gpoEn = new STRegisterField(ST25DVGPOControl.GPO_EN.toString(), "0: GPO output is disabled. GPO is High-Z (CMOS), 0 (Open Drain)\n"
                + "1: GPO output is enabled. GPO outputs enabled interrupts\n", GPO_EN_BIT_MASK);
        fields.add(gpoEn);

        STRegisterField rfUserEn = new STRegisterField(ST25DVGPOControl.RF_USER_EN.toString(),
                "GPO output level is controlled by Manage GPO Command (set/reset)\n" + "0: Disable\n" + "1: Enable\n", RF_USER_EN_BIT_MASK);
        fields.add(rfUserEn);

        STRegisterField rfActivityEn = new STRegisterField(ST25DVGPOControl.RF_ACTIVITY_EN.toString(),
                "GPO output level change from RF command SOF to response EOF\n" + "0: Disable\n" + "1: Enable\n", RF_ACTIVITY_EN_BIT_MASK);
        fields.add(rfActivityEn);

        // The field name comes from the enum as RF_INTERRUPT_EN while its mask constant is spelt
        // RF_INTERUPT_EN_BIT_MASK; lookups only ever use the enum name.
        STRegisterField rfInterruptEn = new STRegisterField(ST25DVGPOControl.RF_INTERRUPT_EN.toString(),
                "GPO output level is controlled by Manage GPO Command (pulse)\n" + "0: Disable\n" + "1: Enable\n", RF_INTERUPT_EN_BIT_MASK);
        fields.add(rfInterruptEn);

        STRegisterField fieldChangeEn = new STRegisterField(ST25DVGPOControl.FIELD_CHANGE_EN.toString(),
                "A pulse is emitted on GPO, when RF field appears or disappears\n" + "0: Disable\n" + "1: Enable\n", FIELD_CHANGE_EN_BIT_MASK);
        fields.add(fieldChangeEn);

        STRegisterField rfPutMsgEn = new STRegisterField(ST25DVGPOControl.RF_PUT_MSG_EN.toString(),
                "A pulse is emitted on GPO at completion of valid RF Write Message command\n" + "0: Disable\n" + "1: Enable\n", RF_PUT_MSG_EN_BIT_MASK);
        fields.add(rfPutMsgEn);

        STRegisterField rfGetMsgEn = new STRegisterField(ST25DVGPOControl.RF_GET_MSG_EN.toString(), "A pulse is emitted on GPO at completion of valid RF Read Message command\n"
                + "0: Disable\n" + "1: Enable\n", RF_GET_MSG_EN_BIT_MASK);
        fields.add(rfGetMsgEn);

        STRegisterField rfWriteEn = new STRegisterField(ST25DVGPOControl.RF_WRITE_EN.toString(),
                "A pulse is emitted on GPO at completion of valid RF write operation in EEPROM\n" + "0: Disable\n" + "1: Enable\n", RF_WRITE_EN_BIT_MASK);
        fields.add(rfWriteEn);

        // Must run after all fields are added, since getRegisterField finds fields by the names
        // given above.
        createFieldHash(fields);
    }


    /**
     * Check if GPO feature is enabled
     * 
     * @param featureToCheck
     * 
     * @return true if selected feature is enabled.
     */
    public boolean isGPOFieldEnabled(ST25DVGPOControl featureToCheck) {
        STRegisterField field = getRegisterField(featureToCheck.toString());

        // Any non-zero field value counts as enabled; with a one-bit mask the value is 0 or 1.
        return field.getValue() != 0 ? true : false;
    }

    /**
     * Set a GPO feature, the register value is computed from the byte argument.
     * 
     * @param registerValue 
     * @param featureToUpdate 
     * @param isEnable 
     */
    public void setGPO(byte registerValue, ST25DVGPOControl featureToUpdate, boolean isEnable) {
        // Unlike the two-argument overload, this one starts from registerValue and never reads the
        // register's current contents. The value from field.computeRegisterValue then replaces the
        // whole register through setRegisterValue.
        STRegisterField field = getRegisterField(featureToUpdate.toString());

        // Java widens a byte with sign extension, so (byte) 0x80 would become -128. The byte goes
        // through Helper.convertByteToUnsignedInt before being combined with 1 or 0.
        setRegisterValue(field.computeRegisterValue(Helper.convertByteToUnsignedInt(registerValue),
                isEnable ? 1 : 0));

    }



    /**
     * Enable or disable a given field.
     * 
     * @param featureToUpdate 
     * @param isEnable 
     */
    public void setGPO(ST25DVGPOControl featureToUpdate, boolean isEnable) {
        // Only this field is changed, through setValue; no register-wide value is supplied by the
        // caller.
        STRegisterField field = getRegisterField(featureToUpdate.toString());
        field.setValue(isEnable ? 1 : 0);
    }
}
