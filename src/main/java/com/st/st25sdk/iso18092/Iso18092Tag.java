/*
 * Represents an ISO/IEC 18092 tag that works only through its Type3Command: every memory, NDEF,
 * CC-file and system-file operation inherited from NFCTag throws an STException with code
 * NOT_SUPPORTED, except getMemSizeInBytes, which reports 0. The constructor sets the display name
 * and description, builds the Type3Command on the same reader interface passed to NFCTag, and
 * keeps its own copy of the UID. Callers that need to talk to the tag get the command set with
 * getType3Command.
 */
package com.st.st25sdk.iso18092;

import com.st.st25sdk.NFCTag;
import com.st.st25sdk.RFReaderInterface;
import com.st.st25sdk.STException;
import com.st.st25sdk.command.Type3Command;
import com.st.st25sdk.ndef.NDEFMsg;

import java.util.Arrays;

public class Iso18092Tag extends NFCTag
{
    /**
     * ISO 18092 specific command set
     */
    protected Type3Command mType3Cmd;


    public Iso18092Tag(RFReaderInterface ri)
    {
        // Passing a null UID leaves mUid null, because the two-argument constructor copies only a
        // non-null array.
        this(ri, null);
    }

    public Iso18092Tag(RFReaderInterface ri, byte[] uid)
    {
        super(ri);
        mName = "ISO18092 tag";
        mDescription = "ISO/IEC 18092";

        // The command set gets the same reader interface as the superclass, so both act through
        // one reader object.
        mType3Cmd = new Type3Command(ri);

        // The UID is copied, so later changes to the caller's array do not alter the UID stored in
        // the tag.
        mUid = (uid != null) ? Arrays.copyOf(uid, uid.length) : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeCCFile()
    {
        // Each unsupported operation wraps NOT_SUPPORTED in an STException and throws it through
        // rethrowUnchecked. The leading throw tells the compiler that the method never returns
        // normally, so no return value is needed.
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] readCCFile()
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeCCFile(byte[] newCCFile)
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initEmptyCCFile()
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] readSysFile()
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NDEFMsg readNdefMessage()
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeNdefMessage(NDEFMsg ndefMessage) 
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] readBytes(int iAddr, int iLength)
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeBytes(int iAddr, byte[] bytes)
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte getCCReadAccess()
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte getCCWriteAccess()
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMemSizeInBytes()
    {
    	// Unlike the other overrides, the memory size does not throw and returns 0 instead.
    	return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte getCCMagicNumber()
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte getCCMappingVersion()
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCCMemorySize()
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCCFileLength()
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }	

    /**
     * {@inheritDoc}
     */	
    @Override
    public int getSysFileLength()
    {
        throw rethrowUnchecked(new STException(STException.STExceptionCode.NOT_SUPPORTED));
    }

    public Type3Command getType3Command() {
        // Returns the single instance built in the constructor; no new command object is created
        // per call.
        return mType3Cmd;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Type erasure removes the cast to T at run time, and T is inferred as an unchecked type
        // at each call site. This lets a checked STException leave the method without a throws
        // clause, and the declared RuntimeException return value is never produced.
        throw (T) thrown;
    }

}
