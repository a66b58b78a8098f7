/*
 * Models an ST25TV-P tag by reusing the ST25DV tag driver and swapping in its own register set.
 * The constructor builds two address-keyed maps, one of configuration registers and one of dynamic
 * registers, and adds every register to the inherited mCache. End-of-area registers carry
 * listeners that drop their cached value and rebuild the area list whenever they change. Register
 * lookups and refreshes go through these maps, passwords report a fixed 64-bit length, and the
 * mailbox, VCC and dynamic-refresh operations throw NOT_SUPPORTED through sneakyThrow.
 */
package com.st.st25sdk.type5.st25dv;

import com.st.st25sdk.MultiAreaInterface;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.RegisterInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.type5.STType5PasswordInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * ST25TV-P tag derive from ST25DV tag.
 * 
 * All passwords of the ST25TV-P are 64bits strong.
 *
 */
public class ST25TVPTag extends ST25DVTag implements STType5PasswordInterface, MultiAreaInterface, RegisterInterface {
	
	/**
	 * Configuration registers keyed by address 0x00 to 0x0A plus 0x0F; a TreeMap keeps iteration,
	 * getRegisterList and refreshRegistersStatus in ascending address order.
	 */
	private TreeMap<Integer,STRegister> mST25TVPRegisterMap;
	/**
	 * Holds a single dynamic register, the energy-harvesting control at address 0x02.
	 */
	private TreeMap<Integer,STRegister> mST25TVDynRegisterMap;
	
	/**
	 * Password ids 0 to 3 match the range that isPasswordNumberValid accepts.
	 */
	public final static int ST25TVP_CONFIGURATION_PASSWORD_ID = 0;
	public final static int ST25TVP_PASSWORD_1 = 1;
	public final static int ST25TVP_PASSWORD_2 = 2;
	public final static int ST25TVP_PASSWORD_3 = 3;
	
	/**
	 * Chosen in killTag: KILL_ERROR writes RF_DISABLE and KILL_MUTE writes RF_SLEEP to the RF
	 * management register.
	 */
	public enum KillMode {
	    KILL_ERROR,
	    KILL_MUTE 
	}
	
    /**
     * Create an instance of this class
     * 
     * @param rfr : a RFReaderInterface instance to send ISO15693 commands
     * @param uid : the tag UID (obtained through Inventory)
     */
    public ST25TVPTag(RFReaderInterface rfr, byte[] uid) {
		super(rfr, uid, false);
		mName = "ST25TV-P";
		
		// Each map must exist before its init method runs, because those methods put into it.
		mST25TVPRegisterMap = new TreeMap<Integer,STRegister>();
		initTvPStaticRegisters(mIso15693CustomCommand);
		mST25TVDynRegisterMap = new TreeMap<Integer,STRegister>();
		initTvDynamicRegisters(mIso15693CustomCommand);
		
		// Runs once all registers exist; the end-of-area listeners call it again on every change.
		initAreaList();
		
    }
    
    /**
     * Stores the register both in the inherited mDynamicRegisterEhCtrl field and in the dynamic
     * map, then adds it to the cache.
     */
    private void initTvDynamicRegisters(Iso15693CustomCommand command){
    	mDynamicRegisterEhCtrl = ST25DVDynRegisterEh.newInstance(command);
    	
    	mST25TVDynRegisterMap.put(0x02, mDynamicRegisterEhCtrl);
    	
    	for (Map.Entry<Integer,STRegister> entry : mST25TVDynRegisterMap.entrySet())
    	{
    		mCache.add(entry.getValue());
    	}
    }
	
	/**
	 * Each register is kept in an inherited field and in the map under its address; addresses 0x0B
	 * to 0x0E are left out, so getRegister returns null for them.
	 */
	private void initTvPStaticRegisters(Iso15693CustomCommand command){
    	mRegisterGpo = ST25DVRegisterGpo.newInstance(command);
    	mRegisterItTime = ST25DVRegisterITTime.newInstance(command);
    	mRegisterEhMode = ST25DVRegisterEh.newInstance(command);
    	mRegisterRfMgt = ST25DVRegisterRfMgt.newInstance(command);
    	mRegisterEndArea1=ST25DVRegisterEndAi.newInstance(command,1);
    	// The cache is invalidated before initAreaList runs, so no read made during the rebuild is
    	// served a stale end-of-area value.
    	mRegisterEndArea1.addRegisterListener(new STRegister.RegisterListener() {
			@Override
			public void registerChange() {
				mRegisterEndArea1.invalidateCache();
				initAreaList();
			}
		});
    	mRegisterEndArea2=ST25DVRegisterEndAi.newInstance(command,2);
    	mRegisterEndArea2.addRegisterListener(new STRegister.RegisterListener() {
			@Override
			public void registerChange() {
				mRegisterEndArea2.invalidateCache();
				initAreaList();
			}
		});
    	mRegisterEndArea3=ST25DVRegisterEndAi.newInstance(command,3);
    	mRegisterEndArea3.addRegisterListener(new STRegister.RegisterListener() {
			@Override
			public void registerChange() {
				mRegisterEndArea3.invalidateCache();
				initAreaList();
			}
		});
    	// Security-status registers for areas 1 to 4, the same range that getAreaPasswordLength
    	// accepts.
    	mRegisterRFA1SS = ST25DVRegisterRfAiSS.newInstance(command,1);
    	mRegisterRFA2SS = ST25DVRegisterRfAiSS.newInstance(command,2);
    	mRegisterRFA3SS = ST25DVRegisterRfAiSS.newInstance(command,3);
    	mRegisterRFA4SS = ST25DVRegisterRfAiSS.newInstance(command,4);
    	mRegisterLockCfg = ST25DVRegisterLockCfg.newInstance(command);
    	
    	mST25TVPRegisterMap.put(0x00, mRegisterGpo);
    	mST25TVPRegisterMap.put(0x01, mRegisterItTime);
    	mST25TVPRegisterMap.put(0x02, mRegisterEhMode);
    	mST25TVPRegisterMap.put(0x03, mRegisterRfMgt);
    	mST25TVPRegisterMap.put(0x04, mRegisterRFA1SS);
    	mST25TVPRegisterMap.put(0x05, mRegisterEndArea1);
    	mST25TVPRegisterMap.put(0x06, mRegisterRFA2SS);
    	mST25TVPRegisterMap.put(0x07, mRegisterEndArea2);
    	mST25TVPRegisterMap.put(0x08, mRegisterRFA3SS);
    	mST25TVPRegisterMap.put(0x09, mRegisterEndArea3);
    	mST25TVPRegisterMap.put(0x0A, mRegisterRFA4SS);
    	mST25TVPRegisterMap.put(0x0F, mRegisterLockCfg);
    	
    	// Every configuration register joins the shared cache, after the dynamic one.
    	for (Map.Entry<Integer,STRegister> entry : mST25TVPRegisterMap.entrySet())
    	{
    		mCache.add(entry.getValue());
    	}
	}
	
	/**
	 * A method to check that a password number is valid
	 * 
     * @param passwordNumber The password number to check
	 */
	private boolean isPasswordNumberValid(int passwordNumber){
		// Accepts only 0 to 3; for example 4 returns false, and getPasswordLength then throws
		// BAD_PARAMETER.
		if(passwordNumber < 0 ||
		   passwordNumber > 3) {
			return false;
		}
		return true;
	}
	
	public void killTag(KillMode mode)
	{
	    // There is no default branch, and a null mode makes the enum switch throw
	    // NullPointerException.
	    switch (mode)
	    {
	        case KILL_ERROR:
	            mRegisterRfMgt.setRFMngt(ST25DVRegisterRfMgt.ST25DVRegisterRFMngtControl.RF_DISABLE, true); 
	            break;
	        case KILL_MUTE:
	            mRegisterRfMgt.setRFMngt(ST25DVRegisterRfMgt.ST25DVRegisterRFMngtControl.RF_SLEEP, true); 
	            break;
	    }
	}

	@Override
	public int getPasswordLength(int passwordNumber)
	{
		// Every valid password id gives the same length of 64 bits.
		if(!isPasswordNumberValid(passwordNumber)) {
			throw sneakyThrow(new STException(STException.STExceptionCode.BAD_PARAMETER));
		}
		return 64;
	}
	
	@Override
	public STRegister getDynamicRegister(int address)
	{
		// Returns null for any address other than 0x02.
		return mST25TVDynRegisterMap.get(address);
	}

	@Override
	public List<STRegister> getDynamicRegisterList() {
		// Returns a new list, so changes to it leave the map untouched.
		return new ArrayList<STRegister>(mST25TVDynRegisterMap.values());
	}
	
	@Override
	public int getAreaPasswordLength(int areaNumber) {
		// Areas are numbered 1 to 4; 0 or 5, for example, throws BAD_PARAMETER.
		if(areaNumber < 1 || areaNumber > 4) {
			throw sneakyThrow(new STException(STException.STExceptionCode.BAD_PARAMETER));
		}
		
		return 64;
	} 
	
	@Override
	public void disableMailbox() {
		// Each mailbox operation throws STException with NOT_SUPPORTED, so callers must catch it
		// even though no checked exception is declared.
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public void enableMailbox() {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public byte[] fastReadMailboxMessage(int timeout, int size, byte passwordNumber) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public byte[] fastReadMailboxMessage(int timeout, int size) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public int fastReadMailboxMessageLength() {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public byte fastWriteMailboxMessage(int timeout,byte[] message, byte password) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public byte fastWriteMailboxMessage(int timeout, byte[] message) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public byte fastWriteMailboxMessage(byte[] message) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public boolean hasHostMissMsg(boolean dualConfig) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public boolean hasHostMissMsg(boolean dualConfig, boolean refreshStatus) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public boolean hasHostPutMsg(boolean dualConfig) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public boolean hasHostPutMsg(boolean dualConfig, boolean refreshStatus) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public boolean hasRFMissMsg(boolean dualConfig) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public boolean hasRFMissMsg(boolean dualConfig, boolean refreshStatus) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public boolean hasRFPutMsg(boolean dualConfig) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public boolean hasRFPutMsg(boolean dualConfig, boolean refreshStatus) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public boolean isMailboxEnabled(boolean dualConfig, boolean refreshStatus) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public boolean isVccOn() {
		// VCC status is reported as not supported, like the mailbox calls.
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public byte[] readMailboxMessage(int timeout, int size, byte passwordNumber) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public byte[] readMailboxMessage(int timeout, int size) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public int readMailboxMessageLength() {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public void refreshDynamicRegistersStatus() {
		// Throws even though the dynamic map holds the EH control register; that register can
		// still be reached through getDynamicRegister.
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public void refreshMailboxStatus() {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public void refreshMailboxStatus(boolean dualConfig) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public void refreshRegistersStatus() {
		// Each configuration register is invalidated and then read in ascending address order, so
		// the value is fetched again rather than taken from the cache.
		for (Map.Entry<Integer,STRegister> entry : mST25TVPRegisterMap.entrySet())
    	{
			entry.getValue().invalidateCache();
			entry.getValue().getRegisterValue();
    	}
	}

	@Override
	public void resetMailbox() {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public byte writeMailboxMessage(int timeout, byte[] message, byte passwordNumber) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public byte writeMailboxMessage(int timeout, byte[] message) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public byte writeMailboxMessage(byte[] message) {
		throw sneakyThrow(new STException(STException.STExceptionCode.NOT_SUPPORTED));
	}

	@Override
	public STRegister getRegister(int address) {
		// Returns null for addresses with no register, such as 0x0B.
		return mST25TVPRegisterMap.get(address);
	}

	@Override
	public List<STRegister> getRegisterList() {
		return new ArrayList<STRegister>(mST25TVPRegisterMap.values());
	}

	/**
	 * Throws the given exception even if it is checked, since the overridden
	 * methods declare no checked exception.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased, so the STException passed in propagates unchanged; the
		// RuntimeException return type is never produced and exists only so callers can write
		// throw sneakyThrow(...) and the compiler sees the method end.
		throw (T) thrown;
	}
	
}
