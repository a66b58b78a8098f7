/*
 * Models an NDEF Alternative Carrier record of well-known TNF with the alternative-carrier type,
 * holding a carrier power state, a carrier data reference and a list of auxiliary data references.
 * A record is built either by parsing a payload read from a stream or directly from field values.
 * In both cases getPayload writes the fields back in the same order that parse reads them, so a
 * payload with no trailing bytes is rebuilt byte for byte. Failures, checked or not, leave the
 * constructors and getPayload through rethrowUnchecked.
 */
package com.st.st25sdk.ndef;

import com.st.st25sdk.Helper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AlternativeCarrierRecord extends NDEFRecord{

    public static final byte CARRIER_POWER_STATE_INACTIVE = (byte) 0x00;
    public static final byte CARRIER_POWER_STATE_ACTIVE = (byte) 0x01;
    public static final byte CARRIER_POWER_STATE_ACTIVATING = (byte) 0x02;
    public static final byte CARRIER_POWER_STATE_UNKNOWN = (byte) 0x03;

    // Cps Gathered into a single byte
    private byte mCarrierPowerState;
    // Carrier Data Reference Length
    private byte mCarrierDataReferenceLength;
    // Carrier Data Reference chararacters
    private byte[] mCarrierDataReferenceChararacters;
    // Auxiliary Data Reference Count
    private byte mAuxiliaryDataReferenceCount;
    // Auxiliary References
    private List<AuxiliaryDataReference> mAuxiliaryDataReferences = new ArrayList<>();


    public AlternativeCarrierRecord(ByteArrayInputStream payloadStream 
            ) {
        super(payloadStream);

        try {
            // super.getPayload is called explicitly because this class overrides getPayload to
            // rebuild bytes from fields that have not been parsed yet; the superclass version
            // supplies the bytes to parse.
            byte[] payload = super.getPayload();
            if (payload == null) {
                throw new Exception("Invalid ndef data");
            }

            setTnf(NDEFRecord.TNF_WELL_KNOWN);
            setType(NDEFRecord.RTD_ALTERNATIVE_CARRIER);
            // Payload layout, for example 01 02 30 31 01 01 32: power state 0x01 (active),
            // reference length 2, reference bytes 30 31, then one auxiliary reference of length 1
            // holding 32.
            parse(ByteBuffer.wrap(payload));

            if (DBG_NDEF_RECORD) {
                dbgCheckNdefRecordContent(payload);
            }
        } catch (Exception e) {
            // Any failure is rethrown unchecked from the constructor, including a
            // BufferUnderflowException from a payload shorter than its length bytes claim.
            throw rethrowUnchecked(e);
        }	
    }

    public AlternativeCarrierRecord(byte cps, byte[] carrierDataReferenceChararacters, List<AuxiliaryDataReference> auxiliaryDataReferences){
        super();
        setTnf(NDEFRecord.TNF_WELL_KNOWN);
        setType(NDEFRecord.RTD_ALTERNATIVE_CARRIER);
        setIL(false); // no ID_LENGTH and ID_FIELD
        mCarrierPowerState = cps;
        // Lengths and counts are kept as single bytes, so the arrays and the list should hold at
        // most 255 entries. The arrays and the list are stored as given, not copied.
        mCarrierDataReferenceLength = (byte) carrierDataReferenceChararacters.length;
        mCarrierDataReferenceChararacters = carrierDataReferenceChararacters;
        mAuxiliaryDataReferenceCount = (byte) auxiliaryDataReferences.size();
        mAuxiliaryDataReferences = auxiliaryDataReferences;

        setSR(); // this need to be after any other operation !!
    }

    private void parse(ByteBuffer buffer) {

        mCarrierPowerState = buffer.get();
        mCarrierDataReferenceLength = buffer.get();
        // Masking with 0xFF reads the length byte as 0 to 255, so a length byte of 0x80 allocates
        // 128 bytes rather than a negative size.
        mCarrierDataReferenceChararacters = new byte[mCarrierDataReferenceLength & 0xFF];
        buffer.get(mCarrierDataReferenceChararacters);
        mAuxiliaryDataReferenceCount = buffer.get();

        //then we have <mAuxiliaryDataReferenceCount> AuxiliaryDataReference structure
        for (int i = 0; i < (mAuxiliaryDataReferenceCount & 0xFF); i++) {
            byte[] data;
            // Each auxiliary reference is its own length byte followed by that many bytes. Parsed
            // entries are appended to the list, which starts empty from the field initialiser.
            byte auxiliaryDataReferenceLenght = buffer.get();
            data = new byte[auxiliaryDataReferenceLenght & 0xFF];
            buffer.get(data);
            AuxiliaryDataReference auxiliaryDataReference= new AuxiliaryDataReference(data);
            mAuxiliaryDataReferences.add(auxiliaryDataReference);
        }


    }

    public byte getAuxiliaryDataReferenceCount() {
        return mAuxiliaryDataReferenceCount;
    }

    public List<AuxiliaryDataReference> getAuxiliaryDataReferences() {
        return mAuxiliaryDataReferences;
    }


    public byte[] getCarrierDataReferenceCharacters() {
        return mCarrierDataReferenceChararacters;
    }

    public byte getCarrierDataReferenceLength() {
        return mCarrierDataReferenceLength;
    }

    public byte getCarrierPowerState() {
        return mCarrierPowerState;
    }

    @Override
    public byte[] getPayload() {
        byte[] payload = null;
        ByteArrayOutputStream payloadStream = new ByteArrayOutputStream();

        try {
            payloadStream.write(mCarrierPowerState);
            payloadStream.write(mCarrierDataReferenceLength);
            payloadStream.write(mCarrierDataReferenceChararacters);
            payloadStream.write(mAuxiliaryDataReferenceCount);

            // The loop writes exactly as many references as the stored count says, so the list
            // must hold at least that many entries. The count and each length are written as
            // single bytes, matching what parse reads.
            for (int i = 0; i < (mAuxiliaryDataReferenceCount & 0xFF); i++) {
                AuxiliaryDataReference reference = mAuxiliaryDataReferences.get(i);
                payloadStream.write(reference.getAuxiliaryDataReferenceLength());
                payloadStream.write(reference.getAuxiliaryDataReferenceCharacters());
            }
            payload = payloadStream.toByteArray();
        } catch (IOException e) {
            // ByteArrayOutputStream writes only to memory, but write(byte[]) is declared on
            // OutputStream with IOException, so the catch is needed to compile.
            e.printStackTrace();
            throw rethrowUnchecked(new Exception("Error while parsing payload"));
        }
        return payload;
    }


    @Override
    public String toString() {
        String description;
        description = "Alternative Carrier Record:\n";

        description += super.toString();
        description += "- Carrier Power State : 0x" + String.format("%02x", mCarrierPowerState).toUpperCase() + "\n";
        description += "- Carrier Data Reference Length : " + mCarrierDataReferenceLength + "\n";
        description += "- Carrier Data Reference (hex values) : " + Helper.convertHexByteArrayToString(mCarrierDataReferenceChararacters).toUpperCase() + "\n";
        description += "- Auxiliary Data Reference Count : " + String.format("%d", mAuxiliaryDataReferenceCount) + "\n";
        for (int i = 0; i < (mAuxiliaryDataReferenceCount & 0xFF); i++) {
            AuxiliaryDataReference reference = mAuxiliaryDataReferences.get(i);
            description += "- Reference " + i + ":\n";
            description += "-- Auxiliary Data Reference Length : " + reference.mAuxiliaryDataReferenceLength + "\n";
            description += "-- Auxiliary Data Reference (hex values) : " + Helper.convertHexByteArrayToString(reference.mAuxiliaryDataReferenceCharacters).toUpperCase() + "\n";    
        }

        return description;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Auxiliary Data Reference Field
     */
    public static class AuxiliaryDataReference {
        private final byte[] mAuxiliaryDataReferenceCharacters;
        private final byte mAuxiliaryDataReferenceLength;


        public AuxiliaryDataReference(byte[] auxiliaryDataReferenceChararacters) {

            // Stores the array without copying, along with its length as one byte, which
            // getPayload writes ahead of the bytes.
            mAuxiliaryDataReferenceLength = (byte)auxiliaryDataReferenceChararacters.length;
            mAuxiliaryDataReferenceCharacters = auxiliaryDataReferenceChararacters;
        }

        public byte[] getAuxiliaryDataReferenceCharacters() {
            return mAuxiliaryDataReferenceCharacters;
        }

        public byte getAuxiliaryDataReferenceLength() {
            return mAuxiliaryDataReferenceLength;
        }
    }
}
