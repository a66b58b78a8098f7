/*
 * Represents a TNEP status record whose payload is a single status byte, 0 for success and 1 for
 * error according to the constants. It is built either from a stream, where the base class reads
 * the record and parse takes the first payload byte, or from a status value, and getPayload writes
 * that byte back.
 */
package com.st.st25sdk.ndef;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class TnepStatusRecord extends NDEFRecord {
    public static final byte TNEP_PROTOCOL_ERROR = (byte) 1;
    public static final byte TNEP_PROTOCOL_SUCCESS = (byte) 0;
    private byte mTnepStatus;

    @Override
    public String toString() {
        String ret = "TNEP Status Record:\n" + super.toString();
        // Any nonzero status is labelled Error, not just TNEP_PROTOCOL_ERROR.
        return (ret + "- TnepStatus : 0x" + String.format("%02x", Byte.valueOf(this.mTnepStatus)).toUpperCase()) + (this.mTnepStatus == 0 ? " (Success)" : " (Error)\n");
    }

    public TnepStatusRecord(ByteArrayInputStream bais) {
        super(bais);
        try {
            // Uses the base class's stored payload bytes, not the one-byte re-encoding that
            // getPayload produces.
            byte[] payload = super.getPayload();
            if (payload == null) {
                throw new Exception("Invalid ndef data");
            }
            setTnf((short) 1);
            setType(NDEFRecord.RTD_TNEP_STATUS);
            parse(ByteBuffer.wrap(payload));
            if (DBG_NDEF_RECORD) {
                dbgCheckNdefRecordContent(payload);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Any byte value is accepted as the status; only 0 and 1 have named constants.
     */
    public TnepStatusRecord(byte TnepStatus) {
        setTnf((short) 1);
        setType(NDEFRecord.RTD_TNEP_STATUS);
        setIL(false);
        this.mTnepStatus = TnepStatus;
        setSR();
    }

    private void parse(ByteBuffer buf) {
        // Reads only the first byte, so extra payload bytes are ignored. An empty payload throws
        // BufferUnderflowException, which the constructor rethrows.
        this.mTnepStatus = buf.get();
    }

    public byte getTnepStatus() {
        return this.mTnepStatus;
    }

    @Override
    public byte[] getPayload() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write(this.mTnepStatus);
        return baos.toByteArray();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
