/*
 * Builds ISO14443A command frames and sends each one through the RFReaderInterface transceive
 * call, with a frame mode and a short label. The commands cover REQA/WUPA wake-up, anticollision,
 * the cascaded select levels, RATS, PPS, HLTA and DESELECT. Every command catches any exception
 * from the reader, prints its stack trace and throws STException CMD_FAILED instead, which
 * @SneakyThrows lets escape methods that declare no checked exceptions. iso14443aSelectTag drives
 * a full selection: it sends a wake-up, then one select per cascade level chosen by the UID
 * length. Its cid overloads then add RATS, and optionally PPS.
 */
package com.st.st25sdk.command;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.STException.STExceptionCode;

import lombok.SneakyThrows;

/**
 * Implement various functions of the ISO14443A standard.
 */
public class Iso14443aCommand implements Iso14443aCommandInterface {
    // === Byte commands ===
    public final static byte ISO14443A_CMD_REQA               = 0x26;
    public final static byte ISO14443A_CMD_WUPA               = 0x52;
    public final static byte ISO14443A_CMD_HLTA               = 0x50;
    /**
     * Each cascade level uses the same code for anticollision and select; the byte sent after it
     * (0x20 in anticollisionN, 0x70 in selectN) tells the two apart.
     */
    public final static byte ISO14443A_CMD_ANTICOLLISION1     = (byte)0x93;
    public final static byte ISO14443A_CMD_ANTICOLLISION2     = (byte)0x95;
    public final static byte ISO14443A_CMD_ANTICOLLISION3     = (byte)0x97;
    public final static byte ISO14443A_CMD_SELECT1            = (byte)0x93;
    public final static byte ISO14443A_CMD_SELECT2            = (byte)0x95;
    public final static byte ISO14443A_CMD_SELECT3            = (byte)0x97;
    public final static byte ISO14443A_CMD_RATS               = (byte)0xE0;
    public final static byte ISO14443A_CMD_PPS                = (byte)0xD0;
    public final static byte ISO14443A_CMD_DESELECT           = (byte)0xC2;

    /**
     * Because the reader call sits inside each try block, a null reader makes every command fail
     * with CMD_FAILED rather than a NullPointerException.
     */
    public Iso14443aCommand (RFReaderInterface readerInterface){
        this.mReaderInterface = readerInterface;
    }

    /**
     * ISO14443A Frame mode.
     */
    public static enum iso14443aFrameMode {
        /** ISO14443-4 starting at CMD state */
        ISO14443A_TYPE4A_STANDARD_FRAME,
        /** Standard, with CRC handling */
        ISO14443A_STANDARD_FRAME,
        /** For REQA / WUPA */
        ISO14443A_7BIT_SHORT_FRAME,
        /** Without CRC, used for the anticollision commands */
        ISO14443A_NOCRC_FRAME
    };

    /**
     * The single reader that every command in this class is sent through.
     */
    protected RFReaderInterface mReaderInterface;

    protected iso14443aFrameMode mFrameMode;


    /**
     * XORs every byte, so an empty array gives 0, e.g. {0x88,0x04,0x12,0x34}: 0x88^0x04=0x8C,
     * ^0x12=0x9E, ^0x34=0xAA; null is rejected with BAD_PARAMETER.
     */
    @SneakyThrows
    private byte selectCmdBccCalculation(byte[] command) {
        if (command == null)
            throw new STException (STExceptionCode.BAD_PARAMETER);

        byte bcc = 0;
        for (int i=0; i < command.length; i++)
            bcc ^= command[i];

        return bcc;

    }

    @Override
    @SneakyThrows
    public byte[] anticollision1() {
        try {
            // Sent without CRC; the reader's raw response (the UID part for this level) is
            // returned unchanged.
            return mReaderInterface.transceive (iso14443aFrameMode.ISO14443A_NOCRC_FRAME, "anticol1", new byte[] {ISO14443A_CMD_ANTICOLLISION1, 0x20});
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException (STExceptionCode.CMD_FAILED);
        }
    }

    @Override
    @SneakyThrows
    public byte[] anticollision2() {
        try {
            return mReaderInterface.transceive (iso14443aFrameMode.ISO14443A_NOCRC_FRAME, "anticol2", new byte[] {ISO14443A_CMD_ANTICOLLISION2, 0x20});
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException (STExceptionCode.CMD_FAILED);
        }
    }

    @Override
    @SneakyThrows
    public byte[] anticollision3() {
        try {
            return mReaderInterface.transceive (iso14443aFrameMode.ISO14443A_NOCRC_FRAME, "anticol3", new byte[] {ISO14443A_CMD_ANTICOLLISION3, 0x20});
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException (STExceptionCode.CMD_FAILED);
        }
    }

    @Override
    @SneakyThrows
    public byte[] deselect() {
        byte[] command = new byte[] { ISO14443A_CMD_DESELECT };

        try {
            return mReaderInterface.transceive (iso14443aFrameMode.ISO14443A_STANDARD_FRAME, "deselectA", command);
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException (STExceptionCode.CMD_FAILED);
        }
    }

    @Override
    @SneakyThrows
    public void hltA() {

        try {
            // The tag's reply, if any, is discarded.
            mReaderInterface.transceive (iso14443aFrameMode.ISO14443A_STANDARD_FRAME, "hlta", new byte[] {ISO14443A_CMD_HLTA, 0x00});
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException (STExceptionCode.CMD_FAILED);
        }
    }

    /**
     * The UID length picks the levels: 4 bytes gives one select; 7 gives cascade tag 0x88 plus
     * bytes 0-2, then bytes 3-6; 10 gives 0x88 plus 0-2, 0x88 plus 3-5, then 6-9. Any other length
     * of at least 3 stops after level 1 with the cascade tag, and a shorter one throws
     * ArrayIndexOutOfBoundsException. The response of the last select sent is returned.
     */
    @Override
    public byte[] iso14443aSelectTag (byte[] uid) {
        // Four UID bytes plus the BCC; selectN prefixes two bytes, giving a 7-byte frame.
        byte[] buffer         = new byte[5];
        byte[] subuid         = new byte[4];

        byte bccCascadeTagByte = (byte)0x88;

        // A failing wake-up is ignored; the tag may already be awake
        try {
            wupA();
        }
        catch (Exception e) {
        }

        // Select level 1
        if (uid.length == 4)
            System.arraycopy (uid, 0, subuid, 0, 4);
        else {
            // For a 7-byte UID 04 A1 B2 C3 D4 E5 F6, level 1 sends 88 04 A1 B2 and level 2 sends
            // C3 D4 E5 F6.
            subuid[0] = bccCascadeTagByte;
            System.arraycopy (uid, 0, subuid, 1, 3);
        }
        System.arraycopy (subuid, 0, buffer, 0, 4);

        // The BCC covers the cascade tag byte as well, since it is computed over subuid.
        buffer[4] = selectCmdBccCalculation(subuid);

        byte[] resp = select1(buffer);

        // Select level 2
        if (uid.length == 7) {
            // subuid and buffer are reused; all four bytes and the BCC are overwritten at each
            // level, so nothing from level 1 remains.
            System.arraycopy (uid, 3, subuid, 0, 4);
            System.arraycopy (subuid, 0, buffer, 0, 4);
            buffer[4] = selectCmdBccCalculation(subuid);
            resp = select2(buffer);
        }
        else if (uid.length == 10) {
            subuid[0] = bccCascadeTagByte;
            System.arraycopy (uid, 3, subuid, 1, 3);
            System.arraycopy (subuid, 0, buffer, 0, 4);
            buffer[4] = selectCmdBccCalculation(subuid);
            // For a 10-byte UID the level-2 response is not kept; the method returns level 3's
            // instead.
            select2(buffer);
        }

        // Select level 3
        if (uid.length == 10) {
            System.arraycopy(uid, 6, subuid, 0, 4);
            System.arraycopy (subuid, 0, buffer, 0, 4);
            buffer[4] = selectCmdBccCalculation(subuid);
            resp = select3(buffer);
        }

        return resp;
    }

    @Override
    @SneakyThrows
    public byte[] pps (byte parameter, byte[] additionalData) {
        // A null additionalData throws NullPointerException here, outside the try, so it is not
        // turned into CMD_FAILED.
        byte[] command = new byte[1 + additionalData.length];

        // Only the low nibble of parameter is kept, e.g. 0x13 gives 0xD0|0x03 = 0xD3.
        command[0] = (byte)(ISO14443A_CMD_PPS | (parameter & 0x0F));

        System.arraycopy(additionalData, 0, command, 1, additionalData.length);

        try {
            return mReaderInterface.transceive (iso14443aFrameMode.ISO14443A_STANDARD_FRAME, "", command);
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException (STExceptionCode.CMD_FAILED);
        }
    }

    @Override
    @SneakyThrows
    public byte[] rats (byte fsdi, byte cid) {
        // FSDI goes in the high nibble and CID in the low one; values above 15 lose their upper
        // bits, e.g. fsdi 8, cid 0 sends E0 80.
        byte[] command = new byte[] {ISO14443A_CMD_RATS, (byte)(((fsdi & 0x0F) << 4) | (cid & 0x0F))};

        try {
            return mReaderInterface.transceive (iso14443aFrameMode.ISO14443A_STANDARD_FRAME, "rats", command);
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException (STExceptionCode.CMD_FAILED);
        }
    }


    @Override
    @SneakyThrows
    public byte[] reqA() {
        try {
            // REQA goes out as a 7-bit short frame, with no CRC.
            return mReaderInterface.transceive (iso14443aFrameMode.ISO14443A_7BIT_SHORT_FRAME, "", new byte[] {ISO14443A_CMD_REQA});
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException (STExceptionCode.CMD_FAILED);
        }
    }


    @Override
    @SneakyThrows
    public byte[] select1 (byte[] uid) {
        // Frame is 0x93 0x70 followed by every byte given; the length is not checked, and
        // iso14443aSelectTag passes four UID bytes plus the BCC.
        byte[] buffer = new byte[uid.length + 2];

        buffer[0] = ISO14443A_CMD_SELECT1;
        buffer[1] = 0x70;

        System.arraycopy(uid, 0, buffer, 2, uid.length);

        try {
            return mReaderInterface.transceive (iso14443aFrameMode.ISO14443A_STANDARD_FRAME, "select1", buffer);
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException (STExceptionCode.CMD_FAILED);
        }
    }


    @Override
    @SneakyThrows
    public byte[] select2 (byte[] uid) {
        // Same layout as select1 with the level-2 code 0x95.
        byte[] buffer = new byte[uid.length + 2];

        buffer[0] = ISO14443A_CMD_SELECT2;
        buffer[1] = 0x70;

        System.arraycopy(uid, 0, buffer, 2, uid.length);

        try {
            return mReaderInterface.transceive (iso14443aFrameMode.ISO14443A_STANDARD_FRAME, "select2", buffer);
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException (STExceptionCode.CMD_FAILED);
        }
    }


    @Override
    @SneakyThrows
    public byte[] select3 (byte[] uid) {
        // Same layout as select1 with the level-3 code 0x97.
        byte[] buffer = new byte[uid.length + 2];

        buffer[0] = ISO14443A_CMD_SELECT3;
        buffer[1] = 0x70;

        System.arraycopy(uid, 0, buffer, 2, uid.length);

        try {
            return mReaderInterface.transceive (iso14443aFrameMode.ISO14443A_STANDARD_FRAME, "select3", buffer);
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException (STExceptionCode.CMD_FAILED);
        }
    }


    @Override
    @SneakyThrows
    public byte[] wupA() {
        try {
            return mReaderInterface.transceive (iso14443aFrameMode.ISO14443A_7BIT_SHORT_FRAME, "wupa", new byte[] {ISO14443A_CMD_WUPA});
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException (STExceptionCode.CMD_FAILED);
        }
    }

    @Override
    @SneakyThrows
    public byte[] rats (byte cid) {
        try {
            // Masking a byte with 0xFF leaves it unchanged, so cid is sent as the whole parameter
            // byte; its high nibble then acts as FSDI, e.g. cid 0x50 sends E0 50.
            return mReaderInterface.transceive (iso14443aFrameMode.ISO14443A_STANDARD_FRAME, "rats", new byte[] {ISO14443A_CMD_RATS, (byte)(cid & 0xFF)});
        } catch (Exception e) {
            e.printStackTrace();
            throw new STException (STExceptionCode.CMD_FAILED);
        }
    }

    @Override
    public byte[] iso14443aSelectTag(byte[] uid, byte cid) {
        // The select response is discarded; only the RATS reply is returned, and RATS is sent only
        // after the select sequence finishes.
        iso14443aSelectTag(uid);
        return this.rats(cid);
    }

    @Override
    public byte[] iso14443aSelectTag (byte[] uid, byte cid, byte parameter, byte[] additionalData) {
        byte[] resp = this.iso14443aSelectTag(uid, cid);
        byte[] res = this.pps(parameter, additionalData);
        // Result is the RATS reply followed directly by the PPS reply, in that order.
        byte[] ret = new byte[resp.length + res.length];
        System.arraycopy(resp, 0, ret, 0, resp.length);
        System.arraycopy(res, 0, ret, resp.length, res.length);
        return ret;
    }

}
