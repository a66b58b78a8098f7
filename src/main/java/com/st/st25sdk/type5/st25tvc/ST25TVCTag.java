/*
 * Drives one tag over ISO 15693. The constructor builds the custom, memory and augmented-NDEF
 * command objects, then creates one register object per configuration field. Each register is
 * stored in a TreeMap keyed by (featureId << 8) + pid and added to the shared cache. Most setters
 * and getters forward to those register objects, while area sizes, offsets and password lengths
 * are derived from the Area 1 end register. Password operations scramble the password with a
 * 2-byte random number read from the tag, and writePassword reuses the number fetched by the
 * latest presentPassword, kill or toggleUntraceableMode call. Register listeners send
 * configuration changes to notifyListeners, and a change of the Area 1 end also rebuilds the area
 * list.
 */
package com.st.st25sdk.type5.st25tvc;

import com.st.st25sdk.AugmentedNdefInterface;
import com.st.st25sdk.Helper;
import com.st.st25sdk.MultiAreaInterface;
import com.st.st25sdk.NFCTag;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.RegisterInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.STLog;
import com.st.st25sdk.STRegister;
import com.st.st25sdk.SignatureInterface;
import com.st.st25sdk.TagHelper;
import com.st.st25sdk.UntraceableModeInterface;
import com.st.st25sdk.command.ANdefType5Command;
import com.st.st25sdk.command.Iso15693CustomCommand;
import com.st.st25sdk.command.Iso15693CustomKillCommandInterface;
import com.st.st25sdk.command.Type5MemoryCommand;
import com.st.st25sdk.ndef.NDEFMsg;
import com.st.st25sdk.ndef.NdefRecordFactory;
import com.st.st25sdk.ndef.UriRecord;
import com.st.st25sdk.type5.STType5MultiAreaTag;
import com.st.st25sdk.type5.STType5PasswordInterface;
import com.st.st25sdk.type5.SysFileType5Extended;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Implements the multi-area, password, kill, untraceable-mode, signature, register and
 * augmented-NDEF interfaces on top of STType5MultiAreaTag. Many of these interface methods do not
 * act: they throw STException with NOT_SUPPORTED or another fixed code, passed through rethrow so
 * no throws clause is needed.
 */
public class ST25TVCTag extends STType5MultiAreaTag implements MultiAreaInterface, STType5PasswordInterface, Iso15693CustomKillCommandInterface,
        UntraceableModeInterface, SignatureInterface, RegisterInterface, AugmentedNdefInterface {
    //Register Address
    //static register
    public static final int ST25TVC_FID_REGISTER_RW_PROTECTION_A1 = 0x00;
    public static final int ST25TVC_FID_REGISTER_RW_PROTECTION_A2 = 0x01;
    public static final int ST25TVC_FID_REGISTER_UNIQUE_TAP_CODE = 0x02;
    public static final int ST25TVC_FID_REGISTER_ANDEF = 0x04;
    public static final int ST25TVC_FID_REGISTER_SIGNATURE_KEYID = 0x06;
    public static final int ST25TVC_FID_REGISTER_TAMPER_DETECT = 0x03;
    public static final int ST25TVC_FID_REGISTER_PRIVACY = 0x05;
    public static final int ST25TVC_FID_REGISTER_AFI = 0x08;
    /**
     * Both 0xFE and 0xFF lie above ST25TVC_MAX_FEATURE_ID, yet readConfig and writeConfig accept
     * them through explicit exceptions in their range check.
     */
    public static final int ST25TVC_FID_REGISTER_REV_NUMBER = 0xFE;
    public static final int ST25TVC_FID_REGISTER_LOCK = 0xFF;

    //PID
    public static final int ST25TVC_PID_REGISTER_RW_PROTECTION_A1_CONFIGURATION = 0x00;
    public static final int ST25TVC_PID_REGISTER_RW_PROTECTION_A1_END = 0x01;

    public static final int ST25TVC_PID_REGISTER_RW_PROTECTION_A2_CONFIGURATION = 0x00;

    public static final int ST25TVC_PID_REGISTER_UNIQUE_TAP_CODE_ENABLE = 0x00;
    public static final int ST25TVC_PID_REGISTER_UNIQUE_TAP_CODE_VALUE = 0x01;

    public static final int ST25TVC_PID_REGISTER_ANDEF_ENABLE = 0x00;
    public static final int ST25TVC_PID_REGISTER_ANDEF_CONFIG = 0x01;
    public static final int ST25TVC_PID_REGISTER_ANDEF_SEPARATOR = 0x02;
    public static final int ST25TVC_PID_REGISTER_ANDEF_CUSTOM_LSB = 0x03;
    public static final int ST25TVC_PID_REGISTER_ANDEF_CUSTOM_MSB = 0x04;

    public static final int ST25TVC_PID_REGISTER_KEYID_VALUE = 0x00;

    public static final int ST25TVC_PID_REGISTER_TAMPER_DETECT_EVENT_UPDATE_ENABLE = 0x00;
    /**
     * Within the tamper-detect feature ID, the status PID is 0x06 and follows the five message
     * PIDs 0x01 to 0x05.
     */
    public static final int ST25TVC_PID_REGISTER_TAMPER_DETECT_STATUS = 0x06;
    public static final int ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_SEAL_MSG = 0x01;
    public static final int ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_UNSEAL_MSG = 0x02;
    public static final int ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_RESEAL_MSG = 0x03;
    public static final int ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_SHORT_MSG = 0x04;
    public static final int ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_OPEN_MSG = 0x05;

    public static final int ST25TVC_PID_REGISTER_PRIVACY_CONFIGURATION = 0x00;

    public static final int ST25TVC_PID_REGISTER_UUID = 0x01;

    public static final int ST25TVC_PID_REGISTER_AFI_PROT = 0x00;

    public static final int ST25TVC_PID_REGISTER_REV_NUMBER_CONFIGURATION = 0x00;

    public static final int ST25TVC_PID_REGISTER_LOCK_CONFIG = 0x00;

    // passwords
    public static final int ST25TVC_NUMBER_OF_PASSWORDS = 4;
    public static final int ST25TVC_CONFIGURATION_PASSWORD_ID = 0;
    public static final int ST25TVC_KILL_PASSWORD_ID = 0;
    public static final int ST25TVC_AREA1_PASSWORD_ID = 1;
    public static final int ST25TVC_AREA2_PASSWORD_ID = 2;
    public static final int ST25TVC_UNTRACEABLE_MODE_PASSWORD_ID = 3;

    /**
     * Each of these fields holds one register object, created once in initStaticRegisters and
     * reused for every later read and write of that field.
     */
    private ST25TVCRegisterArea1Protection mRegisterArea1Protection;
    private ST25TVCRegisterArea1EndBlock mRegisterArea1EndBlock;
    private ST25TVCRegisterArea2Protection mRegisterArea2Protection;
    private ST25TVCRegisterAndefEnable mRegisterAndefEnable;
    private ST25TVCRegisterAndefConfiguration mRegisterAndefConfiguration;
    private ST25TVCRegisterAndefSeparatorConfiguration mRegisterAndefSeparator;
    private ST25TVCRegisterAndefCustom mRegisterAndefCustomLsb;
    private ST25TVCRegisterAndefCustom mRegisterAndefCustomMsb;
    private ST25TVCRegisterUniqueTapCodeEnable mRegisterUniqueTapCodeEnable;
    private ST25TVCRegisterUniqueTapCodeValue mRegisterUniqueTapCodeValue;
    private ST25TVCRegisterTamperDetectEventUpdateEnable mRegisterTdEventUpdateEnable;
    private ST25TVCRegisterTamperDetectSealMsgConfiguration mRegisterTdSealMsgConfiguration;
    private ST25TVCRegisterTamperDetectUnsealMsgConfiguration mRegisterTdUnsealMsgConfiguration;
    private ST25TVCRegisterTamperDetectResealMsgConfiguration mRegisterTdResealMsgConfiguration;
    private ST25TVCRegisterTamperDetectShortMsgConfiguration mRegisterTdShortMsgConfiguration;
    private ST25TVCRegisterTamperDetectOpenMsgConfiguration mRegisterTdOpenMsgConfiguration;
    private ST25TVCRegisterTamperDetectStatus mRegisterTdStatus;
    private ST25TVCRegisterPrivacyConfiguration mRegisterPrivacyConfiguration;
    private ST25TVCRegisterLockConfiguration mRegisterLockConfiguration;
    private ST25TVCRegisterAfiProtection mRegisterAfiProtection;
    private ST25TVCRegisterRevisionNumber mRegisterRevNumber;
    private ST25TVCRegisterKeyId mRegisterKeyId;

    /**
     * mIsTamperDetectSupported records whether the tag answered the tamper-detect status read.
     * mIsTamperDetectStatusAvailable records whether that answer is known at all; it stays false
     * after an unexpected error, so isTamperDetectSupported tries the check again.
     */
    private boolean mIsTamperDetectSupported = false;
    private boolean mIsTamperDetectStatusAvailable = false;

    protected Type5MemoryCommand mType5MemoryCommands;
    protected ANdefType5Command mANdefCmd;

    /**
     * Keys are (featureId << 8) + pid, so iteration runs in feature ID order and then PID order.
     * For example, the tamper status key is 0x0306 and sorts after the ANDEF keys only if those
     * were below it (0x04xx does not).
     */
    private TreeMap<Integer, STRegister> mST25TvcRegisterMap;

    /**
     * Holds the last 2-byte random number from the tag, set by updatePwd(password, flags).
     * writePassword reuses it, and fails with CMD_FAILED while it is still null.
     */
    private byte[] mRandomNumber;

    /**
     * Kept in insertion order with duplicates allowed. notifyListeners calls one callback per
     * entry, so a listener added twice is called twice.
     */
    protected List<ConfigurationChangeListener> mListenerList = new ArrayList<>();

    /**
     * Exclusive upper bound for the ordinary feature IDs 0x00 to 0x08 accepted by readConfig and
     * writeConfig.
     */
    private static final int ST25TVC_MAX_FEATURE_ID = 0x09;
    public static final int ST25TVC_REGISTER_UNIQUE_TAP_CODE_READ_LENGTH = 3;

    /**
     * Callback run by notifyListeners each time a register that has a listener reports a change,
     * and each time the Area 1 end changes.
     */
    public interface ConfigurationChangeListener {
        void configurationChanged();
    }

    /**
     * Uses the single-area read setting of the three-argument constructor by default.
     */
    public ST25TVCTag(RFReaderInterface readerInterface, byte[] uid) {
        this(readerInterface, uid, true);
    }

    public ST25TVCTag(RFReaderInterface readerInterface, byte[] uid, boolean isConfiguredAsSingleArea) {
        super(readerInterface, uid);

        mName = "ST25TVC";
        mTypeDescription = NFCTag.NFC_RFID_TAG;

        mANdefCmd = new ANdefType5Command(readerInterface, uid);
        mType5MemoryCommands = new Type5MemoryCommand(readerInterface, uid, 4);

        // The system file goes into mCache here, and the registers from initStaticRegisters are
        // added to the same cache afterwards.
        mSysFile = new SysFileType5Extended(mIso15693CustomCommand);
        mCache.add(mSysFile);

        // The map must exist before initStaticRegisters runs, because that method fills it.
        mST25TvcRegisterMap = new TreeMap<>();

        // initAreaList runs only after the registers exist, because the area getters in this class
        // read mRegisterArea1EndBlock.
        initStaticRegisters(mIso15693CustomCommand);

        initAreaList();

        // When this is false, the multiple-block read limit keeps its default.
        if (isConfiguredAsSingleArea) {
            // Raises the multiple-block read limit to the total block count, so one read can
            // return the whole memory.
            setMaxReadMultipleBlocksReturned(getNumberOfBlocks());
        }
    }

    /*brief Return the List of Features difference between ST25TVC and ST25TVC(NDA)
      return List<String> of Features that are supported by ST25TVC*/
    public static List<String> getSt25tvcExtraFeatureList() {
        // Returns an immutable empty list, so a caller that tries to add to it gets
        // UnsupportedOperationException.
        return Collections.<String>emptyList();
    }

    /***************************************
     * private methods TOC
     ***************************************/
    private void initStaticRegisters(Iso15693CustomCommand customCmd) {
        // Each configurable register gets a listener that ends in notifyListeners. The tap code
        // value, revision number, key ID and tamper status registers get no listener, so changes
        // to them trigger no notification.
        mRegisterArea1Protection = ST25TVCRegisterArea1Protection.newInstance(customCmd);
        mRegisterArea1Protection.addRegisterListener(this::configurationHasChanged);

        mRegisterArea1EndBlock = ST25TVCRegisterArea1EndBlock.newInstance(customCmd);
        // The Area 1 end register uses notifyArea1EndChanged instead, which notifies listeners and
        // also refreshes the area data.
        mRegisterArea1EndBlock.addRegisterListener(this::notifyArea1EndChanged);

        mRegisterArea2Protection = ST25TVCRegisterArea2Protection.newInstance(customCmd);
        mRegisterArea2Protection.addRegisterListener(this::configurationHasChanged);

        mRegisterUniqueTapCodeEnable = ST25TVCRegisterUniqueTapCodeEnable.newInstance(customCmd);
        mRegisterUniqueTapCodeEnable.addRegisterListener(this::configurationHasChanged);

        mRegisterAfiProtection = ST25TVCRegisterAfiProtection.newInstance(customCmd);
        mRegisterAfiProtection.addRegisterListener(this::configurationHasChanged);

        mRegisterAndefEnable = ST25TVCRegisterAndefEnable.newInstance(customCmd);
        mRegisterAndefEnable.addRegisterListener(this::configurationHasChanged);

        mRegisterAndefConfiguration = ST25TVCRegisterAndefConfiguration.newInstance(customCmd);
        mRegisterAndefConfiguration.addRegisterListener(this::configurationHasChanged);

        mRegisterAndefSeparator = ST25TVCRegisterAndefSeparatorConfiguration.newInstance(customCmd);
        mRegisterAndefSeparator.addRegisterListener(this::configurationHasChanged);

        // The MSB register is built with PID 0x04 and the LSB register with PID 0x03.
        // setAndefCustomMsg stores the first four characters of the message in the LSB register.
        mRegisterAndefCustomMsb = ST25TVCRegisterAndefCustom.newInstance(customCmd, ST25TVC_PID_REGISTER_ANDEF_CUSTOM_MSB);
        mRegisterAndefCustomMsb.addRegisterListener(this::configurationHasChanged);

        mRegisterAndefCustomLsb = ST25TVCRegisterAndefCustom.newInstance(customCmd, ST25TVC_PID_REGISTER_ANDEF_CUSTOM_LSB);
        mRegisterAndefCustomLsb.addRegisterListener(this::configurationHasChanged);

        mRegisterPrivacyConfiguration = ST25TVCRegisterPrivacyConfiguration.newInstance(customCmd);
        mRegisterPrivacyConfiguration.addRegisterListener(this::configurationHasChanged);

        mRegisterLockConfiguration = ST25TVCRegisterLockConfiguration.newInstance(customCmd);
        mRegisterLockConfiguration.addRegisterListener(this::configurationHasChanged);

        mRegisterUniqueTapCodeValue = ST25TVCRegisterUniqueTapCodeValue.newInstance(customCmd);

        mRegisterRevNumber = ST25TVCRegisterRevisionNumber.newInstance(customCmd);

        mRegisterKeyId = ST25TVCRegisterKeyId.newInstance(customCmd);

        mRegisterTdEventUpdateEnable = ST25TVCRegisterTamperDetectEventUpdateEnable.newInstance(customCmd);
        mRegisterTdEventUpdateEnable.addRegisterListener(this::configurationHasChanged);

        mRegisterTdOpenMsgConfiguration = ST25TVCRegisterTamperDetectOpenMsgConfiguration.newInstance(customCmd);
        mRegisterTdOpenMsgConfiguration.addRegisterListener(this::configurationHasChanged);

        mRegisterTdShortMsgConfiguration = ST25TVCRegisterTamperDetectShortMsgConfiguration.newInstance(customCmd);
        mRegisterTdShortMsgConfiguration.addRegisterListener(this::configurationHasChanged);

        mRegisterTdResealMsgConfiguration = ST25TVCRegisterTamperDetectResealMsgConfiguration.newInstance(customCmd);
        mRegisterTdResealMsgConfiguration.addRegisterListener(this::configurationHasChanged);

        mRegisterTdUnsealMsgConfiguration = ST25TVCRegisterTamperDetectUnsealMsgConfiguration.newInstance(customCmd);
        mRegisterTdUnsealMsgConfiguration.addRegisterListener(this::configurationHasChanged);

        mRegisterTdSealMsgConfiguration = ST25TVCRegisterTamperDetectSealMsgConfiguration.newInstance(customCmd);
        mRegisterTdSealMsgConfiguration.addRegisterListener(this::configurationHasChanged);

        // mRegisterTdStatus must exist before checkTamperDetectStatus, which reads the loop status
        // through it.
        mRegisterTdStatus = ST25TVCRegisterTamperDetectStatus.newInstance(customCmd);

        // The check runs before the map is filled, because the tamper-detect entries below are
        // added only when it succeeds.
        checkTamperDetectStatus();

        // For example, FID 0x00 with PID 0x01 gives key 0x0001 for the Area 1 end register.
        // Entries written without a PID term use PID 0.
        mST25TvcRegisterMap.put(ST25TVC_FID_REGISTER_RW_PROTECTION_A1 << 8, mRegisterArea1Protection);
        mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_RW_PROTECTION_A1 << 8) + ST25TVC_PID_REGISTER_RW_PROTECTION_A1_END, mRegisterArea1EndBlock);
        mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_RW_PROTECTION_A2 << 8), mRegisterArea2Protection);
        mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_UNIQUE_TAP_CODE << 8), mRegisterUniqueTapCodeEnable);
        mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_UNIQUE_TAP_CODE << 8) + ST25TVC_PID_REGISTER_UNIQUE_TAP_CODE_VALUE, mRegisterUniqueTapCodeValue);
        mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_ANDEF << 8) + ST25TVC_PID_REGISTER_ANDEF_ENABLE, mRegisterAndefEnable);
        mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_ANDEF << 8) + ST25TVC_PID_REGISTER_ANDEF_CONFIG, mRegisterAndefConfiguration);
        mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_ANDEF << 8) + ST25TVC_PID_REGISTER_ANDEF_SEPARATOR, mRegisterAndefSeparator);
        mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_ANDEF << 8) + ST25TVC_PID_REGISTER_ANDEF_CUSTOM_MSB, mRegisterAndefCustomMsb);
        mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_ANDEF << 8) + ST25TVC_PID_REGISTER_ANDEF_CUSTOM_LSB, mRegisterAndefCustomLsb);
        mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_PRIVACY << 8) + ST25TVC_PID_REGISTER_PRIVACY_CONFIGURATION, mRegisterPrivacyConfiguration);
        mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_SIGNATURE_KEYID << 8) + ST25TVC_PID_REGISTER_KEYID_VALUE, mRegisterKeyId);
        mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_AFI << 8), mRegisterAfiProtection);
        mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_REV_NUMBER << 8), mRegisterRevNumber);
        mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_LOCK << 8), mRegisterLockConfiguration);

        // Decided once, at construction. A later successful retry from isTamperDetectSupported
        // does not add these seven registers, so getRegister keeps returning null for them.
        if (mIsTamperDetectSupported) {
            mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_TAMPER_DETECT << 8) + ST25TVC_PID_REGISTER_TAMPER_DETECT_EVENT_UPDATE_ENABLE, mRegisterTdEventUpdateEnable);
            mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_TAMPER_DETECT << 8) + ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_OPEN_MSG, mRegisterTdOpenMsgConfiguration);
            mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_TAMPER_DETECT << 8) + ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_SHORT_MSG, mRegisterTdShortMsgConfiguration);
            mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_TAMPER_DETECT << 8) + ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_RESEAL_MSG, mRegisterTdResealMsgConfiguration);
            mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_TAMPER_DETECT << 8) + ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_UNSEAL_MSG, mRegisterTdUnsealMsgConfiguration);
            mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_TAMPER_DETECT << 8) + ST25TVC_PID_REGISTER_TAMPER_DETECT_TD_SEAL_MSG, mRegisterTdSealMsgConfiguration);
            mST25TvcRegisterMap.put((ST25TVC_FID_REGISTER_TAMPER_DETECT << 8) + ST25TVC_PID_REGISTER_TAMPER_DETECT_STATUS, mRegisterTdStatus);
        }

        // Adds the map values to mCache in ascending key order. Register objects left out of the
        // map, such as the tamper-detect ones on an unsupported tag, are not cached here.
        for (Map.Entry<Integer, STRegister> entry : mST25TvcRegisterMap.entrySet()) {
            mCache.add(entry.getValue());
        }

    }

    /**
     * Called through the Area 1 end register's listener. It notifies the configuration listeners,
     * clears that register's cache and rebuilds the area list.
     */
    private void notifyArea1EndChanged() {
        configurationHasChanged();

        // empty the cache because the area information have changed
        mRegisterArea1EndBlock.invalidateCache();

        // update the Area List
        initAreaList();
    }

    /**
     * The check has three outcomes. If the status read succeeds, tamper detect is supported and
     * known. If it fails with ISO15693_BLOCK_NOT_AVAILABLE, it is unsupported but known. Any other
     * STException prints a stack trace and leaves both flags unchanged, so a later
     * isTamperDetectSupported call tries again.
     */
    private void checkTamperDetectStatus() {
        try {
            // lets the compiler accept the STException catch below
            if (false) {
                throw (STException) null;
            }
            getTamperDetectLoopStatus();
            mIsTamperDetectSupported = true;
            mIsTamperDetectStatusAvailable = true;
        } catch (STException e) {
            switch (e.getError()) {
                case ISO15693_BLOCK_NOT_AVAILABLE:
                    mIsTamperDetectSupported = false;
                    mIsTamperDetectStatusAvailable = true;
                    break;
                default:
                    e.printStackTrace();
                    break;
            }
        }
    }

    /**
     * Logs the change, then passes it on to every registered listener.
     */
    private void configurationHasChanged() {
        STLog.i("Tag's configuration has changed");
        notifyListeners();
    }

    // fetches a new random number from the tag and uses it to scramble the password
    private byte[] updatePwd(byte[] password, byte flags) {
        // Rejects a null password, or any length other than 4 or 8, before talking to the tag, so
        // no random number is requested for a bad password. On success, mRandomNumber is replaced
        // by the new value.
        try {
            if (password == null) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }
            if ((password.length != 4) && (password.length != 8)) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }
            mRandomNumber = getRandomNumber(flags);
            return updatePwd(mRandomNumber, password);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Builds a mask by repeating the two random bytes across the password length. For example,
     * random {0x12,0x34} with password {0x00,0x11,0x22,0x33} gives mask {0x12,0x34,0x12,0x34} and
     * result {0x12,0x25,0x30,0x07}.
     */
    private byte[] updatePwd(byte randomNumber[], byte[] password) {
        try {
            // A null or wrongly sized random number reports CMD_FAILED rather than BAD_PARAMETER.
            // That value comes either from the tag or from mRandomNumber when no number has been
            // fetched yet.
            if ((randomNumber == null) || (randomNumber.length != 2)) {
                throw new STException(STException.STExceptionCode.CMD_FAILED);
            }
            if (password == null) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }
            if ((password.length != 4) && (password.length != 8)) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            // use the randomNumber to xor the password
            byte[] rand4 = new byte[password.length];
            for (int i = 0; i < password.length / 2; i++) {
                rand4[2 * i] = randomNumber[0];
                rand4[2 * i + 1] = randomNumber[1];
            }

            return xorWithRandomMask(password, rand4);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // xors text with rand; the random mask is applied twice and cancels out
    private byte[] xorWithRandomMask(byte[] text, byte[] rand) {
        // Tracing one byte: the first loop gives text^mask^rand[len-1-i]. The second loop XORs in
        // rand[len-1-i]^rand[i]^mask, so both the reversed rand byte and the mask cancel, and
        // ret[i] ends up as text[i]^rand[i].
        int len = text.length;
        byte[] ret = new byte[len];
        byte[] randomMask = alloc(len);
        for (int i = 0; i < len; i++) {
            ret[i] = (byte) (text[i] ^ randomMask[i] ^ rand[(len - i - 1)]);
        }
        for (int i = len - 1; i >= 0; i--) {
            ret[i] = (byte) (ret[i] ^ (rand[(len - i - 1)] ^ rand[i] ^ randomMask[i]));
        }
        return ret;
    }

    /**
     * Fills a new buffer with java.util.Random bytes. The random bytes never reach the result,
     * because xorWithRandomMask cancels them.
     */
    private byte[] alloc(int len) {
        byte[] b = new byte[len];
        Random r = new Random();
        r.nextBytes(b);
        return b;
    }

    /**
     * Accepts IDs 0 through 3; for example, 4 or -1 is rejected.
     */
    private boolean isPasswordNumberValid(int passwordNb) {
        if ((passwordNb >= ST25TVC_CONFIGURATION_PASSWORD_ID) && (passwordNb <= ST25TVC_NUMBER_OF_PASSWORDS - 1)) {
            return true;
        }
        return false;
    }

    /**
     * A separator goes before the custom message only when the UID comes before it.
     */
    private boolean isCustomMsgSeparatorNeeded() {
        return isAndefSeparatorEnabled() &&
                isAndefCustomMsgEnabled() &&
                isAndefUidEnabled();
    }

    /**
     * A separator goes before the tap code only when the UID or the custom message comes before
     * it.
     */
    private boolean isUniqueTapCodeSeparatorNeeded() {
        return isAndefSeparatorEnabled() &&
                isAndefUniqueTapCodeEnabled() &&
                (
                        isAndefUidEnabled() ||
                                isAndefCustomMsgEnabled()
                );
    }

    /**
     * A separator goes before the tamper-detect text only when at least one earlier part is
     * present. isAndefTamperDetectMsgEnabled is also false when tamper detect is unsupported, so
     * no separator is added then.
     */
    private boolean isTamperDetectSeparatorNeeded() {
        return isAndefSeparatorEnabled() &&
                isAndefTamperDetectMsgEnabled() &&
                (
                        isAndefUidEnabled() ||
                                isAndefCustomMsgEnabled() ||
                                isAndefUniqueTapCodeEnabled()
                );
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original checked exception propagates
        // unchanged. The RuntimeException return type only lets callers write throw rethrow(e);
        // the method itself never returns normally.
        throw (T) thrown;
    }

    /***************************************
     * public methods TOC
     ***************************************/
    public void addConfigurationChangeListener(ConfigurationChangeListener cl) {
        // Performs no null or duplicate check; every call adds one entry.
        mListenerList.add(cl);
    }

    public void setAndefBlockAddress(byte andefBlockAddress) {
        // The block address and the byte offset are two fields of the same ANDEF configuration
        // register. writeAndefUri sets both of them.
        mRegisterAndefConfiguration.setBlockAddress(andefBlockAddress);
    }

    public byte getAndefBlockAddress() {
        return mRegisterAndefConfiguration.getBlockAddress();
    }

    public void setAndefByteOffsetInsideBlock(byte andefByteOffsetInsideBlock) {
        mRegisterAndefConfiguration.setByteOffset(andefByteOffsetInsideBlock);
    }

    public byte getAndefByteOffsetInsideBlock() {
        return mRegisterAndefConfiguration.getByteOffset();
    }

    @Override
    public void setAndefStartAddressInBytes(int andefStartAddressInBytes) {
        mRegisterAndefConfiguration.setStartAddressInBytes(andefStartAddressInBytes);
    }

    @Override
    public int getAndefStartAddressInBytes() {
        return mRegisterAndefConfiguration.getStartAddressInBytes();
    }

    /**
     * Reads the byte as unsigned, so (byte)0x80 becomes 128. A value at or beyond the block count
     * is rejected with BAD_PARAMETER; for example, 128 fails on a 128-block tag.
     */
    public void setArea1EndValue(byte value) {
        try {
            int convertedValue = Helper.convertByteToUnsignedInt(value);

            // The logging reads the current register value before the range check runs.
            STLog.i("Current endOfArea1 : " + String.format("%02x", getRegisterEndArea1().getRegisterValue()).toUpperCase());
            STLog.i("New endOfArea1 : " + Helper.convertByteToHexString(value));

            if (convertedValue >= getNumberOfBlocks()) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            getRegisterEndArea1().setRegisterValue(convertedValue);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Each fast* method and each inventoryRead overload in this class throws NOT_SUPPORTED in this
     * same way, through rethrow.
     */
    public byte[] fastInitiate(byte flags) {
        try {
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public byte[] fastInventoryInitiated(byte flags) {
        try {
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }


    public byte[] fastInventoryRead(byte flags, byte blockAddress, byte numberOfBlocks) {
        try {
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Accepts feature IDs 0x00 to 0x08 plus 0xFE and 0xFF; for example, 0x09 or 0x80 gives
     * BAD_PARAMETER. cfgRepeat is narrowed to a byte without any range check.
     */
    public byte[] readConfig(int configAdress, int cfgRepeat) {
        try {
            if (configAdress < 0 ||
                    ((configAdress >= ST25TVC_MAX_FEATURE_ID)
                            && (configAdress != ST25TVC_FID_REGISTER_REV_NUMBER)
                            && (configAdress != ST25TVC_FID_REGISTER_LOCK))
                    ) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }
            return mIso15693CustomCommand.readConfig((byte) configAdress, (byte) cfgRepeat);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Applies the same feature ID check as readConfig, then writes a single data byte.
     */
    public byte writeConfig(int configAdress, int cfgRepeat, byte data) {
        try {
            if (configAdress < 0 ||
                    ((configAdress >= ST25TVC_MAX_FEATURE_ID)
                            && (configAdress != ST25TVC_FID_REGISTER_REV_NUMBER)
                            && (configAdress != ST25TVC_FID_REGISTER_LOCK))
                    ) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }
            return mIso15693CustomCommand.writeConfig((byte) configAdress, (byte) cfgRepeat, data);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Array form of the same write, with the same feature ID check; the array is passed on as it
     * is.
     */
    public byte writeConfig(int configAdress, int cfgRepeat, byte[] data) {
        try {
            if (configAdress < 0 ||
                    ((configAdress >= ST25TVC_MAX_FEATURE_ID)
                            && (configAdress != ST25TVC_FID_REGISTER_REV_NUMBER)
                            && (configAdress != ST25TVC_FID_REGISTER_LOCK))
                    ) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }
            return mIso15693CustomCommand.writeConfig((byte) configAdress, (byte) cfgRepeat, data);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void enableKillFeature(boolean state) {
        // The privacy register stores a kill-disabled flag, so the state is inverted both here and
        // in isKillFeatureEnabled.
        mRegisterPrivacyConfiguration.disableKill(!state);
    }

    public boolean isKillFeatureEnabled() {
        return !mRegisterPrivacyConfiguration.isKillDisabled();
    }

    @Override
    public byte kill(byte[] password) {
        // Scrambles the password with a fresh random number fetched with the command's current
        // flag. This call also replaces mRandomNumber.
        byte[] updatedPassword = updatePwd(password, mIso15693CustomCommand.getFlag());
        return mIso15693CustomCommand.kill(updatedPassword);
    }

    @Override
    public byte lockKill() {
        try {
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public byte writeKill(byte[] password) {
        // Passes the password to the command unchanged; unlike kill, this method does no
        // random-number scrambling.
        return mIso15693CustomCommand.writeKill(password);
    }

    @Override
    public void enableAndef(boolean state) {
        mRegisterAndefEnable.enableAndef(state);
    }

    public void enableAndefTamperDetectMsg(boolean state) {
        mRegisterAndefConfiguration.enableTamperDetection(state);
    }

    public void enableUniqueTapCode(boolean state) {
        mRegisterUniqueTapCodeEnable.enableUniqueTapCode(state);
    }

    @Override
    public void enableAndefSeparator(boolean state) {
        mRegisterAndefConfiguration.enableSeparator(state);
    }

    public void enableAndefUniqueTapCode(boolean state) {
        mRegisterAndefConfiguration.enableUniqueTapCode(state);
    }

    public void enableAndefCustomMsg(boolean state) {
        mRegisterAndefConfiguration.enableCustomMsg(state);
    }

    @Override
    public void enableAndefUid(boolean state) {
        mRegisterAndefConfiguration.enableUid(state);
    }

    /**
     * Repeats the check only while the answer is unknown. Once the answer is known, the stored
     * flag is returned without a new status read.
     */
    public boolean isTamperDetectSupported() {
        if (!mIsTamperDetectStatusAvailable) {
            checkTamperDetectStatus();
        }
        return mIsTamperDetectSupported;
    }

    public boolean isTamperDetectEventUpdateEnabled() {
        // Short-circuits, so the event-update register is not read when tamper detect is
        // unsupported.
        return isTamperDetectSupported() && mRegisterTdEventUpdateEnable.isTamperEventUpdateEnabled();
    }

    public void setTamperDetectEventUpdateEnable(boolean enable) {
        // Not guarded by isTamperDetectSupported, unlike the matching getter.
        mRegisterTdEventUpdateEnable.enableTamperEventUpdate(enable);
    }

    /**
     * Seal, unseal and reseal messages must be exactly two characters long. A null string fails in
     * length() with a NullPointerException, which rethrow passes on.
     */
    public void setTamperDetectSealMsg(String sealMsg) {
        try {
            if (sealMsg.length() != 2) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            int convertedMsg = Helper.convertAsciiStringToReversedHexValue(sealMsg);
            mRegisterTdSealMsgConfiguration.setTdSealMsg(convertedMsg);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void setTamperDetectUnsealMsg(String unsealMsg) {
        try {
            if (unsealMsg.length() != 2) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            int convertedMsg = Helper.convertAsciiStringToReversedHexValue(unsealMsg);
            mRegisterTdUnsealMsgConfiguration.setTdUnsealMsg(convertedMsg);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void setTamperDetectResealMsg(String resealMsg) {
        try {
            if (resealMsg.length() != 2) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            int convertedMsg = Helper.convertAsciiStringToReversedHexValue(resealMsg);
            mRegisterTdResealMsgConfiguration.setTdResealMsg(convertedMsg);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Short and open messages take exactly one character, and the converted value is narrowed to a
     * byte.
     */
    public void setTamperDetectShortMsg(String shortMsg) {
        try {
            if (shortMsg.length() != 1) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            int convertedMsg = Helper.convertAsciiStringToReversedHexValue(shortMsg);
            mRegisterTdShortMsgConfiguration.setTdShortMsg((byte) convertedMsg);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void setTamperDetectOpenMsg(String openMsg) {
        try {
            if (openMsg.length() != 1) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            int convertedMsg = Helper.convertAsciiStringToReversedHexValue(openMsg);
            mRegisterTdOpenMsgConfiguration.setTdOpenMsg((byte) convertedMsg);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public boolean isAfiProtectionConfigurationLocked() {
        return mRegisterLockConfiguration.isAfiProtectionConfLocked();
    }

    public boolean isAfiWriteProtected() {
        return mRegisterAfiProtection.isAfiProtected();
    }

    public void setAfiWriteProtected(boolean state) {
        mRegisterAfiProtection.setAfiProtected(state);
    }

    @Override
    public boolean isAndefEnabled() {
        return mRegisterAndefEnable.isAndefEnabled();
    }

    @Override
    public boolean isAndefUidEnabled() {
        return mRegisterAndefConfiguration.isUidEnabled();
    }

    public boolean isAndefUniqueTapCodeEnabled() {
        return mRegisterAndefConfiguration.isUniqueTapCodeEnabled();
    }

    public boolean isAndefTamperDetectMsgEnabled() {
        // Also false when tamper detect is unsupported, which removes the tamper part from
        // getAndefString.
        return isTamperDetectSupported() && mRegisterAndefConfiguration.isTamperDetectMsgEnabled();
    }

    @Override
    public boolean isAndefSeparatorEnabled() {
        return mRegisterAndefConfiguration.isSeparatorEnabled();
    }

    public boolean isAndefCustomMsgEnabled() {
        return mRegisterAndefConfiguration.isCustomMsgEnabled();
    }

    public boolean isUniqueTapCodeEnabled() {
        return mRegisterUniqueTapCodeEnable.isUniqueTapCodeEnabled();
    }

    @Override
    public void setAndefSeparator(String separator) {
        try {
            // The separator must be exactly one character; its converted value is cast to a byte
            // before being stored.
            if (separator.length() != 1) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            int sep = Helper.convertAsciiStringToReversedHexValue(separator);
            byte b = (byte) sep;

            mRegisterAndefSeparator.setAndefSeparator(b);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Requires exactly eight characters and splits them into two four-character halves. The first
     * half goes to the LSB register and the second to the MSB register, matching
     * getAndefCustomMsg, which joins LSB then MSB.
     */
    public void setAndefCustomMsg(String customMsg) {
        try {
            if ((customMsg == null) || (customMsg.length() != 8)) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            int convertedMsg = Helper.convertAsciiStringToReversedHexValue(customMsg.substring(0, 4));
            mRegisterAndefCustomLsb.setAndefCustMsg(convertedMsg);

            convertedMsg = Helper.convertAsciiStringToReversedHexValue(customMsg.substring(4, 8));
            mRegisterAndefCustomMsb.setAndefCustMsg(convertedMsg);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void lockAfiSecConfiguration() {
        mRegisterLockConfiguration.lockAfiProtectionConf();
    }

    public void lockArea1Configuration() {
        mRegisterLockConfiguration.lockArea1Conf();
    }

    public void lockArea2Configuration() {
        mRegisterLockConfiguration.lockArea2Conf();
    }

    public void lockUniqueTapCodeConfiguration() {
        mRegisterLockConfiguration.lockUniqueTapCodeConf();
    }

    public void lockAndefConfiguration() {
        mRegisterLockConfiguration.lockAndefConf();
    }

    public void lockTamperDetectConfiguration() {
        mRegisterLockConfiguration.lockTdConf();
    }

    public void lockPrivConfiguration() {
        mRegisterLockConfiguration.lockPrivConf();
    }

    public boolean isArea1ConfigurationLocked() {
        return mRegisterLockConfiguration.isArea1ConfLocked();
    }

    public boolean isArea2ConfigurationLocked() {
        return mRegisterLockConfiguration.isArea2ConfLocked();
    }

    public boolean isUniqueTapCodeConfigurationLocked() {
        return mRegisterLockConfiguration.isUniqueTapCodeConfLocked();
    }

    public boolean isAndefConfigurationLocked() {
        return mRegisterLockConfiguration.isAndefConfLocked();
    }

    public boolean isTamperDetectConfigurationLocked() {
        return mRegisterLockConfiguration.isTdConfLocked();
    }

    public boolean isPrivConfigurationLocked() {
        return mRegisterLockConfiguration.isPrivConfLocked();
    }

    // each bit of the lock register tells whether the matching feature is locked
    public boolean isFeatureLocked(int featureId) {
        // Tests bit featureId of the lock register. For example, a lock value of 0x05 reports
        // features 0 and 2 as locked and feature 1 as unlocked.
        return ((mRegisterLockConfiguration.getRegisterValue() >> featureId) & 1) == 1;
    }

    public void notifyListeners() {
        // Iterates the live list with an enhanced for loop, so a listener that adds another
        // listener during its callback causes a ConcurrentModificationException.
        for (ConfigurationChangeListener listener : mListenerList) {
            listener.configurationChanged();
        }
    }

    /************************************************** Signature (NDA version only) ************************************/

    @Override
    public byte[] readSignatureNDA() {
        // Each signature method here throws STException with a fixed code and never contacts the
        // tag.
        try {
            throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public byte getKeyIdNDA() {
        try {
            throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public String getDecodedCertificateNDA() {
        try {
            throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean isSignatureOkNDA() {
        try {
            throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /************************************** Registers ****************************************************************/

    public ST25TVCRegisterArea1EndBlock getRegisterEndArea1() {
        // Returns the register object itself, as every register getter below does. Callers
        // therefore share its cache and its listeners.
        return mRegisterArea1EndBlock;
    }

    public int getArea1EndValue() {
        // Returns the raw register value, which can exceed the last block index;
        // getClampedArea1EndValue applies that limit.
        return mRegisterArea1EndBlock.getEndArea1();
    }

    public ST25TVCRegisterLockConfiguration getLockConfigurationRegister() {
        return mRegisterLockConfiguration;
    }

    public ST25TVCRegisterAndefConfiguration getRegisterAndefConfiguration() {
        return mRegisterAndefConfiguration;
    }

    public ST25TVCRegisterAndefEnable getRegisterAndefEnable() {
        return mRegisterAndefEnable;
    }

    public ST25TVCRegisterPrivacyConfiguration getRegisterPrivacyConfiguration() {
        return mRegisterPrivacyConfiguration;
    }

    public ST25TVCRegisterRevisionNumber getRegisterRevNumber() {
        return mRegisterRevNumber;
    }

    public ST25TVCRegisterTamperDetectEventUpdateEnable getRegisterTamperDetectEventUpdateEnable() {
        return mRegisterTdEventUpdateEnable;
    }

    public ST25TVCRegisterTamperDetectOpenMsgConfiguration getRegisterTamperDetectOpenMsgConfiguration() {
        return mRegisterTdOpenMsgConfiguration;
    }

    public ST25TVCRegisterTamperDetectResealMsgConfiguration getRegisterTamperDetectResealMsgConfiguration() {
        return mRegisterTdResealMsgConfiguration;
    }

    public ST25TVCRegisterTamperDetectSealMsgConfiguration getRegisterTamperDetectSealMsgConfiguration() {
        return mRegisterTdSealMsgConfiguration;
    }

    public ST25TVCRegisterTamperDetectStatus getRegisterTamperDetectStatus() {
        return mRegisterTdStatus;
    }

    public ST25TVCRegisterTamperDetectUnsealMsgConfiguration getRegisterTamperDetectUnsealMsgConfiguration() {
        return mRegisterTdUnsealMsgConfiguration;
    }

    public ST25TVCRegisterTamperDetectShortMsgConfiguration getRegisterTamperDetectdShortMsgConfiguration() {
        return mRegisterTdShortMsgConfiguration;
    }

    public ST25TVCRegisterUniqueTapCodeEnable getRegisterUniqueTapCodeConfiguration() {
        return mRegisterUniqueTapCodeEnable;
    }

    public ST25TVCRegisterUniqueTapCodeValue getRegisterUniqueTapCodeValue() {
        return mRegisterUniqueTapCodeValue;
    }

    public int getRevNumber() {
        return mRegisterRevNumber.getRevisionNumber();
    }

    @Override
    public List<STRegister> getRegisterList() {
        // Returns a new list in key order, so later changes to the map do not appear in it,
        // although the register objects in it are shared.
        return new ArrayList<>(mST25TvcRegisterMap.values());
    }

    @Override
    public List<STRegister> getDynamicRegisterList() {
        // This class defines no dynamic registers, so the list is always empty.
        return Collections.emptyList();
    }

    public STRegister getRegister(int featureId, int pid) {
        // For example, getRegister(0x04, 0x02) returns the separator register. Unknown pairs
        // return null, and so do the tamper-detect pairs when those registers were not added.
        return mST25TvcRegisterMap.get((featureId << 8) + pid);
    }

    @Override
    public STRegister getRegister(int regAddress) {
        // Always returns null; lookup by a single address is not supported, so callers use
        // getRegister(featureId, pid).
        return null;
    }

    public void refreshRegistersStatus() {
        // Invalidating before getRegisterValue forces each register to be read again rather than
        // served from its cache.
        for (Map.Entry<Integer, STRegister> entry : mST25TvcRegisterMap.entrySet()) {
            entry.getValue().invalidateCache();
            entry.getValue().getRegisterValue();
        }
    }

    /************************************** END - Registers ************************************************************/

    @Override
    public void toggleUntraceableMode(byte[] password, byte option) {
        // option is used both as the flag byte for the random-number request and as the toggle
        // option sent with the command.
        byte[] updatedPassword = updatePwd(password, option);
        // Uses password ID 3 and the tag UID; the password was scrambled with the random number
        // just fetched.
        mIso15693CustomCommand.toggleUntraceableMode(updatedPassword, ST25TVC_UNTRACEABLE_MODE_PASSWORD_ID, option, getUid());
    }

    /************************************** STType5MultiAreaTag ********************************************/
    @Override
    public void setNumberOfAreas(int nbrOfAreas) {
        try {
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public int getNumberOfAreas() {
        // Reports two areas whenever the clamped Area 1 end is below the last block index.
        if (isMemoryConfiguredInSingleArea())
            return 1;
        return 2;
    }

    @Override
    public int getMaxNumberOfAreas() {
        return 2;
    }

    @Override
    public void setPasswordNumber(int areaNum, int passwordNum) {
        try {
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public int getConfigurationPasswordNumber() {
        return ST25TVC_CONFIGURATION_PASSWORD_ID;
    }

    @Override
    public void setReadWriteProtection(int areaNum, TagHelper.ReadWriteProtection readWriteProtection) {
        try {
            if (!isAreaNumberValid(areaNum)) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            switch (areaNum) {
                // Area 1 and Area 2 each have their own protection register, and each case writes
                // only its own.
                case 1:
                    mRegisterArea1Protection.setArea1ReadWriteProtection(readWriteProtection);
                    break;
                case 2:
                    mRegisterArea2Protection.setArea2ReadWriteProtection(readWriteProtection);
                    break;
                default:
                    throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void setReadWriteProtection(int areaNum, TagHelper.ReadWriteProtection readWriteProtection, byte[] password) {
        // Presents the configuration password (ID 0) first, then applies the change through the
        // two-argument overload.
        presentPassword(ST25TVC_CONFIGURATION_PASSWORD_ID, password);
        setReadWriteProtection(areaNum, readWriteProtection);
    }

    @Override
    public int getAreaSizeInBytes(int areaNum) {
        try {
            if (!isAreaNumberValid(areaNum)) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            int areaSizeInBytes;
            // In the single-area layout, any valid area number reports the whole memory size.
            if (isMemoryConfiguredInSingleArea()) {
                areaSizeInBytes = getMemSizeInBytes();
            } else if (areaNum == 1) {
                // Counts blocks at a fixed 4 bytes each. For example, an end value of 0x3F gives
                // (63+1)*4 = 256 bytes.
                areaSizeInBytes = (getClampedArea1EndValue() + 1) * 4;
            } else {
                // Area 2 takes the rest of the memory. For example, 512 bytes of memory minus a
                // 256-byte Area 1 leaves 256 bytes; this recurses once into the Area 1 branch.
                areaSizeInBytes = getMemSizeInBytes() - getAreaSizeInBytes(1);
            }
            return areaSizeInBytes;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Limits the raw end value to the last block index. For example, 128 blocks with a raw value
     * of 0xFF gives 127, which isMemoryConfiguredInSingleArea treats as a single area.
     */
    public int getClampedArea1EndValue() {
        int area1EndValue = getArea1EndValue();
        final int maxBlocksNum = getNumberOfBlocks() - 1;
        if (area1EndValue > maxBlocksNum) {// clamped value
            area1EndValue = maxBlocksNum;
            STLog.i("area1EndValue clamped to " + String.format(": 0x%x", maxBlocksNum));
        }
        return area1EndValue;
    }

    @Override
    public int getAreaOffsetInBlocks(int areaNum) {
        try {
            if (!isAreaNumberValid(areaNum)) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            // Area 1 always starts at block 0, and Area 2 starts right after Area 1. For example,
            // 256 bytes with 4-byte blocks puts Area 2 at block 64.
            int nbOfBlocks = 0;
            if (areaNum == 2) {
                nbOfBlocks = getAreaSizeInBytes(1) / getBlockSizeInBytes();
            }
            return nbOfBlocks;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public int getAreaOffsetInBytes(int areaNum) {
        try {
            if (!isAreaNumberValid(areaNum)) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            int areaOffsetInBytes;
            int areaOffsetInBlocks = getAreaOffsetInBlocks(areaNum);
            // Converts the block offset to bytes; for example, block 64 with 4-byte blocks gives
            // 256.
            areaOffsetInBytes = areaOffsetInBlocks * getBlockSizeInBytes();
            return areaOffsetInBytes;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public List<TagHelper.ReadWriteProtection> getPossibleReadWriteProtection(int areaNum) {
        try {
            if (!isAreaNumberValid(areaNum))
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);

            // The same four protection options are returned for either area.
            ArrayList<TagHelper.ReadWriteProtection> protectionList = new ArrayList<>();
            protectionList.add(TagHelper.ReadWriteProtection.READABLE_AND_WRITABLE);
            protectionList.add(TagHelper.ReadWriteProtection.READABLE_AND_WRITE_PROTECTED_BY_PWD);
            protectionList.add(TagHelper.ReadWriteProtection.READ_AND_WRITE_PROTECTED_BY_PWD);
            protectionList.add(TagHelper.ReadWriteProtection.READ_PROTECTED_BY_PWD_AND_WRITE_IMPOSSIBLE);
            return protectionList;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public int getPasswordNumber(int areaNum) {
        try {
            if (!isAreaNumberValid(areaNum))
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);

            int passwordNumber;
            // Area 1 maps to password 1 and Area 2 to password 2; the configuration password 0 is
            // never returned here.
            switch (areaNum) {
                case 1:
                    passwordNumber = ST25TVC_AREA1_PASSWORD_ID;
                    break;
                case 2:
                    passwordNumber = ST25TVC_AREA2_PASSWORD_ID;
                    break;
                default:
                    throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            return passwordNumber;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public int getAreaPasswordLength(int areaNum) {
        try {
            if (!isAreaNumberValid(areaNum))
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);

            int passwordLength;
            switch (areaNum) {
                case 1:
                    passwordLength = getPasswordLength(ST25TVC_AREA1_PASSWORD_ID);
                    break;
                case 2:
                    passwordLength = getPasswordLength(ST25TVC_AREA2_PASSWORD_ID);
                    break;
                default:
                    throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            return passwordLength;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public int getPasswordLength(int passwordNb) {
        try {
            if (!isPasswordNumberValid(passwordNb)) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            // depends on the number of areas:
            // - 1 area: 64bit password
            // - 2 areas: 32bit passwords
            int bitPasswordSize = 32;
            // Only the Area 1 password becomes 64 bits, and only in the single-area layout. With
            // two areas, IDs 0 to 3 all report 32.
            if (passwordNb == ST25TVC_AREA1_PASSWORD_ID) {
                if (getNumberOfAreas() == 1) {
                    bitPasswordSize = 64;
                }
            }

            return bitPasswordSize;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public int getAreaFromByteAddress(int byteAddress) {
        try {
            int areaNumber;

            // Valid addresses run from 0 to the memory size minus one. For example, with Area 2 at
            // block 64 and 4-byte blocks, address 255 falls in Area 1 and address 256 in Area 2.
            int totalMemorySizeInBytes = getMemSizeInBytes();
            if ((byteAddress < 0) || (byteAddress >= totalMemorySizeInBytes)) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }

            if (getNumberOfAreas() == 1) {
                areaNumber = 1;
            } else {
                int area2OffsetInBlocks = getAreaOffsetInBlocks(2);
                int area2OffsetInBytes = area2OffsetInBlocks * getBlockSizeInBytes();
                if (byteAddress < area2OffsetInBytes) {
                    areaNumber = 1;
                } else {
                    areaNumber = 2;
                }
            }

            return areaNumber;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public TagHelper.ReadWriteProtection getReadWriteProtection(int areaNum) {
        try {
            if (!isAreaNumberValid(areaNum))
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);

            TagHelper.ReadWriteProtection protection;
            switch (areaNum) {
                case 1:
                    ST25TVCRegisterArea1Protection r = mRegisterArea1Protection;
                    protection = r.getArea1ReadWriteProtection();
                    break;
                case 2:
                    ST25TVCRegisterArea2Protection r2 = mRegisterArea2Protection;
                    protection = r2.getArea2ReadWriteProtection();
                    break;
                default:
                    throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
            }

            return protection;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public boolean isMemoryConfiguredInSingleArea() {
        // The memory counts as a single area when the clamped Area 1 end equals the last block
        // index.
        return (getClampedArea1EndValue() == (getNumberOfBlocks() - 1));
    }

    @Override
    public UntraceableModePolicy getUntraceableModePolicy() {
        UntraceableModePolicy res;
        // Returns SILENT_MODE when the privacy register disables inventory, and RESPONSIVE_MODE
        // otherwise.
        boolean isInventoryDisabled = mRegisterPrivacyConfiguration.isUntraceableInventoryDisabled();
        if (isInventoryDisabled) {
            res = UntraceableModePolicy.SILENT_MODE;
        } else {
            res = UntraceableModePolicy.RESPONSIVE_MODE;
        }
        return res;
    }


    @Override
    public void setUntraceableModePolicy(UntraceableModePolicy policy) {
        // Only the two listed policies change the register; any other value leaves it untouched. A
        // null policy fails with a NullPointerException from the enum switch.
        switch (policy) {
            case SILENT_MODE:
                mRegisterPrivacyConfiguration.disableUntraceableInventory(true);
                break;
            case RESPONSIVE_MODE:
                mRegisterPrivacyConfiguration.disableUntraceableInventory(false);
                break;
        }
    }

    @Override
    public UntraceableModeDefaultSettings getUntraceableModeDefaultSettings() {
        return mRegisterPrivacyConfiguration.getUntraceableModeDefaultSetting();
    }

    @Override
    public void setUntraceableModeDefaultSettings(UntraceableModeDefaultSettings settings) {
        mRegisterPrivacyConfiguration.setUntraceableModeDefaultSetting(settings);
    }

    @Override
    public void enableUntraceableMode(byte[] password) {
        try {
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public byte[] fastInventoryInitiated(byte flags, byte amplitude, byte[] afi) {
        try {
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public byte[] fastInventoryRead(byte flags, byte amplitude, byte[] afi, byte blockAddress, byte numberOfBlocks) {
        try {
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /********************************* Read/write methods *******************************************/

    public byte[] inventoryRead(byte flags, byte blockAddress,
                                byte numberOfBlocks) {
        try {
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public byte[] initiate(byte flags) {
        // initiate and the inventoryInitiated overloads forward their arguments to the custom
        // command unchanged.
        return mIso15693CustomCommand.initiate(flags);
    }

    public byte[] inventoryInitiated(byte flags) {
        return mIso15693CustomCommand.inventoryInitiated(flags);
    }

    public byte[] inventoryRead(byte flags, byte amplitude, byte[] afi,
                                byte blockAddress, byte numberOfBlocks) {
        try {
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public byte[] inventoryInitiated(byte flags, byte amplitude, byte[] afi) {
        return mIso15693CustomCommand.inventoryInitiated(flags, amplitude, afi);
    }

    public byte[] inventoryInitiated(byte flags, byte amplitude, byte[] afi, byte amplitude2) {
        return mIso15693CustomCommand.inventoryInitiated(flags, amplitude, afi, amplitude2);
    }

    public byte[] fastInventoryInitiated(byte flags, byte amplitude, byte[] afi,
                                         byte amplitude2) {
        try {
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public byte[] inventoryRead(byte flags, byte amplitude, byte[] afi,
                                byte amplitude2, byte blockAddress, byte numberOfBlocks) {
        try {
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public byte[] fastInventoryRead(byte flags, byte amplitude, byte[] afi, byte amplitude2,
                                    byte blockAddress, byte numberOfBlocks) {
        try {
            throw new STException(STException.STExceptionCode.NOT_SUPPORTED);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /********************************* passwords related methods *******************************************/

    public void presentPassword(int passwordNb, byte[] password, byte flags) {
        try {
            if (!isPasswordNumberValid(passwordNb)) {
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);
            }
            // Fetches a fresh random number with the given flags and replaces only the local
            // reference. The caller's array is left as it was, because updatePwd returns a new
            // array.
            password = updatePwd(password, flags);
            // The password number is narrowed to a byte, which it fits after the 0..3 check.
            mIso15693CustomCommand.presentPwd((byte) passwordNb, password, flags, getUid());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void presentPassword(int passwordNb, byte[] password) {
        // The command's current flag is used for both the random-number fetch and the password
        // presentation.
        byte flags = mIso15693CustomCommand.getFlag();
        presentPassword(passwordNb, password, flags);
    }

    /**
     * Write a new password.
     * If the password length is 32 bits, password should be a 4 byte array.
     * If the password length is 64 bits, password should be a 8 byte array.
     *
     * @param passwordNb Password identifier.
     * @param password   New password. Byte array of the right size ie 32 bits or 64 bits.
     */
    @Override
    public void writePassword(int passwordNb, byte[] password) {
        try {
            if (!isPasswordNumberValid(passwordNb))
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);

            if (password == null)
                throw new STException(STException.STExceptionCode.BAD_PARAMETER);

            // A 64-bit password is always sent to ID 1, the only ID for which getPasswordLength
            // can report 64.
            if (getPasswordLength(passwordNb) == 64) {
                if (password.length != 8) throw new STException(STException.STExceptionCode.BAD_PARAMETER);

                // Scrambles with the random number stored by the last presentPassword, kill or
                // toggleUntraceableMode call; no new number is fetched here. The tag is expected
                // to check the password against that same number.
                byte[] updatedPwd = updatePwd(mRandomNumber, password);
                mIso15693CustomCommand.writePwd((byte) ST25TVC_AREA1_PASSWORD_ID, updatedPwd);
            } else {
                // A 32-bit password must be 4 bytes; for example, ID 2 with 8 bytes fails with
                // BAD_PARAMETER.
                if (password.length != 4) throw new STException(STException.STExceptionCode.BAD_PARAMETER);

                byte[] updatedPwd = updatePwd(mRandomNumber, password);
                mIso15693CustomCommand.writePwd((byte) passwordNb, updatedPwd);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public byte[] getRandomNumber() {
        byte flags = mIso15693CustomCommand.getFlag();
        return getRandomNumber(flags);
    }

    public byte[] getRandomNumber(byte flags) {
        try {
            // Any response whose length is not 3 fails with CMD_FAILED, which carries the raw
            // response.
            byte[] ret = mIso15693CustomCommand.getRandomNumber(flags, getUid());

            // the first byte is the IC Mfg code
            if (ret.length != 3) {
                throw new STException(STException.STExceptionCode.CMD_FAILED, ret);
            }
            ret = new byte[]{ret[1], ret[2]}; // skip the IC Mfg code at the beginning;
            return ret;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void writeAndefUri(UriRecord uri) {
        try {
            // Computed from the current register settings before the ANDEF check, so the blank
            // placeholder is exactly as long as the current augmented string.
            int payloadLength = getAndefString().length();

            if (!isAndefEnabled()) {
                throw new STException(STException.STExceptionCode.CMD_FAILED);
            }

            UriRecord uriRecord;
            try {
                // Works on the record returned by copyRecord, and turns any failure there into
                // CMD_FAILED.
                uriRecord = (UriRecord) NdefRecordFactory.copyRecord(uri);
            } catch (Exception e) {
                e.printStackTrace();
                throw new STException(STException.STExceptionCode.CMD_FAILED);
            }

            // add blanks in the payload
            char[] blanks = new char[payloadLength];
            // Reserves payloadLength space characters after the URI content; for example, a
            // 14-character augmented string adds 14 spaces.
            Arrays.fill(blanks, ' ');
            String separator = new String(blanks);
            String content = uriRecord.getContent();
            String updatedPayload = content + separator;
            uriRecord.setContent(updatedPayload);

            // convert it into a ndefmessage
            NDEFMsg ndefMsg = new NDEFMsg();
            ndefMsg.addRecord(uriRecord);

            // get the offset of the Uri record
            byte[] serialized;
            try {
                serialized = ndefMsg.serialize();
            } catch (Exception e) {
                e.printStackTrace();
                throw new STException(STException.STExceptionCode.CMD_FAILED);
            }

            //offset of all the static messages
            int offset = getExpectedCCFileData().length;

            // add the size of the NDEF TLV header
            int ndefHeaderLength = (serialized.length >= 0xFF) ? 4 : 2;
            offset += ndefHeaderLength;

            // and the size of the NDEF header
            int uriRecordOffset = Helper.findSubArrayPosition(serialized, updatedPayload.getBytes());
            if (uriRecordOffset == -1) {
                throw new STException(STException.STExceptionCode.CMD_FAILED);
            }
            offset += uriRecordOffset;

            // and the offset of the uri in the uri record
            offset += content.length();

            // offset to address/byte
            int block = offset / 4;
            int byteOffset = offset % 4;

            // update the register configuration if needed
            if (block != (((int) getAndefBlockAddress()) & 0xFF)) {
                setAndefBlockAddress((byte) block);
            }

            if (byteOffset != (((int) getAndefByteOffsetInsideBlock()) & 0xFF)) {
                setAndefByteOffsetInsideBlock((byte) byteOffset);
            }

            // Recomputed without the CC length, so writeAndefMessage gets the position relative to
            // the start of the NDEF TLV; in the example above, 2+5+10 = 17.
            offset = (ndefHeaderLength + uriRecordOffset + content.length());
            // and write the message
            writeAndefMessage(ndefMsg, mIso15693Cmd.getFlag(), true, offset, payloadLength);
            mCache.remove(mNdefMsg);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Writes msg after the CC file, refuses an unconfigured or too small memory, and afterwards
     * caches a copy of the message as mNdefMsg.
     */
    private void writeAndefMessage(NDEFMsg msg, byte flags, boolean updateCcFile, int andefOffset, int payloadLength) {
        try {
            if (msg == null) {
                throw new STException(STException.STExceptionCode.INVALID_DATA_PARAM);
            }

            // When asked to, and when the current CC file is invalid, builds and writes a fresh CC
            // file first. Any cached NDEF message is dropped first, because it belonged to the old
            // layout.
            if ((updateCcFile) && (!isCCFileValid())) {
                initEmptyCCFile();

                NDEFMsg ndefMsg = mNdefMsg;
                if (ndefMsg != null) {
                    mCache.remove(ndefMsg);
                }
                writeCCFile();
            }

            int offset = getCCFileLength();
            int memSize = getCCMemorySize();

            // the CC file length is 0 when the memory has not been configured yet
            if (offset == 0) {
                throw new STException(STException.STExceptionCode.INVALID_CCFILE);
            }

            int msgLength;
            try {
                msgLength = msg.getLength();
            } catch (Exception e) {
                e.printStackTrace();
                throw new STException(STException.STExceptionCode.INVALID_NDEF_DATA);
            }

            // Adds the CC length, 2 TLV header bytes, the message length and 1 terminator byte.
            // For example, 4 + 2 + 40 + 1 = 47 must not exceed the CC memory size.
            int ndefLen = offset + 2 + msgLength + 1;
            if (ndefLen > memSize) {
                throw new STException(STException.STExceptionCode.NDEF_MESSAGE_TOO_BIG);
            }

            NDEFMsg ndefMsg = mNdefMsg;
            if (ndefMsg != null) {
                mCache.remove(ndefMsg);
            }

            // The start block is the CC length counted in blocks; for example, 4 bytes / 4 = block
            // 1.
            mANdefCmd.writeAndefMessage((byte) (offset / getBlockSizeInBytes()), msg, andefOffset, payloadLength, flags, mUid);

            // Runs only after a successful write. If the write throws, the old cached message has
            // already been removed and nothing new is cached.
            mNdefMsg = msg.copy();

            mCache.add(mNdefMsg);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public String getAndefString() {
        // Appends the parts in a fixed order: UID, custom message, tap code, tamper status. Each
        // separator is added only when an earlier part exists; for example, UID off with custom
        // message and tap code on gives custom + separator + tap code.
        String andefSeparator = getAndefSeparator();
        String res = "";

        //Add UID
        if (isAndefUidEnabled()) {
            res += getUidString();
        }

        //Add Custom Message
        if (isCustomMsgSeparatorNeeded()) {
            res = res + andefSeparator;
        }
        if (isAndefCustomMsgEnabled()) {
            res = res + getAndefCustomMsg();
        }

        //Add Unique Tap Code
        if (isUniqueTapCodeSeparatorNeeded()) {
            res = res + andefSeparator;
        }
        if (isAndefUniqueTapCodeEnabled()) {
            res = res + getUniqueTapCodeString();
        }

        //Add Tamper detect status
        if (isTamperDetectSeparatorNeeded()) {
            res = res + andefSeparator;
        }
        if (isAndefTamperDetectMsgEnabled()) {
            String loopStatus = getTamperDetectLoopStatusString();
            // The tamper part is the event status text followed by the loop status text.
            res = res + getTamperDetectEventStatusString() + loopStatus;
        }

        return res;
    }

    public byte[] getUidConfigurationValue() {
        // force command length
        getReaderInterface().setTagResponseLengthInBytes(8);
        byte[] response = mIso15693CustomCommand.readConfig((byte) 0xFE, (byte) 0x01);
        byte[] res = null;
        if (response.length > 1) {
            res = new byte[response.length - 1];
            // remove the ManufacturierCode
            System.arraycopy(response, 1, res, 0, response.length - 1);
        }
        return Helper.reverseByteArray(res);
    }

    public String getUidConfigurationValueString() {
        return Helper.convertByteArrayToHexString(getUidConfigurationValue());
    }

    public String getAndefCustomMsgLsb() {
        // Decodes 4 characters from each register, mirroring the split done in setAndefCustomMsg.
        return Helper.convertHexValueToReversedAsciiString(mRegisterAndefCustomLsb.getAndefCustMsg(), 4);
    }

    public String getAndefCustomMsgMsb() {
        return Helper.convertHexValueToReversedAsciiString(mRegisterAndefCustomMsb.getAndefCustMsg(), 4);
    }

    public String getAndefCustomMsg() {
        return getAndefCustomMsgLsb() + getAndefCustomMsgMsb();
    }

    public String getUniqueTapCodeString() {
        // Invalidates the cache first, so each call reads the register again instead of returning
        // a cached value.
        mRegisterUniqueTapCodeValue.invalidateCache();
        // The register's int value is turned into 3 bytes, reversed, and then rendered as ASCII
        // text.
        return Helper.convertHexByteArrayToAsciiString(
                Helper.reverseByteArray(
                        Helper.convertIntTo3BytesHexaFormat(
                                mRegisterUniqueTapCodeValue.getUniqueTapCodeValue()
                        )
                )
        );
    }

    public String getTamperDetectEventStatusString() {
        mRegisterTdStatus.invalidateCache();
        // Invalidates the cache first and renders the event status as 2 characters.
        return Helper.convertHexValueToReversedAsciiString(mRegisterTdStatus.getTamperDetectEventStatus(), 2);
    }

    public int getTamperDetectEventStatus() {
        // Does no invalidation, so it can return the cached value, unlike the String variant.
        return mRegisterTdStatus.getTamperDetectEventStatus();
    }

    public String getTamperDetectLoopStatusString() {
        mRegisterTdStatus.invalidateCache();
        return Helper.convertHexByteToAsciiString(mRegisterTdStatus.getTamperDetectLoopStatus());
    }

    public byte getTamperDetectLoopStatus() {
        return mRegisterTdStatus.getTamperDetectLoopStatus();
    }

    @Override
    public String getAndefSeparator() {
        return Helper.convertHexByteToAsciiString(mRegisterAndefSeparator.getAndefSeparator());
    }

    public String getTamperDetectSealMsg() {
        return Helper.convertHexValueToReversedAsciiString(mRegisterTdSealMsgConfiguration.getTdSealMsg(), 2);
    }

    public String getTamperDetectUnsealMsg() {
        return Helper.convertHexValueToReversedAsciiString(mRegisterTdUnsealMsgConfiguration.getTdUnsealMsg(), 2);
    }

    public String getTamperDetectResealMsg() {
        return Helper.convertHexValueToReversedAsciiString(mRegisterTdResealMsgConfiguration.getTdResealMsg(), 2);
    }

    public String getTamperDetectShortMsg() {
        // Masks with 0xFF so a negative byte becomes 0 to 255 before it is decoded as one
        // character.
        return Helper.convertHexValueToReversedAsciiString(mRegisterTdShortMsgConfiguration.getTdShortMsg() & 0xFF, 1);
    }

    public String getTamperDetectOpenMsg() {
        return Helper.convertHexValueToReversedAsciiString(mRegisterTdOpenMsgConfiguration.getTdOpenMsg() & 0xFF, 1);
    }

}
