package com.quavoto.smartlight.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap loading, scaling and conversion to the packed RGB bytes the image algorithm reads.
 */
public class ImageUtils {

    public static Bitmap fileToBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap ScaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Three bytes per pixel, R G B, row by row.
     */
    public static byte[] bitmap2RGBData(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgb = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgb[i * 3] = (byte) ((p >> 16) & 0xFF);
            rgb[i * 3 + 1] = (byte) ((p >> 8) & 0xFF);
            rgb[i * 3 + 2] = (byte) (p & 0xFF);
        }
        return rgb;
    }
}
