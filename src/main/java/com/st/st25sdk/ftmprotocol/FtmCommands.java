package com.st.st25sdk.ftmprotocol;

import com.st.st25sdk.Helper;
import com.st.st25sdk.STException;
import com.st.st25sdk.STLog;
import com.st.st25sdk.type5.st25dv.ST25DVTag;

/**
 * High level class used to send commands through FTM channel.
 * This class is a high level class of FtmProtocol.
 */
public class FtmCommands {
    /**
     * Command codes go in the first byte of each frame. A response echoes the code with bit 7 set,
     * e.g. 0x05 comes back as 0x85.
     */
    public final static byte FTM_CMD_GET_BOARD_INFO = 0x00;
    public final static byte FTM_CMD_SEND_PICTURE = 0x01;
    public final static byte FTM_CMD_READ_PICTURE = 0x02;
    public final static byte FTM_CMD_STOPWATCH = 0x03;
    public final static byte FTM_CMD_FW_UPGRADE = 0x04;
    public final static byte FTM_CMD_SEND_DATA = 0x05;
    public final static byte FTM_CMD_READ_DATA = 0x06;
    public final static byte FTM_CMD_SEND_PASSWORD = 0x07;
    public final static byte FTM_CMD_READ_PICTURE_NO_ERROR_RECOVERY = 0x08;
    public final static byte FTM_CMD_READ_DATA_NO_ERROR_RECOVERY = 0x09;

    /**
     * Status codes are read from the second byte of a response. With checkResp, any status other
     * than CMD_OK ends in CMD_FAILED, and the actual value appears only in the log.
     */
    public final static byte CMD_OK = (byte) 0x81;
    public final static byte CMD_ERROR = (byte) 0x82;
    public final static byte CMD_INTERNAL_ERROR = (byte) 0x83;
    public final static byte CMD_UNKNOWN = (byte) 0x84;
    public final static byte CMD_NOT_ALLOWED = (byte) 0x85;
    public final static byte NO_ACK_REQUESTED = (byte) 0x00;
    public final static byte ACK_REQUESTED = (byte) 0x01;

    /**
     * Timeouts are in milliseconds; 10000 ms is 10 s.
     */
    public final static int DEFAULT_FTM_TIME_OUT_IN_MS = 10000;
    public final static int SHORT_FTM_TIME_OUT_IN_MS = 100;

    /**
     * This single FtmProtocol owns the FTM transfer thread, and finalize() stops that thread.
     */
    private FtmProtocol mFtmProtocol;

    public FtmCommands(ST25DVTag tag) {
        mFtmProtocol = new FtmProtocol(tag);
    }

    @SuppressWarnings("unused")
    public void setTag(final ST25DVTag tag) {
        mFtmProtocol.setTag(tag);
    }

    @Override
    public void finalize() {
        try {
            // super.finalize() runs first. If it throws, stopFtmThread() is not reached.
            super.finalize();

            mFtmProtocol.stopFtmThread();
        } catch (Throwable e) {
            // The original Throwable is rethrown unwrapped and unchecked, so finalize() needs no
            // throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Set the segment length.
     * <br> The segment length defines the maximum size of one split-frame.
     *
     * @param segmentLength The segment length value.
     */
    public void setSegmentLength(final int segmentLength) {
        mFtmProtocol.setSegmentLength(segmentLength);
    }

    /**
     * Change the segment transfer mode.
     *
     * @param fastMode True to activate fast mode.
     */
    public void setFastCommandUsage(final boolean fastMode) {
        mFtmProtocol.setFastCommandUsage(fastMode);
    }

    /**
     * Get the segment transfer mode.
     *
     * @return True if fast mode is activated.
     */
    public boolean getFastCommandsUsage() {
        return mFtmProtocol.getFastCommandsUsage();
    }

    public void setNbrOfRetriesInCaseOfError(final int nbrOfRetries) {
        mFtmProtocol.setNbrOfRetriesInCaseOfError(nbrOfRetries);
    }

    /**
     * Set the minimum period of time between two consecutive segments of data.
     *
     * @param timeInMs the minimum time in ms.
     * @deprecated use {@link #setMinTimeInMsBetweenSendCmds(long)} in combination with
     * {@link #setMinTimeInMsBetweenReceiveCmds(long)}
     */
    @Deprecated
    public void setMinTimeInMsBetweenConsecutiveCmds(final long timeInMs) {
        // Both the send and receive minimum gaps get the same value.
        mFtmProtocol.setMinTimeInMsBetweenSendCmds(timeInMs);
        mFtmProtocol.setMinTimeInMsBetweenReceiveCmds(timeInMs);
    }

    /**
     * Set the minimum period of time between two consecutive send segments.
     *
     * @param timeInMs the minimum time in ms.
     */
    public void setMinTimeInMsBetweenSendCmds(final long timeInMs) {
        mFtmProtocol.setMinTimeInMsBetweenSendCmds(timeInMs);
    }

    /**
     * Set the minimum period of time between two consecutive receive segments.
     *
     * @param timeInMs the minimum time in ms.
     */
    public void setMinTimeInMsBetweenReceiveCmds(final long timeInMs) {
        mFtmProtocol.setMinTimeInMsBetweenReceiveCmds(timeInMs);
    }

    /**
     * Set the minimum period of time between the last send segment and the receive segment.
     *
     * @param timeInMs the minimum time in ms.
     */
    public void setMinTimeInMsWhenWaitingAck(final long timeInMs) {
        mFtmProtocol.setMinTimeInMsWhenWaitingAck(timeInMs);
    }

    /**
     * Cancel the current FTM transfer request.
     */
    public void cancelCurrentTransfer() {
        mFtmProtocol.cancelCurrentTransfer();
    }

    /**
     * Pause the current FTM transfer request.
     */
    public void pauseCurrentTransfer() {
        mFtmProtocol.pauseCurrentTransfer();
    }

    /**
     * Resume a paused transfer request.
     */
    public void resumeCurrentTransfer() {
        mFtmProtocol.resumeCurrentTransfer();
    }

    /**
     * Send command asynchronously.
     * This methods add an FTM command in the FTM transfer thread queue.
     * The method returns immediately.
     * The completion listener is called from the FTM transfer thread.
     *
     * @param cmd          Command code
     * @param data         Additional command data buffer (may be null).
     * @param enableEcc    True to use Error Correction Code.
     * @param checkResp    True if needs to check return code.
     * @param progressList The progression listener (may be null).
     * @param completList  The completion listener (may be null).
     * @param timeOut      The timeout (in ms) requested by the user.
     */
    public void sendCmd(final byte cmd, final byte[] data, final boolean enableEcc,
                        final boolean checkResp,
                        final FtmProtocol.TransferProgressionListener progressList,
                        final FtmProtocol.TransferCompletionListener completList,
                        final int timeOut) {
        // Callers that don't choose an ack mode get ackRequest 2, which is neither
        // NO_ACK_REQUESTED nor ACK_REQUESTED.
        sendCmd(cmd, data, enableEcc, checkResp, progressList, completList, timeOut,
                (byte) 2);
    }

    /**
     * Send command synchronously.
     *
     * @param cmd          Command code
     * @param data         Additional command data buffer (may be null).
     * @param enableEcc    True to use Error Correction Code.
     * @param checkResp    True if needs to check return code.
     * @param progressList The progression listener (may be null).
     * @param maxTimeOut   The timeout (in ms) requested by the user.
     * @return The data following the status byte of the response, or null if there is none.
     */
    public byte[] sendCmdAndWaitForCompletion(final byte cmd, final byte[] data,
                                              final boolean enableEcc, final boolean checkResp,
                                              final FtmProtocol.TransferProgressionListener progressList,
                                              final int maxTimeOut) {
        // Callers that don't choose an ack mode get ackRequest 2, as in the asynchronous overload.
        return sendCmdAndWaitForCompletion(cmd, data, enableEcc, checkResp, progressList,
                maxTimeOut, (byte) 2);
    }

    /**
     * Send command asynchronously.
     * This methods add an FTM command in the FTM transfer thread queue.
     * The method returns immediately.
     * The completion listener is called from the FTM transfer thread.
     *
     * @param cmd          Command code
     * @param data         Additional command data buffer (may be null).
     * @param enableEcc    True to use Error Correction Code.
     * @param checkResp    True if needs to check return code.
     * @param progressList The progression listener (may be null).
     * @param completList  The completion listener (may be null).
     * @param timeOut      The timeout (in ms) requested by the user.
     * @param ackRequest   The acknowledgement request mode passed to the FTM protocol.
     */
    public void sendCmd(final byte cmd, final byte[] data, final boolean enableEcc,
                        final boolean checkResp,
                        final FtmProtocol.TransferProgressionListener progressList,
                        final FtmProtocol.TransferCompletionListener completList,
                        final int timeOut, final byte ackRequest) {
        // The command byte leads the frame. With null data the frame is that one byte, e.g. {0x00}
        // for FTM_CMD_GET_BOARD_INFO.
        byte[] dataToSend = (data == null) ? new byte[]{cmd} :
                Helper.concatenateByteArrays(cmd, data);

        // The logged length counts only the extra data, not the command byte.
        STLog.w(String.format("*** Send FTM command 0x%02x (Data length: %d bytes)", cmd,
                (data != null) ? data.length : 0));

        // Returns without waiting. The outcome reaches completList on the FTM transfer thread, or
        // nowhere if completList is null.
        mFtmProtocol.sendFtmData(dataToSend, enableEcc, checkResp, progressList, completList,
                timeOut, ackRequest);
    }

    /**
     * Send command synchronously.
     *
     * @param cmd          Command code
     * @param data         Additional command data buffer (may be null).
     * @param enableEcc    True to use Error Correction Code.
     * @param checkResp    True if needs to check return code.
     * @param progressList The progression listener (may be null).
     * @param maxTimeOut   The timeout (in ms) requested by the user.
     * @param ackRequest   The acknowledgement request mode passed to the FTM protocol.
     * @return The data following the status byte of the response, or null if there is none.
     */
    public byte[] sendCmdAndWaitForCompletion(final byte cmd, final byte[] data,
                                              final boolean enableEcc, final boolean checkResp,
                                              final FtmProtocol.TransferProgressionListener progressList,
                                              final int maxTimeOut, final byte ackRequest) {
        try {
            byte[] response;

            byte[] dataToSend = (data == null) ? new byte[]{cmd} :
                    Helper.concatenateByteArrays(cmd, data);

            STLog.w(String.format("*** Send FTM command 0x%02x (Data length: %d bytes)", cmd,
                    (data == null) ? 0 : data.length));

            // Blocks the calling thread, so it should not be called from the FTM transfer thread
            // itself.
            response = mFtmProtocol.sendFtmDataAndWaitForCompletion(dataToSend, enableEcc, checkResp,
                    progressList, maxTimeOut, ackRequest);

            // With checkResp false this method always returns null, even when the device replied
            // with data.
            if (checkResp) {
                // A null response is reported as RFREADER_NO_RESPONSE, distinct from CMD_FAILED.
                if (response == null) {
                    throw new STException(STException.STExceptionCode.RFREADER_NO_RESPONSE);
                }

                // A valid response needs at least the echoed command byte and the status byte.
                if (response.length < 2) {
                    throw new STException(STException.STExceptionCode.CMD_FAILED);
                }

                // The echo must equal cmd with bit 7 set. For FTM_CMD_READ_DATA (0x06) the first
                // byte must be 0x86.
                if (Byte.compare(response[0], (byte) ((cmd | 0x80) & 0xFF)) != 0) {
                    STLog.e(String.format("The response doesn't correspond to the command sent " +
                            "(0x%02x)", response[0]));
                    throw new STException(STException.STExceptionCode.CMD_FAILED);
                }

                if (Byte.compare(response[1], CMD_OK) != 0) {
                    STLog.e(String.format("Command failed: status = 0x%02x", response[1]));
                    throw new STException(STException.STExceptionCode.CMD_FAILED);
                }

                // Only bytes after the status are returned. For example, {0x86, 0x81, 0x10, 0x20}
                // gives {0x10, 0x20}, and a two-byte response gives null rather than an empty
                // array.
                if (response.length > 2) {
                    byte[] returnedData = new byte[response.length - 2];
                    System.arraycopy(response, 2, returnedData, 0, returnedData.length);
                    return returnedData;
                }
            }

            return null;
        } catch (Throwable e) {
            // Every failure, including the STExceptions thrown above, leaves unwrapped. Callers
            // get the original exception type even though the signature declares none.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the same object is thrown unchanged. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
