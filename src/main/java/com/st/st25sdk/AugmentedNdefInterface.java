package com.st.st25sdk;

import com.st.st25sdk.ndef.UriRecord;

/**
 * ANDEF (Augmented NDEF) interface
 * <p>
 * The ANDEF interface offers different read/write options.
 */
public interface AugmentedNdefInterface {

    /**
     * Enable/disable the ANDEF.
     *
     * @param enable <tt>true</tt> to enable ANDEF, <tt>false</tt> to disable it.
     */
    void enableAndef( boolean enable );

    /**
     * Check if ANDEF is enabled or disabled.
     *
     * @return <tt>true</tt> if ANDEF is enabled, <tt>false</tt> otherwise.
     */
    boolean isAndefEnabled();

    /**
     * Enable/disable ANDEF UID option, which inserts the UID in the URI.
     *
     * @param enable <tt>true</tt> to insert the UID, <tt>false</tt> to disable it.
     */
    void enableAndefUid( boolean enable );

    /**
     * Check if ANDEF UID option, which insert the UID in the URI, is enabled or disabled.
     *
     * @return <tt>true</tt> if the UID option is enabled, <tt>false</tt> otherwise.
     */
    boolean isAndefUidEnabled();

    /**
     * Sets ANDEF starting byte address in the Tag.
     *
     * @param startAddress start address in bytes.
     */
    void setAndefStartAddressInBytes( int startAddress );

    /**
     * Gets the ANDEF starting byte address
     *
     * @return start address
     */
    int getAndefStartAddressInBytes();

    /**
     * Enable/disable the ANDEF separator option
     *
     * @param enable <tt>true</tt> to enable ANDEF separator, <tt>false</tt> to disable it.
     */
    void enableAndefSeparator( boolean enable );

    /**
     * Check if the ANDEF separator option is enabled or disabled.
     *
     * @return <tt>true</tt> if ANDEF separator is enabled, <tt>false</tt> otherwise.
     */
    boolean isAndefSeparatorEnabled();

    /**
     * Set the ANDEF separator option character
     *
     * @param separator ANDEF separator option character to be set.
     */
    void setAndefSeparator( String separator );

    /**
     * Get the current ANDEF separator option character
     *
     * @return Current ANDEF separator option character.
     */
    String getAndefSeparator();

    /**
     * Writes a NDEF-encoded URI by adding an ANDEF header/prefix to it.
     *
     * @param uri message to be written.
     */
    void writeAndefUri( UriRecord uri );

    /**
     * Read augmented NDEF URI as a string.
     *
     * @return NDEF message content as a string.
     */
    String getAndefString();
}
