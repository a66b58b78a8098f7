/*
 * Models the ST25TA512B tag on ST25TATag with a memory size value of 64, a quarter of the 256 used
 * by the ST25TA02K classes. All of its SignatureInterface methods throw STException.
 */
package com.st.st25sdk.type4a.st25ta;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.SignatureInterface;

public class ST25TA512BTag extends ST25TATag implements SignatureInterface {

    public ST25TA512BTag(RFReaderInterface reader, byte[] uid) {
        super(reader, uid);
        mName = "ST25TA512B";
        // Set after super(...) so it overrides any size the superclass constructor assigned.
        mMemSize = 64;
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
