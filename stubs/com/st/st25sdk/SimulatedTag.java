package com.st.st25sdk;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the physical ST25 tag (a device, not a library): it holds the tag's UID, product,
 * memory, areas, passwords and the mailbox register, and it is "in the field" while placed.
 * The stand-in reader (com.st.st25android.AndroidReaderInterface) reaches it by the UID that the
 * phone reports, so that the SDK tag objects the app gets read and write this memory.
 */
public class SimulatedTag {

    private static final Map<String, SimulatedTag> FIELD = new ConcurrentHashMap<>();

    /** UID in strict order (the order NFCTag.getUid() gives). */
    public final byte[] uid;
    public final TagHelper.ProductID productId;
    public final NFCTag.NfcTagTypes type;
    private final byte[] memory;
    /** Last byte address of each area, ascending; the last one is memory.length - 1. */
    private final int[] areaEnds;
    /** Password number that guards writes of each area (0: the area is open). */
    private final int[] areaWritePassword;
    private final byte[][] passwords = new byte[4][];
    private final boolean[] session = new boolean[4];
    private boolean mailboxEnabled;

    private SimulatedTag(byte[] uid, TagHelper.ProductID productId, NFCTag.NfcTagTypes type,
                         int memorySize, int[] areaEnds) {
        this.uid = uid.clone();
        this.productId = productId;
        this.type = type;
        this.memory = new byte[memorySize];
        this.areaEnds = areaEnds.length == 0 ? new int[]{memorySize - 1} : areaEnds.clone();
        this.areaWritePassword = new int[this.areaEnds.length];
        for (int i = 0; i < passwords.length; i++) {
            passwords[i] = new byte[8];
        }
    }

    /**
     * Brings a tag into the field. areaEnds are the last byte addresses of the areas but the last
     * (none: one area over the whole memory).
     */
    public static SimulatedTag place(byte[] uid, TagHelper.ProductID productId,
                                     NFCTag.NfcTagTypes type, int memorySize, int... areaEnds) {
        int[] ends = Arrays.copyOf(areaEnds, areaEnds.length + 1);
        ends[areaEnds.length] = memorySize - 1;
        SimulatedTag tag = new SimulatedTag(uid, productId, type, memorySize, ends);
        FIELD.put(key(tag.androidId()), tag);
        return tag;
    }

    /** Takes the tag out of the field. */
    public void remove() {
        FIELD.remove(key(androidId()));
    }

    /** The tag in the field with the UID the phone reported, or null. */
    public static SimulatedTag inField(byte[] androidId) {
        return androidId == null ? null : FIELD.get(key(androidId));
    }

    /** UID as the phone reports it: a Type V tag sends its UID least significant byte first. */
    public byte[] androidId() {
        return type == NFCTag.NfcTagTypes.NFC_TAG_TYPE_V ? Helper.reverseByteArray(uid) : uid.clone();
    }

    private static String key(byte[] id) {
        return Helper.convertHexByteArrayToString(id);
    }

    public int getMemSizeInBytes() {
        return memory.length;
    }

    public synchronized int areaOf(int byteAddress) throws STException {
        if (byteAddress < 0 || byteAddress >= memory.length) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER, "address " + byteAddress);
        }
        for (int i = 0; i < areaEnds.length; i++) {
            if (byteAddress <= areaEnds[i]) {
                return i + 1;
            }
        }
        return areaEnds.length;
    }

    /** First byte address of an area (1..n). */
    public synchronized int areaStart(int area) throws STException {
        if (area < 1 || area > areaEnds.length) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER, "area " + area);
        }
        return area == 1 ? 0 : areaEnds[area - 2] + 1;
    }

    public synchronized byte[] read(int address, int length) throws STException {
        if (address < 0 || length < 0 || address + length > memory.length) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER,
                    "read " + length + " bytes at " + address);
        }
        return Arrays.copyOfRange(memory, address, address + length);
    }

    public synchronized void write(int address, byte[] data) throws STException {
        if (address < 0 || address + data.length > memory.length) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER,
                    "write " + data.length + " bytes at " + address);
        }
        for (int a = areaOf(address); a <= areaOf(address + Math.max(data.length, 1) - 1); a++) {
            int pwd = areaWritePassword[a - 1];
            if (pwd != 0 && !session[pwd]) {
                throw new STException(STException.STExceptionCode.ISO15693_BLOCK_PROTECTED);
            }
        }
        System.arraycopy(data, 0, memory, address, data.length);
    }

    /** Guards writes of an area with a password number (0 opens the area). */
    public synchronized void protectArea(int area, int passwordNumber, byte[] password) {
        areaWritePassword[area - 1] = passwordNumber;
        if (passwordNumber != 0) {
            passwords[passwordNumber] = password.clone();
            session[passwordNumber] = false;
        }
    }

    public synchronized void setAreaPasswordNumber(int area, int passwordNumber) throws STException {
        areaStart(area);
        if (passwordNumber != 0) {
            checkPasswordNumber(passwordNumber);
        }
        areaWritePassword[area - 1] = passwordNumber;
    }

    public synchronized int getWritePasswordNumber(int area) throws STException {
        areaStart(area);
        return areaWritePassword[area - 1];
    }

    /** Opens the password's session when the value matches, else WRONG_SECURITY_STATUS. */
    public synchronized void presentPassword(int passwordNumber, byte[] value) throws STException {
        checkPasswordNumber(passwordNumber);
        session[passwordNumber] = Arrays.equals(passwords[passwordNumber], value);
        if (!session[passwordNumber]) {
            throw new STException(STException.STExceptionCode.WRONG_SECURITY_STATUS);
        }
    }

    /** A new value is only taken while the password's session is open. */
    public synchronized void writePassword(int passwordNumber, byte[] value) throws STException {
        checkPasswordNumber(passwordNumber);
        if (!session[passwordNumber]) {
            throw new STException(STException.STExceptionCode.WRONG_SECURITY_STATUS);
        }
        passwords[passwordNumber] = value.clone();
    }

    private void checkPasswordNumber(int passwordNumber) throws STException {
        if (passwordNumber < 1 || passwordNumber >= passwords.length) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER, "password " + passwordNumber);
        }
    }

    public synchronized boolean isMailboxEnabled() {
        return mailboxEnabled;
    }

    public synchronized void setMailboxEnabled(boolean enabled) {
        mailboxEnabled = enabled;
    }
}
