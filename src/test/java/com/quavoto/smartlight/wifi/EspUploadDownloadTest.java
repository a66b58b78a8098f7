package com.quavoto.smartlight.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.TextView;

import com.quavoto.lightblesdk.util.MMKVUtils;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.TestWIFIActivity;

import devices.esp.EspSoftApDevice;

import java.io.File;
import java.nio.file.Files;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Firmware file sent to the ESP soft-AP device and fetched back, through TestWIFIActivity. */
@RunWith(RobolectricTestRunner.class)
public class EspUploadDownloadTest {

    /**
     * One name serves as the display name, the last URI segment, the file name under UPLOAD_DIR on
     * the device and the expected name of the downloaded copy in the cache directory.
     */
    static final String NAME = "Brightnest_1.2.6.apk.1";
    static File picked;

    /** The document picker's side: one file with a name and a size. */
    public static class PickedFiles extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Every requested column other than SIZE gets NAME, so DISPLAY_NAME and any other
                // column read the same text, while SIZE gets the file length as a long.
                row[i] = OpenableColumns.SIZE.equals(projection[i]) ? (Object) picked.length() : NAME;
            }
            c.addRow(row);
            return c;
        }
        @Override public String getType(Uri uri) { return "application/octet-stream"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private EspSoftApDevice esp;

    @After
    public void stopDevice() {
        // esp stays null if the test fails before creating the device.
        if (esp != null) {
            esp.stop();
        }
    }

    /**
     * Polls for up to 15 seconds: each round first runs the tasks queued on the main looper, so
     * posted UI updates reach the text, then sleeps 20 ms; on timeout it fails with the current
     * text.
     */
    private static void waitForStatus(TextView status, String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (status.getText().toString().startsWith(prefix)) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("status is \"" + status.getText() + "\", waited for " + prefix);
    }

    @Test
    public void fileGoesUpToTheDeviceAndComesBack() throws Exception {
        esp = new EspSoftApDevice(8888);
        esp.start();
        MMKVUtils.put(TestWIFIActivity.ESP_DEVICE_IP, "127.0.0.1");
        byte[] firmware = new byte[50_000];
        for (int i = 0; i < firmware.length; i++) {
            // A varying pattern makes a shifted or reordered transfer fail the byte comparison:
            // byte 0 is 7, byte 1 is 38, and byte 9 is 286, which wraps to 30.
            firmware[i] = (byte) (i * 31 + 7);
        }
        picked = File.createTempFile("firmware", ".bin");
        Files.write(picked.toPath(), firmware);
        // The provider must be registered before the activity queries the picked URI.
        Robolectric.setupContentProvider(PickedFiles.class, "picked.files");
        Uri pickedUri = Uri.parse("content://picked.files/" + NAME);
        shadowOf(ApplicationProvider.getApplicationContext().getContentResolver())
                .registerInputStreamSupplier(pickedUri, () -> {
                    try {
                        return new java.io.FileInputStream(picked);
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(e);
                    }
                });

        TestWIFIActivity activity = Robolectric.buildActivity(TestWIFIActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tvStatus);

        activity.findViewById(R.id.btnSelect).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Clicking select starts a picker for a result; receiveResult hands the picked URI back as
        // if the user had chosen it.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(pickedUri));

        activity.findViewById(R.id.btnUpload).performClick();
        waitForStatus(status, "上传成功");
        assertArrayEquals(firmware, esp.getFile(EspSoftApDevice.UPLOAD_DIR + NAME));

        activity.findViewById(R.id.btnHotspot).performClick();
        waitForStatus(status, "下载完成");
        assertArrayEquals(firmware, Files.readAllBytes(new File(activity.getCacheDir(), NAME).toPath()));
        assertTrue(status.getText().toString().endsWith(NAME));
    }
}
