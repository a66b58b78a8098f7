package com.st.st25sdk.command;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

/**
 * Implementation of the Picopass command layer.
 */
public class PicopassCommand implements PicopassCommandInterface {

    /**
     * Every frame goes out through this reader, tagged with mPicopassRfFrameMode.
     */
    protected RFReaderInterface mReaderInterface;

    // Picopass extra data
    protected byte mM1M0Bits = 0;
    /**
     * Passed as the frame mode on every transceive call; both constructors set it through
     * setPicopassRfMode.
     */
    protected picopassRfMode mPicopassRfFrameMode;

    /**
     * Enum that describes the different analog RF modes (M1M0 bits values).
     */
    public enum picopassRfMode {
        PICOPASS_M1M0_00_MODE,
        PICOPASS_M1M0_01_MODE,
        PICOPASS_M1M0_10_MODE,
        PICOPASS_M1M0_11_MODE
    }

    public static final byte PICOPASS_INST_HALT = 0x00;
    public static final byte PICOPASS_INST_SELECT = 0x01;
    public static final byte PICOPASS_INST_PAGESEL = 0x04;
    public static final byte PICOPASS_INST_CHECK = 0x05;
    public static final byte PICOPASS_INST_READ4BLOCK = 0x06;
    public static final byte PICOPASS_INST_UPDATE = 0x07;
    public static final byte PICOPASS_INST_READCHECK = 0x08;
    public static final byte PICOPASS_INST_ACTALL = 0x0A;
    public static final byte PICOPASS_INST_ACT = 0x0E;
    /**
     * READBLOCK and IDENTIFY share code 0x0C, so they build the same opcode byte; only the address
     * byte that read() adds tells the two frames apart.
     */
    public static final byte PICOPASS_INST_READBLOCK = 0x0C;
    public static final byte PICOPASS_INST_IDENTIFY = 0x0C;
    public static final byte PICOPASS_INST_DETECT = 0x0F;

    /**
     * @brief Build a PicopassCommand object using the default (M1M0 = 00)
     *        RF analog mode.
     * @param readerInterface :
     *            the interface used to communicate with the RF reader.
     */
    public PicopassCommand(final RFReaderInterface readerInterface) {
        mReaderInterface = readerInterface;
        // Flag 0x00 selects the 00 mode and clears the M1M0 bits.
        setPicopassRfMode((byte) 0x00);
    }

    /**
     * @brief Build a PicopassCommand object associated to a specific RF analog
     *        mode.
     * @param readerInterface
     *            : the interface used to communicate with the RF reader.
     * @param modeMask
     *            : the RF analog mode flag
     */
    public PicopassCommand(final RFReaderInterface readerInterface, final byte modeMask) {
        mReaderInterface = readerInterface;
        setPicopassRfMode(modeMask);
    }

    /**
     * Change the M1M0 bits used for transmission encoding, according to the
     * value given in argument.
     * 
     * @param m1m0bits
     *            : new M1M0 bits value to be used by the reader for
     *            transmission
     */
    public void setM1M0Bits(byte m1m0bits) {
        // Only the two low bits are kept, so 0x07 becomes 0x03; every opcode built afterwards
        // embeds them.
        mM1M0Bits = (byte) (m1m0bits &= 0x03);
    }

    /**
     * Returns the current Picopass M1M0 modulation bits value used by the
     * reader to encode command sent to the Picopass VICINITY Card.
     * 
     * @return mM1M0Bits the current M1M0 bits value
     */
    public byte getM1M0Bits() {
        return mM1M0Bits;
    }

    /**
     * @brief Change the PICOPASS transmission bit rate using its RF analog mode
     *        flag
     * @param rfModeFlag
     *            The rf mode to set
     */
    public void setPicopassRfMode(final byte rfModeFlag) {

        // Flags are compared as whole bytes: only 0x01, 0x10 and 0x11 pick a non-default mode, and
        // any other value, negative ones included, falls back to the 00 mode.
        if (rfModeFlag == 0x01) {
            mPicopassRfFrameMode = picopassRfMode.PICOPASS_M1M0_01_MODE;
        } else if (rfModeFlag == 0x10) {
            mPicopassRfFrameMode = picopassRfMode.PICOPASS_M1M0_10_MODE;
        } else if (rfModeFlag == 0x11) {
            mPicopassRfFrameMode = picopassRfMode.PICOPASS_M1M0_11_MODE;
        } else {
            mPicopassRfFrameMode = picopassRfMode.PICOPASS_M1M0_00_MODE;
        }

        // The M1M0 bits are taken from the enum value chosen above.
        setM1M0Bits((byte) mPicopassRfFrameMode.ordinal());
    }

    /**
     * @brief Return the current PICOPASS transmission bit rate using its RF
     *        analog mode flag
     * @return PICOPASS transmission bit rate using its RF analog mode flag
     */
    public picopassRfMode getPicopassRfMode() {

        return mPicopassRfFrameMode;
    }

    /**
     * Format command opcode byte to respect PICO protocol rules. The low
     * nibble holds the command code, bit 4 the width flag, bits 5 and 6 the
     * current M0 and M1 bits, and bit 7 the parity of the other bits.
     * 
     * @param commandCode
     *            : the command code (low nibble)
     * @param eightBytesData
     *            : value of the width flag
     * @return the formatted opcode byte
     */
    public byte formatOpcodeByte(byte commandCode, boolean eightBytesData) {
        // Example: ACTALL (0x0A), width off, M1M0 = 01 gives low nibble 0x0A and M0 at 0x20. The
        // seven XORed bits hold three ones, so parity sets 0x80 and the result is 0xAA. The full
        // byte always has an even count of ones.
        int widthBit = eightBytesData ? 1 : 0;
        byte formattedCommandCode = (byte) (commandCode & 0x0F); // Command code
        formattedCommandCode |= (byte) ((widthBit << 4) & 0x10); // Width bit
        // Only the low four bits of commandCode enter the parity, matching the mask applied to the
        // nibble above.
        int parity = (commandCode & 0x01) ^ ((commandCode >> 1) & 0x01) ^ ((commandCode >> 2) & 0x01)
                ^ ((commandCode >> 3) & 0x01) ^ widthBit ^ (mM1M0Bits & 0x01) ^ ((mM1M0Bits >> 1) & 0x01);
        formattedCommandCode |= (byte) ((parity << 7) & 0x80); // Parity bit
        // M1 (bit 1 of mM1M0Bits) moves to bit 6, and M0 (bit 0) moves to bit 5.
        formattedCommandCode |= (byte) (((mM1M0Bits & 0x02) << 5) & 0x40); // M1 bit
        formattedCommandCode |= (byte) (((mM1M0Bits & 0x01) << 5) & 0x20); // M0 bit
        return formattedCommandCode;
    }

    /**
     * Perform a VICC ACTALL command, compliant with Picopass VICINITY
     * specification.
     */

    @Override
    public void actall() {
        byte command;

        command = formatOpcodeByte(PICOPASS_INST_ACTALL, false);

        // No answer at all when sending ACTALL
        try {
            // The reader's return value is discarded.
            mReaderInterface.transceive(mPicopassRfFrameMode, "picopass_actall", new byte[]{command});
        } catch (STException e) {

            // A missing answer is not an error
            if (e.getError() != STException.STExceptionCode.RFREADER_NO_RESPONSE
                && e.getError() != STException.STExceptionCode.TAG_NOT_IN_THE_FIELD) {

                // Other reader errors still propagate, so a caller such as selectPicopassTag stops
                // here.
                throw e;
            }

        }
    }

    /**
     * Perform a VICC ACT command, compliant with Picopass VICINITY
     * specification.
     */

    @Override
    public void act() {

        byte command;

        command = formatOpcodeByte(PICOPASS_INST_ACT, false);

        // No answer at all when sending ACT
        try {
            // The reader's return value is discarded; only silence and a missing tag are
            // tolerated.
            mReaderInterface.transceive(mPicopassRfFrameMode, "picopass_act", new byte[] {command });
        } catch (STException e) {

            // A missing answer is not an error
            if (e.getError() != STException.STExceptionCode.RFREADER_NO_RESPONSE
                && e.getError() != STException.STExceptionCode.TAG_NOT_IN_THE_FIELD) {

                throw e;
            }

        }
    }

    /**
     * Perform a VICC HALT command, compliant with Picopass VICINITY
     * specification.
     */

    @Override
    public void halt() {
        byte command;

        command = formatOpcodeByte(PICOPASS_INST_HALT, false);

        // No answer at all when sending HALT
        try {
            // The reader's return value is discarded; only silence and a missing tag are
            // tolerated.
            mReaderInterface.transceive(mPicopassRfFrameMode, "picopass_halt", new byte[] { command });
        } catch (STException e) {

            // A missing answer is not an error
            if (e.getError() != STException.STExceptionCode.RFREADER_NO_RESPONSE
                && e.getError() != STException.STExceptionCode.TAG_NOT_IN_THE_FIELD) {

                throw e;
            }

        }
    }

    /**
     * Perform a VICC DETECT command, compliant with Picopass VICINITY
     * specification.
     */

    @Override
    public byte[] detect() {
        byte command;

        command = formatOpcodeByte(PICOPASS_INST_DETECT, false);

        // Unlike ACTALL, ACT and HALT, a missing answer here is thrown to the caller.
        return mReaderInterface.transceive(mPicopassRfFrameMode, "picopass_detect", new byte[] {command });
    }

    /**
     * Select required PICO tag type for current command set.
     * 
     * @param select_data
     *            the data required.
     * 
     * @return the answer of the tag
     */
    @Override
    public byte[] select(byte[] select_data) {

        // Checked before any frame is built, so null never reaches the reader.
        if (select_data == null) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }

        byte command;
        byte[] buffer;

        command = formatOpcodeByte(PICOPASS_INST_SELECT, false);

        // The frame is the opcode followed by select_data unchanged; an empty array sends the
        // opcode alone.
        buffer = new byte[select_data.length + 1];
        buffer[0] = command;
        System.arraycopy(select_data, 0, buffer, 1, select_data.length);

        return mReaderInterface.transceive(mPicopassRfFrameMode, "picopass_select", buffer);
    }

    /**
     * Perform a VICC READ command, compliant with Picopass VICINITY
     * specification.
     * 
     * @param tagMemAddr
     *            : the data area offset in the tag memory map
     * 
     * @return the recovered data from the tag, as a n-byte array
     */
    @Override
    public byte[] read(byte tagMemAddr) {
        byte command;

        // This is the same opcode as IDENTIFY; the address byte is what sets this frame apart.
        command = formatOpcodeByte(PICOPASS_INST_READBLOCK, false);

        byte[] buffer = new byte[2];

        buffer[0] = command;
        buffer[1] = tagMemAddr;

        return mReaderInterface.transceive(mPicopassRfFrameMode, "picopass_read", buffer);

    }

    /**
     * Perform a VICC READ4 command, compliant with Picopass VICINITY
     * specification.
     * 
     * @param tagMemAddr
     *            : the data area offset in the tag memory map
     * 
     * @return the recovered data from the tag, as a n-byte array
     */
    @Override
    public byte[] read4(byte tagMemAddr) {

        byte command;

        command = formatOpcodeByte(PICOPASS_INST_READ4BLOCK, false);
        // Two-byte frame: opcode, then address.
        byte[] buffer = new byte[2];

        buffer[0] = command;
        buffer[1] = tagMemAddr;

        return mReaderInterface.transceive(mPicopassRfFrameMode, "picopass_read4", buffer);
    }

    /**
     * Perform a VICC READCHECK command, compliant with Picopass VICINITY
     * specification.
     * 
     * @return the recovered data from the tag, as a n-byte array
     */
    @Override
    public byte[] readCheck(byte tagMemAddr, boolean eightBytesData) {

        byte command;

        // width flag set from eightBytesData
        command = formatOpcodeByte(PICOPASS_INST_READCHECK, eightBytesData);
        // Two-byte frame: opcode carrying the width bit, then address.
        byte[] buffer = new byte[2];

        buffer[0] = command;
        buffer[1] = tagMemAddr;

        return mReaderInterface.transceive(mPicopassRfFrameMode, "picopass_readcheck", buffer);

    }

    /**
     * Perform a VICC CHECK command, compliant with Picopass VICINITY
     * specification.
     */

    @Override
    public byte[] check(byte[] selectData, byte[] readerChallenge) {

        if (selectData == null || readerChallenge == null) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        
        byte command;
        byte[] buffer;

        command = formatOpcodeByte(PICOPASS_INST_CHECK, false);

        // Layout is opcode, selectData, then readerChallenge. For example, 8-byte and 4-byte
        // inputs give a 13-byte frame with the challenge starting at index 9.
        buffer = new byte[selectData.length + 1 + readerChallenge.length];

        buffer[0] = command;

        System.arraycopy(selectData, 0, buffer, 1, selectData.length);
        System.arraycopy(readerChallenge, 0, buffer, selectData.length + 1, readerChallenge.length);

        return mReaderInterface.transceive(mPicopassRfFrameMode, "picopass_check", buffer);

    }

    /**
     * Perform a VICC UPDATE command, compliant with Picopass VICINITY
     * specification.
     * 
     * @param tagMemAddr
     *            : the data area offset in the tag memory map
     * @param update_data
     *            : the data to be written, as a n-byte array
     * 
     * @return the recovered data from the tag, as a n-byte array
     */

    @Override
    public byte[] update(byte tagMemAddr, byte[] update_data) {
        
        if (update_data == null) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        
        byte command;
        byte[] buffer;

        command = formatOpcodeByte(PICOPASS_INST_UPDATE, false);

        // Layout is opcode, address, then update_data from index 2; an empty array sends a 2-byte
        // frame.
        buffer = new byte[update_data.length + 2];

        buffer[0] = command;
        buffer[1] = tagMemAddr;

        System.arraycopy(update_data, 0, buffer, 2, update_data.length);

        return mReaderInterface.transceive(mPicopassRfFrameMode, "picopass_update", buffer);

    }

    /**
     * Perform a VICC UPDATE command, compliant with Picopass VICINITY
     * specification.
     * 
     * @param tagMemAddr
     *            : the data area offset in the tag memory map
     * @param update_data
     *            : the data to be written, as a n-byte array
     * @param mac
     *            : the MAC appended after the data
     * 
     * @return the recovered data from the tag, as a n-byte array
     */

    @Override
    public byte[] update(byte tagMemAddr, byte[] update_data, byte[] mac) {
        
        if (update_data == null || mac == null) {
            throw new STException(STException.STExceptionCode.BAD_PARAMETER);
        }
        
        byte command;
        byte[] buffer;

        command = formatOpcodeByte(PICOPASS_INST_UPDATE, false);

        // Layout is opcode, address, data, then mac starting at index 2 + update_data.length.
        buffer = new byte[update_data.length + 2 + mac.length];

        buffer[0] = command;
        buffer[1] = tagMemAddr;

        System.arraycopy(update_data, 0, buffer, 2, update_data.length);
        System.arraycopy(mac, 0, buffer, 2 + update_data.length, mac.length);

        return mReaderInterface.transceive(mPicopassRfFrameMode, "picopass_update", buffer);
    }

    /**
     * Perform a VICC PAGESEL command, compliant with Picopass VICINITY
     * specification.
     * 
     * @param page
     *            : the page to select
     * 
     * @return the answer of the tag
     */

    @Override
    public byte[] pagesel(byte page) {

        byte command;

        command = formatOpcodeByte(PICOPASS_INST_PAGESEL, false);

        byte[] buffer = new byte[2];

        buffer[0] = command;
        buffer[1] = page;

        return mReaderInterface.transceive(mPicopassRfFrameMode, "picopass_pagesel", buffer);
    }

   
    /**
     * Perform a VICC IDENTIFY command, compliant with Picopass VICINITY
     * specification.
     * 
     * @return UID
     */

    @Override
    public byte[] identify() {

        byte command;

        // The same opcode as READBLOCK, sent with no address byte.
        command = formatOpcodeByte(PICOPASS_INST_IDENTIFY, false);

        return mReaderInterface.transceive(mPicopassRfFrameMode, "picopass_identify", new byte[] {command });

    }

    /**
     * The order is fixed: ACTALL, ACT, IDENTIFY, then SELECT. Silence after ACTALL and ACT does
     * not stop the sequence. The IDENTIFY answer is passed unchanged as the SELECT data. IDENTIFY
     * or SELECT failures propagate, and the result is the SELECT answer.
     */
    @Override
    public byte[] selectPicopassTag()
    {
        // Send ACTALL
        actall();
        
        // Send ACT
        act();
        
        // Send IDENTIFY
        byte[] uid = identify();
        
        // Send SELECT
        byte[] selectUid = select(uid);
        
        return selectUid;
    }

}
