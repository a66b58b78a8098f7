/*
 * Declares the ISO14443A commands that Iso14443aCommand implements, from REQA/WUPA through
 * anticollision and per-level select to RATS, PPS, HLTA and DESELECT. The three iso14443aSelectTag
 * overloads add select, then RATS, then PPS in turn.
 */
package com.st.st25sdk.command;

/**
 * ISO14443A commands sent to an NFC tag.
 */


public interface Iso14443aCommandInterface {

    byte[] anticollision1();

    byte[] anticollision2();

    byte[] anticollision3();

    byte[] deselect();

    void hltA();

    byte[] iso14443aSelectTag(byte[] uid);

    byte[] pps (byte parameter, byte[] additionalData);

    byte[] rats (byte fsdi, byte cid);

    byte[] reqA();

    byte[] select1 (byte[] uid);

    byte[] select2 (byte[] uid);

    byte[] select3 (byte[] uid);

    byte[] wupA();

    public byte[] rats(byte cid);

    public byte[] iso14443aSelectTag(byte[] uid, byte cid);

    public byte[] iso14443aSelectTag (byte[] uid, byte cid, byte parameter, byte[] additionalData);

}
