/*
 * Checks that a scan fills GoodsNumberActivity's etScan field end to end. The sweep button asks
 * for the camera permission and starts CaptureActivity for a result. CameraDevice.show feeds the
 * scanner a QR bitmap built by qr, and the scanner's result is handed back by hand. NATIVE
 * graphics mode gives Bitmap real pixels, so the drawn code can be decoded.
 */
package com.quavoto.smartlight.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.CaptureActivity;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.StartedScreen;
import com.quavoto.smartlight.goodsheat.ui.GoodsNumberActivity;

import devices.camera.CameraDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** A product bar code scanned with the camera lands in the field of the screen that asked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest {

    @After
    public void nothingInFront() {
        // Clears the fed image so a later test does not scan this test's code.
        CameraDevice.show(null);
    }

    private static Bitmap qr(String text) throws Exception {
        // Each set module of the 240 by 240 matrix becomes one black pixel and every other one
        // white, giving a plain black-on-white code.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    @Test
    public void scannedTextReachesTheGoodsNumberField() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        GoodsNumberActivity screen = Robolectric.buildActivity(GoodsNumberActivity.class).setup().get();

        screen.findViewById(R.id.tvSweep).performClick();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult asked = null;
        // the camera permission answer comes back through an I/O thread
        for (int i = 0; i < 500 && asked == null; i++) {
            // At most 500 passes with 10 ms sleeps, about 5 s: idling runs posted main-thread
            // work, and the sleep gives the I/O thread time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            asked = shadow.getNextStartedActivityForResult();
            Thread.sleep(10);
        }
        assertEquals(CaptureActivity.class.getName(), asked.intent.getComponent().getClassName());

        // Shown before the scanner is built so that its first camera frames already hold the code.
        CameraDevice.show(qr("SKU-4711-A"));
        ActivityController<CaptureActivity> scanner =
                Robolectric.buildActivity(CaptureActivity.class, StartedScreen.declared(asked.intent)).setup();
        // Idling lets the scanner decode and set its result before the result code is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity scannerShadow = shadowOf(scanner.get());
        assertEquals(Activity.RESULT_OK, scannerShadow.getResultCode());

        // Robolectric does not pass a finished activity's result to its caller, so it is delivered
        // here.
        shadow.receiveResult(asked.intent, scannerShadow.getResultCode(), scannerShadow.getResultIntent());
        assertEquals("SKU-4711-A", ((EditText) screen.findViewById(R.id.etScan)).getText().toString());
    }
}
