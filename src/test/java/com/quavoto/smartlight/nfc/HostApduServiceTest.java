package com.quavoto.smartlight.nfc;

import static org.junit.Assert.assertArrayEquals;

import com.quavoto.smartlight.service.MyHostApduService;

import java.nio.charset.Charset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Card emulation: the service registered in the manifest for the NDEF application AID. */
@RunWith(RobolectricTestRunner.class)
public class HostApduServiceTest {

    /** SELECT by AID D2760000850101, as a reader sends it after the phone enters the field. */
    private static final byte[] SELECT_NDEF_APP = {
            0x00, (byte) 0xA4, 0x04, 0x00, 0x07,
            (byte) 0xD2, 0x76, 0x00, 0x00, (byte) 0x85, 0x01, 0x01, 0x00};

    @Test
    public void selectGetsTheWelcomeAndOtherCommandsGetTheMessage() {
        MyHostApduService service = Robolectric.setupService(MyHostApduService.class);

        assertArrayEquals("123456789".getBytes(Charset.defaultCharset()), service.processCommandApdu(SELECT_NDEF_APP, null));

        byte[] readBinary = {0x00, (byte) 0xB0, 0x00, 0x00, 0x0F};
        assertArrayEquals("Message from android app: ".getBytes(Charset.defaultCharset()),
                service.processCommandApdu(readBinary, null));
        // a one-byte command is not a SELECT either
        assertArrayEquals("Message from android app: ".getBytes(Charset.defaultCharset()),
                service.processCommandApdu(new byte[]{0x00}, null));
    }
}
