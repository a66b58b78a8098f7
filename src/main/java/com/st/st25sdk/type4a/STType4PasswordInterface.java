package com.st.st25sdk.type4a;

/**
 * Password protection features of a Type4 tag
 */
public interface STType4PasswordInterface {

    /**
     * Verify the read password
     *
     * @param password_identifier Identifier of the password
     * @param currentPassword current password block
     */
    void verifyReadPassword(int password_identifier, byte currentPassword[]);

     /**
     * Verify the read password
     *
     * @param currentPassword current password block
     */
    void verifyReadPassword(byte currentPassword[]);

    /**
     * Verify the write password
     *
     * @param password_identifier Identifier of the password
     * @param currentPassword current password block
     */
    void verifyWritePassword(int password_identifier, byte currentPassword[]);

    /**
     * Verify the write password
     *
     * @param currentPassword current password block
     */
    void verifyWritePassword(byte currentPassword[]);


    /**
     * Lock tag read access.
     *
     * @param password_identifier Identifier of the password
     * @param currentPassword current password block
     */
    void lockRead(int password_identifier, byte currentPassword[]);


    /**
     * Locks tag read access permanently.
     * The password is permanently disabled, therefore the memory locked this way cannot be unlocked
     *
     * @param password_identifier Identifier of the password
     *
     * @param currentPassword current password block
     */
    void lockReadPermanently(int password_identifier, byte currentPassword[]);


    /**
     * Unlock read access
     *
     * @param password_identifier Identifier of the password
     * @param currentPassword current password block
     */
    void unlockRead(int password_identifier, byte currentPassword[]);


    /**
     * Change the read password
     *
     * @param password_identifier Identifier of the password to change
     * @param currentPassword The current password block
     * @param readPassword The new password
     */
    void changeReadPassword(int password_identifier, byte currentPassword[], byte readPassword[]);


    /**
     * Change the read password
     *
     * @param readPassword The new password
     */
    void changeReadPassword(byte readPassword[]);




    /**
     * Lock the write access to the tag
     * @param password_identifier Identifier of the password
     * @param currentPassword current password block
     */
    void lockWrite(int password_identifier, byte currentPassword[]);


    /**
     * Lock write access permanently.
     * This will prevent the user in the future to perform writes to this part of the tag
     *
     * @param password_identifier Identifier of the password
     *
     * @param currentPassword current password block
     */
    void lockWritePermanently(int password_identifier, byte currentPassword[]);


    /**
     * Unlock write access
     *
     * @param password_identifier Identifier of the password
     * @param currentPassword current password block
     */
    void unlockWrite(int password_identifier, byte currentPassword[]);


    /**
     * Change the write password
     *
     * @param password_identifier Identifier of the password to change
     * @param currentPassword The current password block
     * @param writePassword The new password
     */
    void changeWritePassword(int password_identifier, byte currentPassword[], byte writePassword[]);


    /**
     * Change the write password
     *
     * @param writePassword The new password
     */
    void changeWritePassword(byte writePassword[]);

    /**
     * Returns the length in bytes of the read password
     *
     * @param password_identifier Identifier of the password
     * @return Length of the password in bytes
     */
    int getReadPasswordLengthInBytes(int password_identifier);


    /**
     * Returns the length in bytes of the write password
     *
     * @param password_identifier Identifier of the password
     * @return Length of the password in bytes
     */
    int getWritePasswordLengthInBytes(int password_identifier);

    /**
     * Whether the read password is requested for accessing the data
     *
     * @param password_identifier Identifier of the password
     * @return True if password is requested
     */
    boolean isReadPasswordRequested(int password_identifier);

    /**
     * Whether the write password is requested for performing a write
     *
     * @param password_identifier Identifier of the password
     * @return True if password is requested
     */
    boolean isWritePasswordRequested(int password_identifier);

}
