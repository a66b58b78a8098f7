/*
 * Models the ST25TA02KB-P tag, an ST25TAGpoTag that also declares STType4GpoInterface and
 * SignatureInterface. The constructor passes the reader and UID up, then fixes the name and a
 * 256-byte memory size.
 */
package com.st.st25sdk.type4a.st25ta;

import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.SignatureInterface;
import com.st.st25sdk.type4a.STType4GpoInterface;

/**
 * ST25TA02KBP : Type 4A CPU Tag with 256 bytes available and digital signature.
 */
public class ST25TA02KBPTag extends ST25TAGpoTag implements STType4GpoInterface, SignatureInterface {
    /**
     * Constructor
     */
    public ST25TA02KBPTag(RFReaderInterface reader, byte[] uid) {
        super(reader, uid);
        mName = "ST25TA02KB-P";
        mMemSize = 256;
    }


    /**
     * Each of the four signature methods below throws STException with code
     * IMPLEMENTED_IN_NDA_VERSION, so callers must catch it rather than expect a result.
     */
    @Override
    public boolean isSignatureOkNDA() throws STException {throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);}

    @Override
    public byte[] readSignatureNDA() throws STException {throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);}

    @Override
    public String getDecodedCertificateNDA() throws STException {throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);}

    @Override
    public byte getKeyIdNDA() throws STException {throw new STException(STException.STExceptionCode.IMPLEMENTED_IN_NDA_VERSION);}
}
