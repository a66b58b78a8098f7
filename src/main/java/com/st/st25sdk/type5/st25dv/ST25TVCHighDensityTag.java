/*
 * Models a tag that reuses the ST25DVC tag code but rejects each mailbox, GPO, VCC and
 * dynamic-register operation by throwing NOT_SUPPORTED. It keeps its own static registers in a map
 * ordered by register address, and that map feeds register lookup, listing and refresh. When an
 * end-of-area register reports a change, its cache is invalidated and the area list is rebuilt.
 * Password numbers 0 to 3 are accepted. Kill requests are turned into field settings on the KILL
 * register.
 */
package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.MultiAreaInterface;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.RegisterInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.STException.STExceptionCode;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5PasswordInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implement the "TVC High Density" custom tag in order to manage registers and memory areas.
 * 
 * 	It provides also the RF block protection (area security / password protection)
 * 
 */
public class ST25TVCHighDensityTag extends ST25DVCTag implements STType5PasswordInterface, MultiAreaInterface,
        RegisterInterface {

    /**
     * Password numbers 0 to 3 form the valid range checked by isPasswordNumberValid; both ends are
     * inclusive.
     */
    public static final int ST25TVCHighDensity_CONFIGURATION_PASSWORD_ID = 0;
    public static final int ST25TVCHighDensity_PASSWORD_1 = 1;
    public static final int ST25TVCHighDensity_PASSWORD_2 = 2;
    public static final int ST25TVCHighDensity_PASSWORD_3 = 3;

    // Kill modes supported by killRf
    public static enum KillMode implements RfManagementModeBase {
        /**
         * Only these two modes are recognised by killRf; each selects the KILL register field of
         * the same name.
         */
        KILL_ERROR, KILL_MUTE
    }
    
    /**
     * A TreeMap keeps registers sorted by address, so getRegisterList and refreshRegistersStatus
     * visit them in the order 3, 4, 5, 6, 7, 8, 9, 10, 15.
     */
    private TreeMap<Integer /* register add */, STRegister> mST25TVCHighDensityRegisterMap;
    
    /** Registers definition */
    protected ST25TVHighDensityRegisterKill mRegisterKill;

    /**
     * The map must be created before initTVCStaticRegisters runs, because that method puts each
     * register into it. The area list is built only once those registers exist.
     */
    public ST25TVCHighDensityTag(RFReaderInterface rf_reader_intf, byte[] tag_uid) {
        super(rf_reader_intf, tag_uid);

        mName = "ST25TVCHighDensity";

        mST25TVCHighDensityRegisterMap = new TreeMap<Integer, STRegister>();
        initTVCStaticRegisters(mIso15693CustomCommand);
        initAreaList();
    }
    
    /**
     * Accepts 0 through 3 inclusive; for example -1 and 4 both give false.
     */
    private boolean isPasswordNumberValid(int password_number) {
        if (password_number < ST25TVCHighDensity_CONFIGURATION_PASSWORD_ID 
            || password_number > ST25TVCHighDensity_PASSWORD_3) {
                return false;
        } else {
            return true;
        }
    }
    
    /**
     * The mailbox operations here and below throw NOT_SUPPORTED instead of passing through to the
     * inherited mailbox code.
     */
    @Override
    public void disableMailbox() throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }
    
    @Override
    public void enableMailbox() throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }
    
    @Override
    public byte[] fastReadMailboxMessage(int sub_address, int message_length)
            throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }
    
    @Override
    public int fastReadMailboxMessageLength() throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }
    
    @Override
    public byte fastWriteMailboxMessage(byte[] message) throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * Returns null rather than an empty value, so callers must check for null before using the
     * result.
     */
    @Override
    public STRegister getDynamicRegister(int dyn_register_id) {
        /* No Dynamic register on ST25TV HD */
        return null;
    }
    
    /**
     * Returns null, not an empty list, so iterating the result without a null check fails.
     */
    @Override
    public List<STRegister> getDynamicRegisterList() {
        /* No Dynamic register on ST25TV HD */
        return null;
    }
    
    /**
     * Any number outside 0 to 3 throws BAD_PARAMETER; every valid number gives the same length of
     * 64.
     */
    @Override
    public int getPasswordLength(int password_number) throws STException {
        if (!isPasswordNumberValid(password_number) ) {
            throw new STException( STExceptionCode.BAD_PARAMETER );
        } 
        return 64;
    }
    
    @Override
    public STRegister getRegister(int register_address) {
        // Looks up by register address; an address not in the map, such as 11, gives null.
        return mST25TVCHighDensityRegisterMap.get(register_address);
    }
    
    @Override
    public List<STRegister> getRegisterList() {
        // Returns a new list, so adding to or removing from it leaves the register map unchanged.
        return new ArrayList<STRegister>(mST25TVCHighDensityRegisterMap.values());
    }

    @Override
    public boolean hasHostMissMsg(boolean refresh) throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }
    
    @Override
    public boolean hasHostPutMsg(boolean refresh) throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }
    
    @Override
    public boolean hasRFMissMsg(boolean refresh) throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }
    
    @Override
    public boolean hasRFPutMsg(boolean refresh) throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }
    
    /**
     * Creates each static register and registers it in the address map and the inherited cache.
     * The map keys are the register addresses; for example the KILL register is built at address
     * 0x03 and stored under key 3.
     */
    public void initTVCStaticRegisters(Iso15693CustomCommand iso15693CustomCommand) {
        mRegisterKill = ST25TVHighDensityRegisterKill.newInstance(iso15693CustomCommand, "KILL");

        mRegisterEndArea1 = ST25DVRegisterEndAi.newInstance(iso15693CustomCommand, 1);
        // A change to an area end register alters the area boundaries. The listener therefore
        // drops the cached value and rebuilds the area list from the new setting.
        mRegisterEndArea1.addRegisterListener(new STRegister.RegisterListener() {
            @Override
            public void registerChange() {
                mRegisterEndArea1.invalidateCache();
                initAreaList();
            }
        });

        // Same listener pattern as area 1, applied to the end of area 2.
        mRegisterEndArea2 = ST25DVRegisterEndAi.newInstance(iso15693CustomCommand, 2);
        mRegisterEndArea2.addRegisterListener(new STRegister.RegisterListener() {
            @Override
            public void registerChange() {
                mRegisterEndArea2.invalidateCache();
                initAreaList();
            }
        });

        // Same listener pattern, applied to the end of area 3.
        mRegisterEndArea3 = ST25DVRegisterEndAi.newInstance(iso15693CustomCommand, 3);
        mRegisterEndArea3.addRegisterListener(new STRegister.RegisterListener() {
            @Override
            public void registerChange() {
                mRegisterEndArea3.invalidateCache();
                initAreaList();
            }
        });

        // There are four area security registers but only three end registers, because the last
        // area needs no end register of its own.
        mRegisterRFA1SS = ST25DVRegisterRfAiSS.newInstance(iso15693CustomCommand, 1);
        mRegisterRFA2SS = ST25DVRegisterRfAiSS.newInstance(iso15693CustomCommand, 2);
        mRegisterRFA3SS = ST25DVRegisterRfAiSS.newInstance(iso15693CustomCommand, 3);
        mRegisterRFA4SS = ST25DVRegisterRfAiSS.newInstance(iso15693CustomCommand, 4);

        mRegisterLockCfg = ST25DVRegisterLockCfg.newInstance(iso15693CustomCommand);

        //// Add the supported registers in the list
        mST25TVCHighDensityRegisterMap.put(3, mRegisterKill);
        
        mST25TVCHighDensityRegisterMap.put(4, mRegisterRFA1SS);
        mST25TVCHighDensityRegisterMap.put(5, mRegisterEndArea1);

        mST25TVCHighDensityRegisterMap.put(6, mRegisterRFA2SS);
        mST25TVCHighDensityRegisterMap.put(7, mRegisterEndArea2);

        mST25TVCHighDensityRegisterMap.put(8, mRegisterRFA3SS);
        mST25TVCHighDensityRegisterMap.put(9, mRegisterEndArea3);
        mST25TVCHighDensityRegisterMap.put(10, mRegisterRFA4SS);
        
        mST25TVCHighDensityRegisterMap.put(15, mRegisterLockCfg);
        
        /* Fill the Cache collection buffer */
        for (Map.Entry<Integer, STRegister> registerMapEntry : mST25TVCHighDensityRegisterMap.entrySet()) {
            // Every mapped register is also added to the inherited mCache collection, in ascending
            // address order.
            mCache.add(registerMapEntry.getValue());
        }
    }
    
    @Override
    public boolean isMailboxEnabled(boolean uid_secured, boolean rf_side) throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }
    
    /**
     * A VCC query is rejected like the mailbox operations.
     */
    @Override
    public boolean isVccOn() throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public void killRf(RfManagementModeBase rfMgtMode) throws STException {
        // The mode is compared with equals against the enum constants. Any other
        // RfManagementModeBase value, including a mode defined for another tag, ends in
        // NOT_SUPPORTED. According to the KILL register description, KILL_ERROR leaves the tag
        // answering commands with error 0Fh, while KILL_MUTE stops it from answering any command.
        if ( rfMgtMode.equals(KillMode.KILL_ERROR) ) {
            // Enable KILL ERROR
            mRegisterKill.setKill(ST25TVHighDensityRegisterKill.ST25TVRegisterKillControl.KILL_ERROR, true);            
        } else if ( rfMgtMode.equals(KillMode.KILL_MUTE) ) {
            // Enable KILL MUTE
            mRegisterKill.setKill(ST25TVHighDensityRegisterKill.ST25TVRegisterKillControl.KILL_MUTE, true);
        } else {
            // Reached for any mode other than KILL_ERROR and KILL_MUTE.
            throw new STException(STExceptionCode.NOT_SUPPORTED);
        }
    }
    
    /**
     * GPO commands are rejected like the mailbox operations.
     */
    @Override
    public byte manageGpoCommand(GpoCommand command, byte value) throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public byte[] readMailboxMessage(int sub_address, int message_length)
            throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public int readMailboxMessageLength() throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }
    
    /**
     * With no dynamic registers, a dynamic refresh is rejected as well.
     */
    @Override
    public void refreshDynamicRegistersStatus() throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }
    
    @Override
    public void refreshMailboxStatus() throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }
    
    @Override
    public void refreshRegistersStatus() throws STException {
        // Goes through the registers in ascending address order.
        for (Map.Entry<Integer, STRegister> registerMapEntry : mST25TVCHighDensityRegisterMap.entrySet()) {
            // Dropping the cache first means the following getRegisterValue does not simply return
            // the value already held.
            registerMapEntry.getValue().invalidateCache();
            registerMapEntry.getValue().getRegisterValue();
        }
    }

    @Override
    public void resetMailbox() throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public byte writeMailboxMessage(byte[] message) throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    /**
     * The remaining overloads, with sub-address, UID-protect or sc_key parameters, are rejected in
     * the same way as the shorter forms above.
     */
    @Override
    public byte[] fastReadMailboxMessage(int sub_address, int message_length,
            byte sc_key) throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public byte fastWriteMailboxMessage(int sub_address, byte[] message)
            throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public boolean hasHostMissMsg(boolean refresh, boolean uid_protect)
            throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public boolean hasHostPutMsg(boolean refresh, boolean uid_protect)
            throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public boolean hasRFMissMsg(boolean refresh, boolean uid_protect)
            throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public boolean hasRFPutMsg(boolean refresh, boolean uid_protect)
            throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public byte[] readMailboxMessage(int sub_address, int message_length,
            byte sc_key) throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public void refreshMailboxStatus(boolean uid_protect) throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public byte writeMailboxMessage(int sub_address, byte[] message)
            throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public byte fastWriteMailboxMessage(int sub_address, byte[] message,
            byte sc_key) throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

    @Override
    public byte writeMailboxMessage(int sub_address, byte[] message,
            byte sc_key) throws STException {
        throw new STException(STExceptionCode.NOT_SUPPORTED);
    }

}
