/*
 * Sends raw NFC-A frames to an Android tag through the SDK's reader interface. The constructor
 * wraps the Tag in an NfcA handle and caches its maximum transceive length, which is reported for
 * both transmit and receive. Each transceive call first applies the inherited transceive mode,
 * reconnects a closed handle, then sends the bytes and returns the reply. setAndroidTag swaps in a
 * new handle for later calls.
 */
package com.st.st25android;

import android.nfc.Tag;
import android.nfc.tech.NfcA;
import android.util.Log;

import com.st.st25sdk.Helper;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;

import java.io.IOException;
import java.util.Arrays;

/**
 * Specific implementation for ISO14443A (NFC-A) based transport layer, using Android.
 *
 */

public class AndroidNFCAReaderInterface extends AndroidReaderInterface implements RFReaderInterface {
    private NfcA mNfcA;
    private int mMaxTransceiveLength;

    public AndroidNFCAReaderInterface(Tag androidTag) {
        super(androidTag);
        mNfcA = NfcA.get(androidTag);
        mMaxTransceiveLength = mNfcA.getMaxTransceiveLength();
    }

    @Override
    public byte[] transceive(Object caller, String commandName, byte[] command) throws STException {
        // This check runs only when DBG is set; blocking tag I/O from the UI thread is then
        // rejected before any mode handling.
        if (DBG && isUIThread()) {
            throw new STException(STException.STExceptionCode.TAG_CMD_CALLED_FROM_UI_THREAD);
        }

        if (mTransceiveMode == TransceiveMode.EVAL) {
            final String message = String.format("==> EVAL " + commandName + " command: %s",
                    Helper.convertHexByteArrayToString(command));
            Log.d(caller.toString(), message);
            // In EVAL mode the command never reaches the tag: the caller gets a copy of the
            // command inside the exception instead.
            throw new STException(STException.STExceptionCode.TRANSCEIVE_EVAL_MODE, Arrays.copyOf(command, command.length));
        } else if (mTransceiveMode == TransceiveMode.EVAL_RECORD) {
            throw new STException(STException.STExceptionCode.NOT_IMPLEMENTED);
        } else if (mTransceiveMode == TransceiveMode.RECORD) {
            // RECORD mode keeps each command in the inherited list and still sends it below.
            mTransceivedData.add(command);
        }

        if (!mNfcA.isConnected()) {
            // A dropped link is closed and then reopened; an IOException here is reported as the
            // tag having left the field.
            try {
                mNfcA.close();
                mNfcA.connect();
            } catch (IOException e) {
                throw new STException(STException.STExceptionCode.TAG_NOT_IN_THE_FIELD);
            }
        }

        byte[] response ;
        try {
            if (DBG && (mTransceiveMode != TransceiveMode.SILENT)) {
                final String message = String.format("==> Send " + commandName
                        + " command: %s", Helper.convertHexByteArrayToString(command));
                Log.d(caller.toString(), message);
            }

            response = mNfcA.transceive(command);

            if (DBG && (mTransceiveMode != TransceiveMode.SILENT)) {
                final String message = "Response: " + Helper.convertHexByteArrayToString(response);
                Log.d(caller.toString(), message);
            }
        } catch (Exception e) {
            throw new STException(e);
        }

        return response;
    }

    @Override
    public void setAndroidTag(Tag androidTag) {
        super.setAndroidTag(androidTag);
        mNfcA = NfcA.get(androidTag);
    }


    @Override
    public void setTagResponseLengthInBytes(int length) {
    }

    @Override
    public int getMaxTransmitLengthInBytes() {
        return mMaxTransceiveLength;
    }

    @Override
    public int getMaxReceiveLengthInBytes() {
        return mMaxTransceiveLength;
    }
}
