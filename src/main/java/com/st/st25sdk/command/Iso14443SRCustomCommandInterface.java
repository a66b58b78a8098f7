package com.st.st25sdk.command;

public interface Iso14443SRCustomCommandInterface {

	/**
	 * Sends the SELECT command to the tag with the given chip ID.
	 * @param chipId
	 * @return status
	 */
	
	public byte select(byte chipId);


    /**
	 * Sends the COMPLETION command.
	 */
	public void completion();

    /**
     * @return uid
     */
    public byte[] getUid();


	/**
	 * @return initiate cmd
	 */
	public byte initiate();


	/**
	 * @return read block cmd
	 */
	public byte[] readBlock(byte address);


    /**
     * Sends the RESET TO INVENTORY command.
     */
	public void resetToInventory();


	/**
	 * @return slot marker
	 */
	public byte slotMarker(byte address);


	/**
	 * @return pcall cmd
	 */
	public byte pCall16();


	/**
	 * Sends the WRITE BLOCK command.
	 */
	public void writeBlock(byte address, byte[] data);
}
