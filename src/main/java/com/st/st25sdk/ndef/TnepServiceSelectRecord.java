/*
 * Represents a TNEP service select record, whose payload is just a one-byte length followed by the
 * UTF-8 service name. It is built in one of two ways: from a stream, where the base class reads
 * the record and parse decodes the stored payload, or from a service name. getPayload re-encodes
 * the name in the layout that parse reads. Both constructors set TNF 1 and the service-select
 * type.
 */
package com.st.st25sdk.ndef;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class TnepServiceSelectRecord extends NDEFRecord {
    private String mServiceName;

    @Override
    public String toString() {
        String ret = "TNEP Service Select Record:\n" + super.toString();
        return ret + "- Service Name : \"" + this.mServiceName + "\"\n";
    }

    public TnepServiceSelectRecord(ByteArrayInputStream bais) {
        super(bais);
        try {
            // Uses the base class's stored bytes, because the overridden getPayload would
            // dereference the still-null service name.
            byte[] payload = super.getPayload();
            if (payload == null) {
                throw new Exception("Invalid ndef data");
            }
            setTnf((short) 1);
            setType(NDEFRecord.RTD_TNEP_SERVICE_SELECT);
            parse(ByteBuffer.wrap(payload));
            if (DBG_NDEF_RECORD) {
                dbgCheckNdefRecordContent(payload);
            }
        } catch (Throwable thrown) {
            // The checked exception above and any parse failure leave the constructor unchanged
            // and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    public TnepServiceSelectRecord(String ServiceName) {
        try {
            // A null or empty name is rejected here, so getPayload has a name to encode.
            if (ServiceName == null || ServiceName.length() == 0) {
                throw new Exception("Bad serviceName parameter!");
            }
            setTnf((short) 1);
            setType(NDEFRecord.RTD_TNEP_SERVICE_SELECT);
            setIL(false);
            this.mServiceName = ServiceName;
            setSR();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void parse(ByteBuffer buf) {
        try {
            byte serviceNameLength = buf.get();
            // The length is signed, so zero and every value from 128 up are rejected. A length
            // longer than the remaining bytes makes the next read throw BufferUnderflowException.
            if (serviceNameLength <= 0) {
                throw new Exception("Invalid ndef data");
            }
            byte[] serviceNameBuffer = new byte[serviceNameLength];
            buf.get(serviceNameBuffer);
            this.mServiceName = new String(serviceNameBuffer, Charset.forName("UTF-8"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getServiceName() {
        return this.mServiceName;
    }

    @Override
    public byte[] getPayload() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] serviceNameBytes = this.mServiceName.getBytes(Charset.forName("UTF-8"));
        // Keeps only the low 8 bits of the UTF-8 byte count, which is what parse expects to read
        // back.
        baos.write((byte) serviceNameBytes.length);
        baos.write(serviceNameBytes, 0, serviceNameBytes.length);
        return baos.toByteArray();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
