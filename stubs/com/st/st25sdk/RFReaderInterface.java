package com.st.st25sdk;

/**
 * Stand-in for the ST25 SDK's RFReaderInterface (not served): what a tag object uses to reach the
 * tag through the phone's NFC reader. The stand-in reader works at memory level on the tag that
 * is in the field (see SimulatedTag).
 */
public interface RFReaderInterface {

    /** The tag in the field, or TAG_NOT_IN_THE_FIELD. */
    SimulatedTag getTagInField() throws STException;
}
