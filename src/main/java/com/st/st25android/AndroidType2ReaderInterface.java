/*
 * Passes Type 2 (NfcA) commands from the SDK to a tag detected by Android, and the transceive mode
 * decides what happens to them. EVAL logs the command and throws it back inside an exception
 * without sending it. EVAL_RECORD records it and returns a dummy status. RECORD records it and
 * still sends it. Before a real send, the NfcA handle is reconnected if needed, and the command is
 * retried a number of times set by mRetryCounter.
 */
package com.st.st25android;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.NfcA;
import android.util.Log;

import com.st.st25sdk.Helper;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.STException.STExceptionCode;

import java.io.IOException;
import java.util.Arrays;

/**
 * Class to manage the interface between the applications and the Android API
 * RFReaderInterface for Type2
 *
 */
public class AndroidType2ReaderInterface extends AndroidReaderInterface implements RFReaderInterface {
    NfcA mNfcATag;
    private int mMaxTransceiveLength;

    /**
     * Build the AndroidType2ReaderInterface object
     *
     * @param tag Tag object of the tag detected by Android
     */
    public AndroidType2ReaderInterface(Tag tag) {
        super(tag);
        mNfcATag = NfcA.get(tag);
        // This length is read once and both size getters return it.
        mMaxTransceiveLength = mNfcATag.getMaxTransceiveLength();
    }

    /**
     * No-op: this reader makes no use of an expected response length.
     */
    @Override
    public void setTagResponseLengthInBytes(int length) {
    }

    @Override
    public byte[] transceive(Object logger, String i2cString, byte[] txData) throws STException {
        // The UI-thread check comes first, so it also applies to the EVAL and EVAL_RECORD modes.
        if (DBG && mTransceiveMode != TransceiveMode.SILENT && isUIThread()) {
            throw new STException(STExceptionCode.TAG_CMD_CALLED_FROM_UI_THREAD);
        } else if (mTransceiveMode == TransceiveMode.EVAL) {
            String str_out = String.format("==> EVAL " + i2cString + " command: %s",
                    Helper.convertHexByteArrayToString(txData));
            Log.d(logger.toString(), str_out);

            // The exception carries a copy, so later changes to txData do not alter the bytes it
            // reports.
            byte[] txDataCopy = Arrays.copyOf(txData, txData.length);
            throw new STException(STExceptionCode.TRANSCEIVE_EVAL_MODE, txDataCopy);
        } else if (mTransceiveMode == TransceiveMode.EVAL_RECORD) {
            String str_out = String.format("==> EVAL_RECORD " + i2cString + " command: %s",
                    Helper.convertHexByteArrayToString(txData));
            Log.d(logger.toString(), str_out);
            mTransceivedData.add(txData);
            // Returns a one-byte 0x00 status without sending anything to the tag.
            byte[] status = new byte[1];
            status[0] = 0x00;
            return status;
        }

        if (mTransceiveMode == TransceiveMode.RECORD) {
            // RECORD only logs the command; it is still sent below.
            mTransceivedData.add(txData);
        }

        // Connect to the tag if it is not the case
        if (!mNfcATag.isConnected()) {
            try {
                // Closing and then connecting reopens the handle, and any IOException is reported
                // as the tag being out of the field.
                mNfcATag.close();
                mNfcATag.connect();
            } catch (IOException e) {
                throw new STException(STExceptionCode.TAG_NOT_IN_THE_FIELD);
            }
        }

        int retry = 0;
        byte[] resp;

        // Counts down from mRetryCounter to 0, giving mRetryCounter+1 attempts; for example, 2
        // gives attempts at 2, 1 and 0.
        for (retry = mRetryCounter; retry >= 0; retry--) {
            try {
                // Send the command to the tag
                if (DBG && mTransceiveMode != TransceiveMode.SILENT) {
                    String str_out = String.format("==> Send " + i2cString + " command: %s",
                            Helper.convertHexByteArrayToString(txData));
                    Log.d(logger.toString(), str_out);
                }
                resp = mNfcATag.transceive(txData);
                if (DBG && mTransceiveMode != TransceiveMode.SILENT) {
                    Log.d(logger.toString(), "Response: " + Helper.convertHexByteArrayToString(resp));
                }

                // A single byte 0x02 answer is a failed transceive: retry while attempts remain
                if (resp.length != 1 || resp[0] != 2 || retry <= 0) {
                    // On the last attempt (retry 0), a 0x02 reply is returned to the caller rather
                    // than retried.
                    return resp;
                }
                Log.d(logger.toString(), "Transceive failed. Trying again...");

            } catch (TagLostException e) {
                if (retry == 0) {
                    throw new STException(STExceptionCode.TAG_NOT_IN_THE_FIELD);
                } else {
                    Log.d(logger.toString(), "Transceive failed. Trying again...");
                }
            } catch (Exception e) {
                // Any other failure stops at once without a retry.
                throw new STException(e);
            }
        }
        // Reached only when mRetryCounter is negative, so no attempt was made.
        throw new STException(STExceptionCode.CMD_FAILED);
    }

    @Override
    public int getMaxTransmitLengthInBytes() {
        return mMaxTransceiveLength;
    }

    @Override
    public int getMaxReceiveLengthInBytes() {
        return mMaxTransceiveLength;
    }

    @Override
    public void setAndroidTag(Tag tag) {
        super.setAndroidTag(tag);
        // The NfcA handle is replaced, but the length read in the constructor is kept.
        mNfcATag = NfcA.get(tag);
    }

}
