package com.quavoto.smartlight.utils

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * Bitmap rotation.
 */
object BitmapUtils {

    /**
     * A new bitmap turned by disRotate degrees (clockwise); 0 gives the bitmap back unchanged.
     */
    @JvmStatic
    fun getRotateBitmap(originalBitmap: Bitmap, disRotate: Float): Bitmap {
        if (disRotate % 360f == 0f) return originalBitmap
        val matrix = Matrix()
        matrix.postRotate(disRotate)
        return Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)
    }
}
