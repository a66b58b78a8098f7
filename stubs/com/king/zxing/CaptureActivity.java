package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import devices.camera.CameraDevice;

/**
 * Stand-in for zxing-lite's CaptureActivity (the aar is served, but the CameraX artifacts it
 * needs are not on Maven Central): takes frames from the camera (devices.camera.CameraDevice)
 * every 200 ms, decodes them with ZXing core, and on the first code found finishes with
 * RESULT_OK and the text under CameraScan.SCAN_RESULT. Back cancels.
 */
public class CaptureActivity extends AppCompatActivity {

    private static final long FRAME_INTERVAL_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Runnable scanFrame = this::scanFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        String title = getIntent().getStringExtra("key_title");
        hint.setText(title != null ? title : "Scanning…");
        setContentView(hint);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(scanFrame);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(scanFrame);
    }

    private void scanFrame() {
        Bitmap frame = CameraDevice.captureFrame();
        if (frame != null) {
            int width = frame.getWidth();
            int height = frame.getHeight();
            int[] pixels = new int[width * height];
            frame.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                Result result = reader.decodeWithState(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
                setResult(Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, result.getText()));
                finish();
                return;
            } catch (NotFoundException e) {
                // no code in this frame: try the next one
            } finally {
                reader.reset();
            }
        }
        handler.postDelayed(scanFrame, FRAME_INTERVAL_MS);
    }
}
