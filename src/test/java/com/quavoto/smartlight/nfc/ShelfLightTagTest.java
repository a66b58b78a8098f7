/*
 * Drives the NFC current screens against a simulated tag. Each test places a tag, opens a screen
 * with Robolectric, and delivers the tag the way Android does when one enters the field. The test
 * then reads the tag's bytes back to see what was written. The tag field is shared between the
 * test bodies and takeTagAway, which removes it after every test, and the NFC feature is switched
 * on before each test. Toasts and screen text are polled through NfcTagField.waitFor because the
 * screens finish their work asynchronously.
 */
package com.quavoto.smartlight.nfc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.SmartLightApplication;
import com.quavoto.smartlight.StartedScreen;
import com.quavoto.smartlight.nfc.ui.NFCContetnActivity;
import com.quavoto.smartlight.user.ui.NFCElectricityActivity;
import com.quavoto.smartlight.user.ui.NFCSettingActivity;
import com.quavoto.smartlight.user.ui.NFCShelfLightElectricityActivity;
import com.st.st25sdk.NFCTag;
import com.st.st25sdk.SimulatedTag;
import com.st.st25sdk.TagHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shelf-light current on its NFC tag (an ST25DV): written and read back, read and shown; a tag of another type;
 * a current typed as only a decimal point.
 * On a 1080x1920 phone: on Robolectric's smaller default screen the shelf-light page's current field (below its
 * title bar) ends cut at the bottom edge, where the page's layout listener, which rewrites that field on each
 * layout pass, never lets the layout settle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShelfLightTagTest {

    /**
     * Passed as the identifier of every simulated tag of type V in these tests.
     */
    private static final byte[] ST25DV_UID = {(byte) 0xE0, 0x02, 0x26, 0x11, 0x22, 0x33, 0x44, 0x55};
    private SimulatedTag tag;

    @Before
    public void nfcOn() {
        Context context = ApplicationProvider.getApplicationContext();
        // Reports the NFC feature as present, so the screens can get an adapter whose enabled
        // state the tests then set.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    @After
    public void takeTagAway() {
        if (tag != null) {
            // Removes the placed tag so the next test starts with no tag in the field. Tests that
            // fail before placing one leave the field null.
            tag.remove();
        }
    }

    private ActivityController<NFCShelfLightElectricityActivity> openScreen() {
        Context context = ApplicationProvider.getApplicationContext();
        // The limits and the current are passed as extras in the same form the screen is given
        // them elsewhere.
        Intent intent = new Intent(context, NFCShelfLightElectricityActivity.class)
                .putExtra("uuid", "0102030405060708090a0b0c0d0e0f10")
                .putExtra("max_voltage", 60f).putExtra("min_voltage", 10f)
                .putExtra("max_electricity", 1.5f).putExtra("min_electricity", 0.1f)
                .putExtra("max_power", 30f).putExtra("electricity", 0.5f);
        return Robolectric.buildActivity(NFCShelfLightElectricityActivity.class, intent).setup();
    }

    private static void tap(ActivityController<?> controller, SimulatedTag tag) {
        // A tag reaches a running screen as a new intent, which Android delivers between pause and
        // resume, so the controller follows that order.
        controller.pause().newIntent(NfcTagField.tagIntent(tag)).resume();
    }

    @Test
    public void newCurrentIsWrittenToTheTagAndReadBack() throws Exception {
        tag = SimulatedTag.place(ST25DV_UID, TagHelper.ProductID.PRODUCT_ST_ST25DV04K_I,
                NFCTag.NfcTagTypes.NFC_TAG_TYPE_V, 512);
        // NFC settings -> current setting, as the user settings screen leads there
        NFCSettingActivity settings = Robolectric.buildActivity(NFCSettingActivity.class).setup().get();
        settings.findViewById(R.id.electricitySettingTv).performClick();
        // The screen that the settings row started is built from the intent it declared, so the
        // test follows the user's path.
        Intent next = shadowOf(settings).getNextStartedActivity();
        ActivityController<NFCElectricityActivity> controller =
                Robolectric.buildActivity(NFCElectricityActivity.class, StartedScreen.declared(next)).setup();
        NFCElectricityActivity activity = controller.get();
        shadowOf(activity.getMNfcAdapter()).setEnabled(true); // NFC switched on in the phone's settings

        ((android.widget.EditText) activity.findViewById(R.id.maxElectricityEt)).setText("1.25");
        activity.findViewById(R.id.btn).performClick();
        // the "hold near" dialog shows its title and Cancel only
        android.widget.TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.contentTv);
        assertEquals("", content.getText().toString());
        // The tag is delivered after the button press, while the hold-near dialog is showing.
        tap(controller, tag);

        String success = activity.getString(R.string.str_success);
        NfcTagField.waitFor(() -> success.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // 1.25 A = 1250 mA = 0x04E2, low byte first at 196
        assertEquals((byte) 0xE2, tag.read(196, 2)[0]);
        assertEquals((byte) 0x04, tag.read(196, 2)[1]);
    }

    @Test
    public void aCurrentOfOnlyADecimalPointIsReportedAndNotWritten() throws Exception {
        tag = SimulatedTag.place(ST25DV_UID, TagHelper.ProductID.PRODUCT_ST_ST25DV04K_I,
                NFCTag.NfcTagTypes.NFC_TAG_TYPE_V, 512);
        ActivityController<NFCElectricityActivity> plain =
                Robolectric.buildActivity(NFCElectricityActivity.class).setup();
        shadowOf(plain.get().getMNfcAdapter()).setEnabled(true);
        ActivityController<NFCShelfLightElectricityActivity> shelf = openScreen();
        shadowOf(shelf.get().getMNfcAdapter()).setEnabled(true);

        for (ActivityController<? extends android.app.Activity> controller : java.util.List.of(plain, shelf)) {
            android.app.Activity activity = controller.get();
            // Cleared for each screen, so the second screen's check cannot pass on the first
            // screen's toast.
            ShadowToast.reset();
            ((android.widget.EditText) activity.findViewById(R.id.maxElectricityEt)).setText(".");
            activity.findViewById(R.id.btn).performClick();
            // The same tag is used for both screens. Nothing is written in the first pass, so the
            // second starts from the same bytes.
            tap(controller, tag);

            String fail = activity.getString(R.string.str_fail);
            NfcTagField.waitFor(() -> fail.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // Both bytes at 196 must still read zero, so the lone decimal point was not written.
            assertEquals(0, tag.read(196, 2)[0]);
            assertEquals(0, tag.read(196, 2)[1]);
        }
    }

    @Test
    public void tagContentIsReadAndShown() throws Exception {
        tag = SimulatedTag.place(ST25DV_UID, TagHelper.ProductID.PRODUCT_ST_ST25DV04K_I,
                NFCTag.NfcTagTypes.NFC_TAG_TYPE_V, 512);
        // Preloads the two bytes at 196 that the read below must show.
        tag.write(196, new byte[]{(byte) 0xE2, 0x04}); // the light runs at 1.25 A
        tap(openScreen(), tag);
        // The content screen is never handed the tag, so the test first waits for the application
        // to hold the one from this tap.
        NfcTagField.waitFor(() -> SmartLightApplication.Companion.currentInstance().getMTag() != null);

        NFCContetnActivity content = Robolectric.buildActivity(NFCContetnActivity.class).setup().get();
        ((android.widget.EditText) content.findViewById(R.id.startAddressEditText)).setText("196");
        ((android.widget.EditText) content.findViewById(R.id.nbrOfBytesEditText)).setText("4");
        content.findViewById(R.id.readTv).performClick();

        android.widget.TextView shown = content.findViewById(R.id.tvContent);
        NfcTagField.waitFor(() -> shown.getText().length() > 0);
        // Four bytes from 196 shown as upper-case hex: the two preloaded bytes followed by two
        // zero bytes.
        assertEquals("E2040000", shown.getText().toString());
    }

    @Test
    public void aTagOfAnotherTypeIsReportedAsUnknown() throws Exception {
        // A four-byte identifier and type 4B, which the tag intent announces as NFC-B rather than
        // NFC-V.
        tag = SimulatedTag.place(new byte[]{0x11, 0x22, 0x33, 0x44}, TagHelper.ProductID.PRODUCT_GENERIC_TYPE4B,
                NFCTag.NfcTagTypes.NFC_TAG_TYPE_4B, 256);
        ActivityController<NFCShelfLightElectricityActivity> controller = openScreen();
        NFCShelfLightElectricityActivity activity = controller.get();

        tap(controller, tag);

        String unknown = activity.getString(R.string.unknown_label);
        NfcTagField.waitFor(() -> unknown.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The byte at 196 stays zero, so nothing was written to the other type of tag.
        assertEquals(0, tag.read(196, 2)[0]);
    }
}
