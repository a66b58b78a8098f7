package com.quavoto.smartlight.service;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.util.Log;

import com.st.st25sdk.Helper;

/**
 * Host card emulation service that logs received APDUs
 * and answers non-SELECT commands with a fixed message.
 */

public class MyHostApduService extends HostApduService {

  static final String TAG = "MyHostApduService";

  // -----------------------------------------
  // Abstract functions
  // -----------------------------------------
  @Override
  public void onDeactivated(int reason) {
    Log.v(TAG, "Deactivated: " + reason);
  }

  private boolean selectAidApdu(byte[] apdu) {
    // Tests only the first two header bytes, 0x00 and 0xA4 as in an ISO 7816 SELECT; the length
    // check keeps a one-byte APDU from indexing past the array.
    return apdu.length >= 2 && apdu[0] == (byte) 0 && apdu[1] == (byte) 0xa4;
  }

  private byte[] getWelcomeMessage() {
    return "123456789".getBytes();
  }
  private byte[] getNextMessage() {
    return ("Message from android app: ").getBytes();
  }

  // -----------------------------------------
  // HostApduService overrides
  // -----------------------------------------
  @Override
  public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
    if (selectAidApdu(commandApdu)) {
      Log.v(TAG, "Application selected");
      Log.v(TAG, "Application: " + Helper.convertHexByteArrayToString(commandApdu));
      // A SELECT is answered with the welcome message.
      return getWelcomeMessage();
    } else {
      Log.v(TAG, "Received: " + Helper.convertHexByteArrayToString(commandApdu));
       // Every other command gets the same text bytes whatever it contains, encoded with the
       // platform default charset.
       return getNextMessage();
    }
  }
}
