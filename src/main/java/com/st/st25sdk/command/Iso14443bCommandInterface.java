package com.st.st25sdk.command;

import java.util.List;

/**
 * Interface of the proprietary ISO14443B command set
 * ISO14443B-3 ANTICOLLISION COMMAND SET
 */
public interface Iso14443bCommandInterface {

    /**
     * ISO14443-3 type B Request ALL command
     * @param AFI If Bit 8 is set to zero, the PICC with any AFI responds to the command. If bit 8 is set
     * to one, only PICC with an AFI matching the four Least Significant Bit responds to the command.
     * If the four Least Significant Bit's of the AFI are set to 0x0, only PICC with an AFI matching
     * the four most Significant Bit responds to the command. If AFI equals 0x00 all PICC's respond
     * @param N Nb of slots
     * @return Answer To Request B array of bytes.
     */
    byte[] reqB(byte AFI, byte N);

    /**
     * ISO14443-3 ATTRIB Slot Marker command
     * From one to 16 slots can use defining how many PCD REQB's are sent in the Initialisation phase. 
     * @param N  0x05 ,1bit,1 startbit followed by low nibble of byte = slot number
     * @return Slot marker response of a card
     */
    byte[] slotMarker(byte N);

    /**
     * ISO14443-3 type B ATTRIB command.
     * PICC is selected after ATQB has been received and successfully decoded
     * @param paramAttrib ATTRIB parameters, sent after the command byte
     * @return Answer of the selected card.
     */
    byte[] attriB(byte[] paramAttrib);
    
    /**
     * ISO14443-3 type B Deselect command.
     * @return Answer of the selected card.
     */
    byte[] deselect();

    /**
     * ISO14443-3 type B Request ALL command.<br>
     * If any ISO14443B is in field answers ATQB.
     * @param AFI If Bit 8 is set to zero, the PICC with any AFI responds to the command. If bit 8 is set
     * to one, only PICC with an AFI matching the four Least Significant Bit responds to the command.
     * If the four Least Significant Bit's of the AFI are set to 0x0, only PICC with an AFI matching
     * the four most Significant Bit responds to the command. If AFI equals 0x00 all PICC's respond
     * @param N Nb of slots
     * @return Answer To Request B array of bytes.
     */
    byte[] wupB(byte AFI, byte N);

    /**
     * ISO14443-3 Anticollision type B command.<br>
     * One tag is detected in case a collision occurs.
     * @return a list of the detected tag UID
     */
    List<String> anticollision_iso14443b();

    /**
     * ISO14443-3 type B HLTB command
     * @param tagUid 4 byte buffer, the tag UID to be halt
     */
	void hltB(byte[] tagUid);
	
}
