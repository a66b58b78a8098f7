/*
 * Represents a TNEP service parameter record as fields, and converts between those fields and the
 * record payload. A record is built in one of two ways: from a stream, where the base class reads
 * the record and parse decodes its stored payload, or from explicit values. getPayload then
 * re-encodes the fields in the same layout that parse reads. The layout is a version byte (major
 * in the high nibble, minor in the low one), a one-byte name length, the UTF-8 service name, three
 * single bytes for communication mode, minimum waiting time and waiting-time extension count, and
 * a two-byte big-endian maximum message size. Both constructors set TNF 1 and the
 * service-parameter type.
 */
package com.st.st25sdk.ndef;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class TnepServiceParameterRecord extends NDEFRecord {
    /**
     * Communication mode values; the value -2 is stored and sent as the byte 0xFE.
     */
    public static final byte SINGLE_RESPONSE_COMMUNICATION_MODE = (byte) 0;
    public static final byte SERVICE_SPECIFIC_COMMUNICATION_MODE = (byte) -2;
    private byte mCommunicationMode;
    private byte mMaximumNbrOfWaitingTimeExtensions;
    private int mMaximumNdefMessageSizeInBytes;
    /**
     * Raw encoded byte as found in the payload; getMinimumWaitingTimeInMs derives milliseconds
     * from it.
     */
    private byte mMinimumWaitingTime;
    private String mServiceName;
    private byte mVersionMajorNumber;
    private byte mVersionMinorNumber;

    @Override
    public String toString() {
        String ret = "TNEP Service Parameter Record:\n" + super.toString() + "- Version : " + this.mVersionMajorNumber + "." + this.mVersionMinorNumber + "\n" + "- Service Name : \"" + this.mServiceName + "\"\n" + "- Communication Mode : " + this.mCommunicationMode + "\n";
        int MinimumWaitingTimeInMs = getMinimumWaitingTimeInMs();
        // %02x applied to a Byte prints negative values in unsigned form, so a stored -1 shows as
        // FF.
        String str = "- Minimum Waiting Time : 0x" + String.format("%02x", Byte.valueOf(this.mMinimumWaitingTime)).toUpperCase() + " (= " + MinimumWaitingTimeInMs + " ms)\n";
        return ((ret + str) + "- Maximum Nbr Of Waiting Time Extensions : " + this.mMaximumNbrOfWaitingTimeExtensions + "\n") + "- Maximum Ndef Message Size : " + this.mMaximumNdefMessageSizeInBytes + "\n";
    }

    public TnepServiceParameterRecord(ByteArrayInputStream bais) {
        super(bais);
        try {
            // super.getPayload() returns the bytes the base class read. Calling the overridden
            // getPayload here would re-encode from fields that are still unset and fail on the
            // null service name.
            byte[] payload = super.getPayload();
            if (payload == null) {
                throw new Exception("Invalid ndef data");
            }
            setTnf((short) 1);
            setType(NDEFRecord.RTD_TNEP_SERVICE_PARAMETER);
            parse(ByteBuffer.wrap(payload));
            if (DBG_NDEF_RECORD) {
                dbgCheckNdefRecordContent(payload);
            }
        } catch (Throwable thrown) {
            // Any failure is rethrown unchanged and undeclared, including the checked exception
            // above or a buffer underflow from parse.
            throw sneakyThrow(thrown);
        }
    }

    public TnepServiceParameterRecord(byte VersionMajorNumber, byte VersionMinorNumber, String ServiceName, byte CommunicationMode, byte MinimumWaitingTime, byte MaximumNbrOfWaitingTimeExtensions, int MaximumNdefMessageSizeInBytes) {
        try {
            // Only the service name is checked. The other values are stored as given and are cut
            // down when encoded: each version number to 4 bits, the size to 16 bits.
            if (ServiceName == null || ServiceName.length() == 0) {
                throw new Exception("Bad serviceName parameter!");
            }
            setTnf((short) 1);
            setType(NDEFRecord.RTD_TNEP_SERVICE_PARAMETER);
            setIL(false);
            this.mVersionMajorNumber = VersionMajorNumber;
            this.mVersionMinorNumber = VersionMinorNumber;
            this.mServiceName = ServiceName;
            this.mCommunicationMode = CommunicationMode;
            this.mMinimumWaitingTime = MinimumWaitingTime;
            this.mMaximumNbrOfWaitingTimeExtensions = MaximumNbrOfWaitingTimeExtensions;
            this.mMaximumNdefMessageSizeInBytes = MaximumNdefMessageSizeInBytes;
            setSR();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void parse(ByteBuffer buf) {
        try {
            byte VersionByte = buf.get();
            // Example: a version byte of 0x12 gives major 1 and minor 2.
            this.mVersionMajorNumber = (byte) ((VersionByte >> 4) & 15);
            this.mVersionMinorNumber = (byte) ((VersionByte >> 0) & 15);
            // The length is a signed byte, so lengths from 128 to 255 read as negative and are
            // rejected along with zero.
            byte serviceNameLength = buf.get();
            if (serviceNameLength <= 0) {
                throw new Exception("Invalid ndef data");
            }
            byte[] serviceNameBuffer = new byte[serviceNameLength];
            // Throws BufferUnderflowException if fewer bytes remain than the declared length.
            buf.get(serviceNameBuffer);
            this.mServiceName = new String(serviceNameBuffer, Charset.forName("UTF-8"));
            this.mCommunicationMode = buf.get();
            this.mMinimumWaitingTime = buf.get();
            this.mMaximumNbrOfWaitingTimeExtensions = buf.get();
            byte[] mMaximumNdefMessageSizeInBytesBuffer = new byte[2];
            buf.get(mMaximumNdefMessageSizeInBytesBuffer);
            // Masking each byte keeps the result unsigned and in the range 0 to 65535: bytes 0x01
            // 0x00 give 256, and 0xFF 0xFF give 65535.
            this.mMaximumNdefMessageSizeInBytes = ((mMaximumNdefMessageSizeInBytesBuffer[0] & 255) << 8) + (mMaximumNdefMessageSizeInBytesBuffer[1] & 255);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public byte getVersionMajorNumber() {
        return this.mVersionMajorNumber;
    }

    public byte getVersionMinorNumber() {
        return this.mVersionMinorNumber;
    }

    public String getServiceName() {
        return this.mServiceName;
    }

    public byte getCommunicationMode() {
        return this.mCommunicationMode;
    }

    public int getMinimumWaitingTimeInMs() {
        // The raw byte is read unsigned, divided by 4 and reduced by 1 to give a power of two, and
        // any power below 1 is raised to 1. Example: 0x10 gives 16/4-1 = 3, so 8 ms. 0x00 gives
        // -1, which is raised to 1, so 2 ms.
        int power = ((this.mMinimumWaitingTime & 255) / 4) - 1;
        if (power < 1) {
            power = 1;
        }
        return (int) Math.pow(2.0d, (double) power);
    }

    public byte getMinimumWaitingTime() {
        return this.mMinimumWaitingTime;
    }

    public byte getMaximumNbrOfWaitingTimeExtensions() {
        return this.mMaximumNbrOfWaitingTimeExtensions;
    }

    public int getMaximumNdefMessageSizeInBytes() {
        return this.mMaximumNdefMessageSizeInBytes;
    }

    @Override
    public byte[] getPayload() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write((byte) (((this.mVersionMajorNumber & 15) << 4) | (this.mVersionMinorNumber & 15)));
        byte[] serviceNameBytes = this.mServiceName.getBytes(Charset.forName("UTF-8"));
        // Only the low 8 bits of the UTF-8 byte count are written, matching the one-byte length
        // that parse reads.
        baos.write((byte) serviceNameBytes.length);
        baos.write(serviceNameBytes, 0, serviceNameBytes.length);
        baos.write(this.mCommunicationMode);
        baos.write(this.mMinimumWaitingTime);
        baos.write(this.mMaximumNbrOfWaitingTimeExtensions);
        // The high byte is written first, so parse reassembles the same 16-bit value.
        baos.write((byte) ((this.mMaximumNdefMessageSizeInBytes >> 8) & 255));
        baos.write((byte) (this.mMaximumNdefMessageSizeInBytes & 255));
        return baos.toByteArray();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
