/*
 * A tag class built on ST25DVTag that uses this package's GPO_1, GPO_2 and MB register classes
 * alongside the superclass's other static register classes. initStaticRegisters creates every
 * static register, keys each by its register address in mST25DVRegisterMap, then adds all mapped
 * registers to mCache. The three area-end registers rebuild the area list whenever they change.
 * Mailbox control combines the persistent MB_MODE bit of the MB register with the MB_EN bit of the
 * dynamic MB control register.
 */
package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;

import java.util.Map;

public class ST25DVCTag extends ST25DVTag {
    /** Address of the GPO control Register for GPO_1 */
    public static final int REGISTER_GPO_1_ADDRESS = 0x00;
    /** Address of the GPO control Register for GPO_2 */
    public static final int REGISTER_GPO_2_ADDRESS = 0x01;
    /** Address of the Fast Transfer Mode state after power on Register */
    public static final int REGISTER_MB_ADDRESS = 0x0D;
    /** Address of I2C_CFG Register */
    public static final int REGISTER_I2C_CFG_ADDRESS = 0x0E;

    protected ST25DVCRegisterGpo1 mRegisterGpo1;
    protected ST25DVCRegisterGpo2 mRegisterGpo2;
    private ST25DVCRegisterMb mRegisterMb;



    /**
     * @param reader 
     * @param uid 
     */
    public ST25DVCTag(RFReaderInterface reader, byte[] uid) {
        super(reader, uid, true);
    }

    /* (non-Javadoc)
     * @see com.st.st25sdk.type5.st25dv.ST25DVTag#initStaticRegisters(com.st.st25sdk.
     * command.Iso15693CustomCommand)
     */
    @Override
    public void initStaticRegisters(Iso15693CustomCommand customCommand) {
        // Registers are created first, then mapped, then cached; a register that is created but
        // never put in the map is not added to mCache by the final loop.
        mRegisterGpo1 = ST25DVCRegisterGpo1.newInstance(customCommand);
        mRegisterGpo2 = ST25DVCRegisterGpo2.newInstance(customCommand);
        mRegisterEhMode = ST25DVRegisterEh.newInstance(customCommand);        
        mRegisterRfMgt = ST25DVRegisterRfMgt.newInstance(customCommand);

        mRegisterEndArea1 = ST25DVRegisterEndAi.newInstance(customCommand, 1);
        // When area 1's end changes, its cache is dropped before initAreaList runs, so the rebuilt
        // area list does not draw on the old cached end value.
        mRegisterEndArea1.addRegisterListener(new STRegister.RegisterListener() {
            @Override
            public void registerChange() {
                mRegisterEndArea1.invalidateCache();
                initAreaList();
            }
        });
        mRegisterEndArea2 = ST25DVRegisterEndAi.newInstance(customCommand, 2);
        // Same handling as area 1, with a listener on area 2's own register.
        mRegisterEndArea2.addRegisterListener(new STRegister.RegisterListener() {
            @Override
            public void registerChange() {
                mRegisterEndArea2.invalidateCache();
                initAreaList();
            }
        });
        mRegisterEndArea3 = ST25DVRegisterEndAi.newInstance(customCommand, 3);
        // Same handling again for area 3, so a change to any of the three end registers rebuilds
        // the list.
        mRegisterEndArea3.addRegisterListener(new STRegister.RegisterListener() {
            @Override
            public void registerChange() {
                mRegisterEndArea3.invalidateCache();
                initAreaList();
            }
        });

        mRegisterRFA1SS = ST25DVRegisterRfAiSS.newInstance(customCommand, 1);
        mRegisterRFA2SS = ST25DVRegisterRfAiSS.newInstance(customCommand, 2);
        mRegisterRFA3SS = ST25DVRegisterRfAiSS.newInstance(customCommand, 3);
        mRegisterRFA4SS = ST25DVRegisterRfAiSS.newInstance(customCommand, 4);

        mRegisterMb = ST25DVCRegisterMb.newInstance(customCommand);
        mRegisterLockCfg = ST25DVRegisterLockCfg.newInstance(customCommand);

        // Keys are register addresses: 0x00 and 0x01 for GPO, 2 and 3 for mRegisterEhMode and
        // mRegisterRfMgt, then alternating area settings and area ends from 4 to 10, 0x0D for MB
        // and 15 for the lock configuration.
        mST25DVRegisterMap.put(REGISTER_GPO_1_ADDRESS, mRegisterGpo1);
        mST25DVRegisterMap.put(REGISTER_GPO_2_ADDRESS, mRegisterGpo2);

        mST25DVRegisterMap.put(2, mRegisterEhMode);        
        mST25DVRegisterMap.put(3, mRegisterRfMgt);
        mST25DVRegisterMap.put(4, mRegisterRFA1SS);
        mST25DVRegisterMap.put(5, mRegisterEndArea1);
        mST25DVRegisterMap.put(6, mRegisterRFA2SS);
        mST25DVRegisterMap.put(7, mRegisterEndArea2);
        mST25DVRegisterMap.put(8, mRegisterRFA3SS);
        mST25DVRegisterMap.put(9, mRegisterEndArea3);
        mST25DVRegisterMap.put(10, mRegisterRFA4SS);

        mST25DVRegisterMap.put(REGISTER_MB_ADDRESS, mRegisterMb);
        mST25DVRegisterMap.put(15, mRegisterLockCfg);

        // Update the cache
        for (Map.Entry<Integer, STRegister> entry : mST25DVRegisterMap.entrySet()) {
            // Runs after every put, so each mapped register, the GPO and MB ones included, ends up
            // in mCache.
            mCache.add(entry.getValue());
        }
    }

    /* (non-Javadoc)
     * @see com.st.st25sdk.type5.st25dv.ST25DVTag#enableMailbox()
     */
    @Override
    public void enableMailbox() {     
    	// Activate the fast transfer in persistent mode if necessary
        if ( !mRegisterMb.isMBModeEnabled() ) {
        	// The MB register's own description says MB_MODE must be 1 before fast transfer mode
        	// can be activated through the dynamic register. The check skips setMBMode when
        	// MB_MODE is already 1.
        	mRegisterMb.setMBMode(true);
        }
        // activate the fast transfer mode
        mDynamicRegisterMbCtrl.setMB(ST25DVDynRegisterMb.ST25DVMBControl.MB_EN, true);
    }

    /* (non-Javadoc)
     * @see com.st.st25sdk.type5.st25dv.ST25DVTag#disableMailbox()
     */
    @Override
    public void disableMailbox() {
    	// Dropping cached values first keeps the MB_MODE check below from relying on values read
    	// earlier.
    	invalidateCache();    	
        if (mRegisterMb.isMBModeEnabled()) {
            // MB_EN is cleared only when MB_MODE is 1. MB_MODE itself is left unchanged, so a
            // later enableMailbox only has to set MB_EN again.
            mDynamicRegisterMbCtrl.setMB(ST25DVDynRegisterMb.ST25DVMBControl.MB_EN, false);
        }
    }
}
