/*
 * Models the 16-bit ANDEF configuration register at address 0x04, subaddress 0x01, which holds
 * five enable flags and the start location of the ANDEF data. Each flag is a one-bit field: the
 * enable methods set it to 1 or 0, and the is methods compare it with 1. The location is stored as
 * a block number plus a byte offset within that block. The start-address methods convert between
 * that pair and a plain byte address, counting four bytes per block.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5Register;

import java.util.ArrayList;

public class ST25TVCRegisterAndefConfiguration extends STType5Register {

    public ST25TVCRegisterAndefConfiguration(Iso15693CustomCommand cmdHelper, int registerAddress, int subAddress,
            String name, String desc, RegisterAccessRights accessMode, RegisterDataSize dataSize) {
        super(cmdHelper, registerAddress, subAddress, name, desc, accessMode, dataSize);
        createFieldHash(new ArrayList<STRegisterField>() {{
                add(new STRegisterField("ANDEF_UID_EN", "1: UID is added to the ANDEF URI", 0x01));
                add(new STRegisterField("ANDEF_CUS_EN", "1: Custom data is added to the ANDEF URI", 0x02));
                add(new STRegisterField("ANDEF_UTC_EN", "1: Unique Tap Code is added to the ANDEF URI", 0x04));
                add(new STRegisterField("RFU", "RFU", 0x08));
                add(new STRegisterField("ANDEF_TD_EN", "1: Tamper Detected message is added to the ANDEF URI",
                        0x10));
                add(new STRegisterField("ANDEF_SEP_EN", "1: ANDEF separator is enabled", 0x20));
                add(new STRegisterField("ANDEF_BYTE", "ANDEF Byte position within ANDEF_BLOCK\n", 0xC0));
                // ANDEF_BYTE uses two bits (mask 0xC0), so offsets run from 0 to 3, which matches
                // four bytes per block; ANDEF_BLOCK takes the whole upper byte (mask 0xFF00).
                add(new STRegisterField("ANDEF_BLOCK", "ANDEF Block address where the ANDEF starts\n", 0xFF00));
            }
        });
    }

    public static ST25TVCRegisterAndefConfiguration newInstance(Iso15693CustomCommand command) {
        ST25TVCRegisterAndefConfiguration reg = new ST25TVCRegisterAndefConfiguration(command,
                0x04,
                0x01,
                "AndefConfig",
                "Augmented NDEF Configuration register.\r\nSets various parameters to be included in the ANDEF data, as well as its physical location in EEPROM",
                RegisterAccessRights.REGISTER_READ_WRITE,
                RegisterDataSize.REGISTER_DATA_ON_16_BITS);

        return reg;
    }

    public void enableCustomMsg(boolean enable) {
        getRegisterField("ANDEF_CUS_EN").setValue(enable ? 1 : 0);
    }

    public void enableSeparator(boolean enable) {
        getRegisterField("ANDEF_SEP_EN").setValue(enable ? 1 : 0);
    }

    public void enableTamperDetection(boolean enable) {
        getRegisterField("ANDEF_TD_EN").setValue(enable ? 1 : 0);
    }

    public void enableUid(boolean enable) {
        getRegisterField("ANDEF_UID_EN").setValue(enable ? 1 : 0);
    }

    public void enableUniqueTapCode(boolean enable) {
        getRegisterField("ANDEF_UTC_EN").setValue(enable ? 1 : 0);
    }

    /**
     * Returned as a signed byte, so block numbers from 128 upward come back negative.
     */
    public byte getBlockAddress() {
        return (byte) getRegisterField("ANDEF_BLOCK").getValue();
    }

    public byte getByteOffset() {
        return (byte) getRegisterField("ANDEF_BYTE").getValue();
    }

    /**
     * Adds the offset to block times four; the & 0xFF keeps block numbers 128 to 255 positive
     * after the byte cast, so block 0x90 with offset 2 gives 144 * 4 + 2 = 578 instead of a
     * negative value.
     */
    public int getStartAddressInBytes() {
        return ((byte) getRegisterField("ANDEF_BLOCK").getValue() & 0xFF) * 4
                + (byte) getRegisterField("ANDEF_BYTE").getValue();
    }

    public boolean isCustomMsgEnabled() {
        return getRegisterField("ANDEF_CUS_EN").getValue() == 1;
    }

    public boolean isSeparatorEnabled() {
        return getRegisterField("ANDEF_SEP_EN").getValue() == 1;
    }

    public boolean isTamperDetectMsgEnabled() {
        return getRegisterField("ANDEF_TD_EN").getValue() == 1;
    }

    public boolean isUidEnabled() {
        return getRegisterField("ANDEF_UID_EN").getValue() == 1;
    }

    public boolean isUniqueTapCodeEnabled() {
        return getRegisterField("ANDEF_UTC_EN").getValue() == 1;
    }

    public void setBlockAddress(byte BlockAddress) {
        getRegisterField("ANDEF_BLOCK").setValue(BlockAddress);
    }

    public void setByteOffset(byte ByteOffset) {
        getRegisterField("ANDEF_BYTE").setValue(ByteOffset);
    }

    /**
     * Splits a byte address into a block and an offset, so 66 gives block 16 and offset 2; the
     * byte cast keeps only the low 8 bits of the block, so only addresses below 1024 come back
     * unchanged through getStartAddressInBytes.
     */
    public void setStartAddressInBytes(int startAddressInBytes) {
        byte tmpBlockAddr = (byte) (startAddressInBytes / 4);
        getRegisterField("ANDEF_BLOCK").setValue(tmpBlockAddr);
        byte tmpByteOffset = (byte) (startAddressInBytes % 4);
        getRegisterField("ANDEF_BYTE").setValue(tmpByteOffset);
    }
}
