package com.st.st25sdk.type4a;

/**
 * Event counter features of a Type4 tag, readable as an int (getCounterValue), as raw bytes
 * (getCounterBytes) or as a single byte (getEventCounter). incrementCounterOnRead and
 * incrementCounterOnWrite choose which access type advances the counter rather than advancing it
 * directly.
 */
public interface STType4CounterInterface {

    /**
     * Lock event counter
     */
    void lockCounter();


    /**
     * Get the event counter
     * @return The event counter value
     */
    int getCounterValue();

    /**
     * Get the event counter as a byte array
     * @return The event counter bytes
     */
    byte[] getCounterBytes();


    /**
     * Get the event counter lock status
     * @return True if the event counter lock status is locked
     */
    boolean isCounterLocked();

    /**
     * Get the event counter enable status
     * @return True if the event counter is enabled
     */
    boolean isCounterEnabled();

    /**
     * Enable the event counter
     */
    void enableCounter();

    /**
     * Disable the event counter
     */
    void disableCounter();

    /**
     * Is event counter incremented on read?
     * @return True if event counter is incremented on read
     */
    boolean isCounterIncrementedOnRead();

    /**
     * Is event counter incremented on write
     * @return True is event counter is incremented on write
     */
    boolean isCounterIncrementedOnWrite();


    /**
     * Set the event counter to be incremented on read
     */
    void incrementCounterOnRead();


    /**
     * Set the event counter to be incremented on write
     */
    void incrementCounterOnWrite();


    /**
     * Get the event counter value
     * @return The event counter value
     */
    byte getEventCounter();
}
