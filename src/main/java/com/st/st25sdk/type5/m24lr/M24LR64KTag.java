/*
 * Drives a vicinity (ISO 15693) tag by forwarding each operation to the inherited custom-command
 * helper mIso15693CustomCommand. The constructor sets the tag's name, description, read-block
 * limit and default request flag. The flagless interface methods read that stored flag back and
 * hand it to the flagged overloads, so they depend on the constructor's setFlag call.
 * Energy-harvesting and configuration commands are addressed with the tag's UID, while the
 * initiate and inventory commands are sent without it.
 */
package com.st.st25sdk.type5.m24lr;

import com.st.st25sdk.NFCTag;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.type5.STType5PasswordInterface;
import com.st.st25sdk.type5.STVicinityConfigInterface;
import com.st.st25sdk.type5.STVicinityTag;

public class M24LR64KTag extends STVicinityTag implements STType5PasswordInterface, STVicinityConfigInterface {

    public M24LR64KTag(RFReaderInterface rfReader, byte[] uid) {
        super(rfReader, uid, 64, 32);
        mName = "M24LR64E";
        mTypeDescription = NFCTag.DYNAMIC_NFC_RFID_TAG;

        setMaxReadMultipleBlocksReturned(32);

        // Stores 34 as the default flag; for example, setRstEHEn(data) later becomes
        // setRstEHEn(data, 34) through getFlag() unless the helper's flag is changed.
        mIso15693CustomCommand.setFlag((byte) 34);
    }

    /**
     * Passes the sector number and status straight to the inherited setSecurityStatus, with no
     * range check here.
     */
    public void lockSector(int sectorNumber, byte securityStatus) {
        setSecurityStatus(sectorNumber, securityStatus);
    }

    /**
     * Returns whatever byte the helper returns, unchanged, so callers must interpret the status
     * themselves.
     */
    public byte setRstEHEn(byte data, byte iso15693Flag) {
        return mIso15693CustomCommand.setRstEHEn(data, iso15693Flag, getUid());
    }

    public byte[] checkEHEn(byte iso15693Flag) {
        return mIso15693CustomCommand.checkEHEn(iso15693Flag, getUid());
    }

    public byte[] readCfg(byte iso15693Flag) {
        return mIso15693CustomCommand.readCfg(iso15693Flag, getUid());
    }

    public byte writeEHCfg(byte data, byte iso15693Flag) {
        return mIso15693CustomCommand.writeEHCfg(data, iso15693Flag, getUid());
    }

    public byte writeDOCfg(byte data, byte iso15693Flag) {
        return mIso15693CustomCommand.writeDOCfg(data, iso15693Flag, getUid());
    }

    /**
     * Unlike the configuration commands above, this and the inventory commands are not given
     * getUid().
     */
    public byte[] initiate(byte iso15693Flag) {
        return mIso15693CustomCommand.initiate(iso15693Flag);
    }

    public byte[] inventoryInitiated(byte iso15693Flag, byte afiValue, byte[] maskData) {
        return mIso15693CustomCommand.inventoryInitiated(iso15693Flag, afiValue, maskData);
    }

    public byte[] inventoryInitiated(byte iso15693Flag, byte afiValue, byte[] maskData, byte maskLength) {
        return mIso15693CustomCommand.inventoryInitiated(iso15693Flag, afiValue, maskData, maskLength);
    }

    public byte[] inventoryInitiated(byte iso15693Flag) {
        return mIso15693CustomCommand.inventoryInitiated(iso15693Flag);
    }

    public byte[] fastInitiate(byte iso15693Flag) {
        return mIso15693CustomCommand.fastInitiate(iso15693Flag);
    }

    public byte[] fastInventoryInitiated(byte iso15693Flag, byte afiValue, byte[] maskData) {
        return mIso15693CustomCommand.fastInventoryInitiated(iso15693Flag, afiValue, maskData);
    }

    public byte[] fastInventoryInitiated(byte iso15693Flag, byte afiValue, byte[] maskData, byte maskLength) {
        return mIso15693CustomCommand.fastInventoryInitiated(iso15693Flag, afiValue, maskData, maskLength);
    }

    public byte[] fastInventoryInitiated(byte iso15693Flag) {
        return mIso15693CustomCommand.fastInventoryInitiated(iso15693Flag);
    }

    // Interface implementation
    @Override
    public byte setRstEHEn(byte data) {
        // The flag is read at call time, so a later setFlag on the helper changes what every
        // flagless call sends.
        return setRstEHEn(data, mIso15693CustomCommand.getFlag());
    }

    @Override
    public byte[] checkEHEn() {
        return checkEHEn(mIso15693CustomCommand.getFlag());
    }

    @Override
    public byte[] readCfg() {
        return readCfg(mIso15693CustomCommand.getFlag());
    }

    @Override
    public byte writeEHCfg(byte data) {
        return writeEHCfg(data, mIso15693CustomCommand.getFlag());
    }

    @Override
    public byte writeDOCfg(byte data) {
        return writeDOCfg(data, mIso15693CustomCommand.getFlag());
    }
}
