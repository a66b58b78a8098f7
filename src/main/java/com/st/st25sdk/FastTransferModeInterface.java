package com.st.st25sdk;

/**
 * Interface for the Fast Transfer Mode.
 * <p>Fast Transfer Mode uses a mailbox to exchange data between the RF interface and the host.</p>
 */
public interface FastTransferModeInterface {
    /**
     * Get message length in the mailbox
     *
     * @return Byte length of the message in the mailbox.
     */
    int readMailboxMessageLength();

    /**
     * Fast read mailbox message length
     *
     * @return Byte length of the message in the mailbox.
     */
    int fastReadMailboxMessageLength();

    /**
     * Read a mailbox message
     *
     * @param offset Offset in the mailbox.
     * @param length Number of bytes to read.
     * @return Mailbox message content.
     */
    byte[] readMailboxMessage(int offset, int length);

    /**
     * Fast read a mailbox message
     *
     * @param offset Offset in the mailbox.
     * @param length Number of bytes to read.
     * @return Mailbox message content.
     */
    byte[] fastReadMailboxMessage(int offset, int length);

    /**
     * Read a mailbox message
     *
     * @param offset Offset in the mailbox.
     * @param length Number of bytes to read.
     * @param flag   Request flag.
     * @return Mailbox message content.
     */
    byte[] readMailboxMessage(int offset, int length, byte flag);

    /**
     * Fast read a mailbox message
     *
     * @param offset Offset in the mailbox.
     * @param length Number of bytes to read.
     * @param flag   Request flag.
     * @return Mailbox message content.
     */
    byte[] fastReadMailboxMessage(int offset, int length, byte flag);

    /**
     * Write message in mailbox
     *
     * @param size    Message size.
     * @param message Message as a byte array.
     * @param flag    Request flag.
     * @return Transfer status.
     */
    byte writeMailboxMessage(int size, byte[] message, byte flag);

    /**
     * Fast write message in mailbox
     *
     * @param size    Message size.
     * @param message Message as a byte array.
     * @param flag    Request flag.
     * @return Transfer status.
     */
    byte fastWriteMailboxMessage(int size, byte[] message, byte flag);

    /**
     * Write message in mailbox
     *
     * @param size    Message size.
     * @param message Message as a byte array.
     * @return Transfer status.
     */
    byte writeMailboxMessage(int size, byte[] message);

    /**
     * Fast write message in mailbox
     *
     * @param size    Message size.
     * @param message Message as a byte array.
     * @return Transfer status.
     */
    byte fastWriteMailboxMessage(int size, byte[] message);

    /**
     * Write a mailbox message
     *
     * @param message message as a byte array.
     * @return Transfer status.
     */
    byte writeMailboxMessage(byte[] message) ;

    /**
     * Fast write a mailbox message
     *
     * @param message        message as a byte array.
     * @return Transfer status.
     */
    byte fastWriteMailboxMessage( byte[] message );
}
