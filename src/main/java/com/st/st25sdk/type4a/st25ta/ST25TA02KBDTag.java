/*
 * Models the ST25TA02KB-D tag on top of ST25TAGpoTag. The constructor hands the reader and UID to
 * the superclass, then sets the name and memory size. Every SignatureInterface method here throws
 * an STException instead of returning a value.
 */
package com.st.st25sdk.type4a.st25ta;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.SignatureInterface;

public class ST25TA02KBDTag extends ST25TAGpoTag implements SignatureInterface {

    public ST25TA02KBDTag(RFReaderInterface reader, byte[] uid) {
        super(reader, uid);
        // Assigned after super(...) so these values replace anything the superclass constructor
        // stored in the same fields.
        mName = "ST25TA02KB-D";
        mMemSize = 256;
    }

    // SignatureInterface Methods

    @Override
    public boolean isSignatureOkNDA() throws STException {throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);}

    @Override
    public byte[] readSignatureNDA() throws STException {throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);}

    @Override
    public String getDecodedCertificateNDA() throws STException {throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);}

    @Override
    public byte getKeyIdNDA() throws STException {throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);}
}
