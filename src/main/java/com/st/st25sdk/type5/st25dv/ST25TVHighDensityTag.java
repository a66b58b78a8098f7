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
 * This class implement ST25TVTag specific features
 */
public class ST25TVHighDensityTag extends ST25DVTag implements STType5PasswordInterface, MultiAreaInterface, RegisterInterface {

    /**
     * The password IDs form the contiguous range 0 to 3, which isPasswordNumberValid checks as
     * bounds. A new ID must extend that range, or the check will reject it.
     */
    public static final int ST25TVHighDensity_CONFIGURATION_PASSWORD_ID = 0;
    public static final int ST25TVHighDensity_PASSWORD_1 = 1;
    public static final int ST25TVHighDensity_PASSWORD_2 = 2;
    public static final int ST25TVHighDensity_PASSWORD_3 = 3;

	public ST25TVHighDensityTag(RFReaderInterface rfReader, byte[] uid) {
        // This constructor passes false to the ST25DVTag constructor.
        super(rfReader, uid, false);
        mName = "ST25TVHighDensity";

        // The map must exist before initTVStaticRegisters runs, because that method fills it.
        mST25TVHighDensityRegisterMap = new TreeMap<>();
        initTVStaticRegisters(mIso15693CustomCommand);
        // Runs after the end-area registers are created, since the listeners above call the same
        // rebuild whenever those registers change.
        initAreaList();
    }


    protected ST25TVHighDensityRegisterKill mRegisterKill;
    private TreeMap<Integer, STRegister> mST25TVHighDensityRegisterMap;
    
    private void initTVStaticRegisters(final Iso15693CustomCommand iso15693CustomCommand) {
        mRegisterKill = ST25TVHighDensityRegisterKill.newInstance(iso15693CustomCommand);
        mRegisterEndArea1 = ST25DVRegisterEndAi.newInstance(iso15693CustomCommand, 1);
        mRegisterEndArea1.addRegisterListener(new STRegister.RegisterListener() {
            @Override
            public void registerChange() {
                // Invalidate first so initAreaList reads the new end-of-area value instead of the
                // stale cached one. Swapping these two lines would rebuild the areas from the old
                // boundary.
                mRegisterEndArea1.invalidateCache();  
                initAreaList();
            }
        });   

        mRegisterEndArea2 = ST25DVRegisterEndAi.newInstance(iso15693CustomCommand, 2);
        mRegisterEndArea2.addRegisterListener(new STRegister.RegisterListener() {
            @Override
            public void registerChange() {
                mRegisterEndArea2.invalidateCache();
                initAreaList();
            }
        });

        mRegisterEndArea3 = ST25DVRegisterEndAi.newInstance(iso15693CustomCommand, 3);
        mRegisterEndArea3.addRegisterListener(new STRegister.RegisterListener() {
            @Override
            public void registerChange() {
                mRegisterEndArea3.invalidateCache();
                initAreaList();
            }
        });
        mRegisterRFA1SS = ST25DVRegisterRfAiSS.newInstance(iso15693CustomCommand, 1);
        mRegisterRFA2SS = ST25DVRegisterRfAiSS.newInstance(iso15693CustomCommand, 2);
        mRegisterRFA3SS = ST25DVRegisterRfAiSS.newInstance(iso15693CustomCommand, 3);
        mRegisterRFA4SS = ST25DVRegisterRfAiSS.newInstance(iso15693CustomCommand, 4);
        
        mRegisterLockCfg = ST25DVRegisterLockCfg.newInstance(iso15693CustomCommand);

        // Keys are the register addresses
        mST25TVHighDensityRegisterMap.put(3, mRegisterKill);
        // Keys 4 to 10 alternate between the access register of area N and the end of area N. The
        // end of area 4 has no entry.
        mST25TVHighDensityRegisterMap.put(4, mRegisterRFA1SS);
        mST25TVHighDensityRegisterMap.put(5, mRegisterEndArea1);
        mST25TVHighDensityRegisterMap.put(6, mRegisterRFA2SS);
        mST25TVHighDensityRegisterMap.put(7, mRegisterEndArea2);
        mST25TVHighDensityRegisterMap.put(8, mRegisterRFA3SS);
        mST25TVHighDensityRegisterMap.put(9, mRegisterEndArea3);
        mST25TVHighDensityRegisterMap.put(10, mRegisterRFA4SS);
        mST25TVHighDensityRegisterMap.put(15, mRegisterLockCfg);
        //initialize cache
        for(Map.Entry<Integer, STRegister> entry : mST25TVHighDensityRegisterMap.entrySet()) {
            mCache.add(entry.getValue());
        }
    }

    /**
     * Mailbox feature is not supported in this tag
     * @see MailboxInterface#disableMailbox()
     */
    @Override
    public void disableMailbox() {
        // This is the pattern used by every unsupported method: the caller still gets an
        // STException with NOT_SUPPORTED, but no checked exception is declared on the interface
        // method.
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Mailbox feature is not supported in this tag
     * @see MailboxInterface#enableMailbox()
     */
    @Override
    public void enableMailbox() {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this tag
     * @see STType5ExtendedFeatureInterface#fastReadMailboxMessage(int, int, byte)
     */
    @Override
    public byte[] fastReadMailboxMessage(int flags, int timeout, byte mailboxAddress) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Mailbox feature is not supported in this tag
     * @see MailboxInterface#fastReadMailboxMessageLength()
     */
    @Override
    public int fastReadMailboxMessageLength() {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Mailbox feature is not supported in this tag
     * @see MailboxInterface#fastWriteMailboxMessage(byte[])
     */
    @Override
    public byte fastWriteMailboxMessage(byte[] message) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Method to get the length of a user password.
     *
     * @param areaNumber Protected area number to get password length
     * @return password length in bits
     */
    @Override
    public int getAreaPasswordLength(int areaNumber) {
        // Valid area numbers are 1 to 4. Zero, negative numbers and 5 or above are rejected.
        if ((areaNumber < 1 ) || (areaNumber > 4)) {
            throw rethrowUnchecked(new STException(STException.STExceptionCode.BAD_PARAMETER));
        }
        // 64 bits, which is 8 bytes, for every valid area.
        return 64;
    }

    /**
     * Method not available for this tag
     * @see MultiAreaInterface#getDynamicRegister(int)
     */
    @Override
    public STRegister getDynamicRegister(int regAddress) {
        // Returns null for every address, while refreshDynamicRegistersStatus throws instead.
        // Callers must check for null here.
        return null;
    }

    /**
     * Method not available for this tag
     * @see MultiAreaInterface#getDynamicRegisterList()
     */
    @Override
    public List<STRegister> getDynamicRegisterList() {
        // Returns null, not an empty list.
        return null;
    }

    private boolean isPasswordNumberValid(int passwordNumber) {
        // Inclusive bounds: 0 and 3 pass, while -1 and 4 are rejected.
        return ((passwordNumber >= ST25TVHighDensity_CONFIGURATION_PASSWORD_ID) &&
                (passwordNumber <= ST25TVHighDensity_PASSWORD_3));
    }

    @Override
    public int getPasswordLength(int passwordNumber) {
        if (!isPasswordNumberValid(passwordNumber)) {
            throw rethrowUnchecked(new STException(STException.STExceptionCode.BAD_PARAMETER));
        }
        return 64; // Same for all passwords
    }

    /**
     * Gets a register
     *
     * @param regAddress HW addr of the register
     * @return a {@link STRegister}
     */
    @Override
    public STRegister getRegister(int regAddress) {
        // Returns null for any address without an entry, for example 0 to 2 or 11 to 14.
        return mST25TVHighDensityRegisterMap.get(regAddress);
    }

    /**
     * Get all register list
     *
     * @return a list of {@link STRegister}
     */
    @Override
    public List<STRegister> getRegisterList() {
        // This is a new list on each call, in ascending address order. Changing it does not change
        // the register map.
        return new ArrayList<STRegister>(mST25TVHighDensityRegisterMap.values());
    }

    /**
     * Feature not supported in this Tag.
     * @see MailboxInterface#hasHostMissMsg(boolean)
     */
    @Override
    public boolean hasHostMissMsg(boolean enableTimeSlot) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this Tag.
     * @see MailboxInterface#hasHostPutMsg(boolean)
     */
    @Override
    public boolean hasHostPutMsg(boolean enableTimeSlot) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this Tag.
     * @see MailboxInterface#hasRFMissMsg(boolean)
     */
    @Override
    public boolean hasRFMissMsg(boolean enableTimeSlot) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this Tag.
     * @see MailboxInterface#hasRFPutMsg(boolean)
     */
    @Override
    public boolean hasRFPutMsg(boolean enableTimeSlot) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this Tag.
     * @see MailboxInterface#isMailboxEnabled(boolean,boolean)
     */
    @Override
    public boolean isMailboxEnabled(boolean enableTimeSlot, boolean isEnabled) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }
    /**
     * Kills the tag RF interface in the given mode.
     * @deprecated use {@link #killRf(ST25DVTag.RfManagementModeBase)} instead
     */
    @Deprecated
    public void killTag(KillMode mode) {
        // Delegates directly, so it accepts and rejects the same modes as killRf.
        killRf(mode);
    }


    /** @see ST25TVHighDensityTag#killRf(ST25DVTag.RfManagementModeBase) */
    public enum KillMode implements RfManagementModeBase {
        KILL_ERROR,
        KILL_MUTE
    }

    @Override
    public void killRf(RfManagementModeBase mode) {
        // Only the two KillMode values are accepted; any other RfManagementModeBase throws
        // NOT_SUPPORTED. A null mode throws NullPointerException from mode.equals. STExceptions
        // from setKill or from the else branch are rethrown unchecked.
        try {
            if (mode.equals(KillMode.KILL_ERROR))
                mRegisterKill.setKill(ST25TVHighDensityRegisterKill.ST25TVRegisterKillControl.KILL_ERROR, true);
            else if (mode.equals(KillMode.KILL_MUTE))
                mRegisterKill.setKill(ST25TVHighDensityRegisterKill.ST25TVRegisterKillControl.KILL_MUTE, true);
            else
                throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (STException e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Feature not supported in this tag
     * see ST25DVTag#isVccOn()
     */
    @Override
    public boolean isVccOn() {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this tag
     * @see ST25DVTag#manageGpoCommand(GpoCommand, byte)
     */
    @Override
    public byte manageGpoCommand(GpoCommand command, byte IT_pulse) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this Tag.
     * @see MailboxInterface#readMailboxMessage(int, int)
     */
    @Override
    public byte[] readMailboxMessage(int messageAddress, int messageLength) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this tag.
     * @see MailboxInterface#readMailboxMessageLength()
     */
    @Override
    public int readMailboxMessageLength() {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Method not available for this tag
     * @see MultiAreaInterface#refreshDynamicRegistersStatus()
     */
    @Override
    public void refreshDynamicRegistersStatus() {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this Tag.
     * @see MailboxInterface#refreshMailboxStatus()
     */
    @Override
    public void refreshMailboxStatus() {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    @Override
    public void refreshRegistersStatus() {
        // Each register is invalidated and then read back at once, forcing one fresh read per
        // register in ascending address order. If a read fails, the exception ends the loop, and
        // registers at higher addresses stay invalidated but unread.
        for(Map.Entry<Integer, STRegister> entry : mST25TVHighDensityRegisterMap.entrySet()) {
            entry.getValue().invalidateCache();
            entry.getValue().getRegisterValue();
        }
    }

    /**
     * Feature not supported in this tag.
     * @see MailboxInterface#resetMailbox()
     */
    @Override
    public void resetMailbox() {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this Tag.
     * @see MailboxInterface#writeMailboxMessage(byte[])
     */
    @Override
    public byte writeMailboxMessage(byte[] bytes) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this tag
     * @see STType5ExtendedFeatureInterface#fastReadMailboxMessage(int, int)
     */
    @Override
    public byte[] fastReadMailboxMessage(int flags, int timeout) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this tag
     * @see STType5ExtendedFeatureInterface#fastWriteMailboxMessage(int, byte[])
     */
    @Override
    public byte fastWriteMailboxMessage(int timeout, byte[] message) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this Tag.
     * @see MailboxInterface#hasHostMissMsg(boolean, boolean)
     */
    @Override
    public boolean hasHostMissMsg(boolean enableTimeSlot, boolean isEnabled) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this Tag.
     * @see MailboxInterface#hasHostPutMsg(boolean, boolean)
     */
    @Override
    public boolean hasHostPutMsg(boolean enableTimeSlot, boolean isEnabled) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this Tag.
     * @see MailboxInterface#hasRFMissMsg(boolean, boolean)
     */
    @Override
    public boolean hasRFMissMsg(boolean enableTimeSlot, boolean isEnabled) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this Tag.
     * @see MailboxInterface#hasRFPutMsg(boolean, boolean)
     */
    @Override
    public boolean hasRFPutMsg(boolean enableTimeSlot, boolean isEnabled) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this tag.
     * @see STType5ExtendedFeatureInterface#readMailboxMessage(int, int, byte)
     */
    @Override
    public byte[] readMailboxMessage(int flags, int timeout, byte mailboxAddress) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this Tag.
     * @see MailboxInterface#refreshMailboxStatus(boolean)
     */
    @Override
    public void refreshMailboxStatus(boolean checkRfIsActive) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this tag
     * @see STType5ExtendedFeatureInterface#writeMailboxMessage(int, byte[])
     */
    @Override
    public byte writeMailboxMessage(int flags, byte[] message) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this tag
     * @see STType5ExtendedFeatureInterface#fastWriteMailboxMessage(int, byte[], byte)
     */
    @Override
    public byte fastWriteMailboxMessage(int flags, byte[] message, byte mailboxAddress) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * Feature not supported in this tag
     * @see STType5ExtendedFeatureInterface#writeMailboxMessage(int, byte[], byte)
     */
    @Override
    public byte writeMailboxMessage(int flags, byte[] message, byte mailboxAddress) {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    // Throws a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Casts to the caller's inferred type parameter, which is RuntimeException at every call
        // site, so a checked STException escapes without a throws clause. The method never returns
        // normally. Its RuntimeException return type exists only so callers can write "throw
        // rethrowUnchecked(...)" and the compiler treats the path as ending there, with no dummy
        // return value needed.
        throw (T) thrown;
    }
}
