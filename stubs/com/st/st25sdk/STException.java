package com.st.st25sdk;

/**
 * Stand-in for the ST25 SDK's STException (the SDK core is not served): an error of a tag
 * operation, carrying the code the app's handlers switch on.
 */
public class STException extends Exception {

    public enum STExceptionCode {
        TAG_NOT_IN_THE_FIELD,
        PASSWORD_NEEDED,
        WRONG_SECURITY_STATUS,
        ISO15693_BLOCK_PROTECTED,
        ISO15693_BLOCK_IS_LOCKED,
        BAD_PARAMETER,
        CMD_FAILED,
        NOT_SUPPORTED
    }

    private final STExceptionCode mError;

    public STException(STExceptionCode error) {
        super(error.toString());
        mError = error;
    }

    public STException(STExceptionCode error, String message) {
        super(error + ": " + message);
        mError = error;
    }

    public STExceptionCode getError() {
        return mError;
    }
}
