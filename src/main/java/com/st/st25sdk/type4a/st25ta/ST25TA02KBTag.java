/*
 * Models the ST25TA02KB tag directly on ST25TATag, without the GPO base that the -D and -P
 * variants use. It sets its name and memory size after the superclass constructor runs.
 */
package com.st.st25sdk.type4a.st25ta;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.SignatureInterface;

public class ST25TA02KBTag extends ST25TATag implements SignatureInterface {

    public ST25TA02KBTag(RFReaderInterface reader, byte[] uid) {
        super(reader, uid);
        mName = "ST25TA02KB";
        mMemSize = 256;
    }

    // SignatureInterface Methods
    @Override
    public boolean isSignatureOkNDA() throws STException {throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);}

    /**
     * Like the other SignatureInterface methods in this class, this never returns: it always
     * throws STException with code IMPLEMENTED_IN_NDA_VERSION.
     */
    @Override
    public byte[] readSignatureNDA() throws STException {throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);}

    @Override
    public String getDecodedCertificateNDA() throws STException {throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);}

    @Override
    public byte getKeyIdNDA() throws STException {throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);}
}
