/*
 * Writes images into app-private storage: bitmaps go as JPEG under filesDir/images, and raw bytes
 * go under cacheDir.
 */
package com.quavoto.smartlight.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {
    //判断文件是否存在
    fun fileIsExist(strFile: String?): Boolean {
        val f = File(strFile)
        // Creates the directory and any missing parents. The result is true if the directory
        // already existed or mkdirs succeeded.
        return if (!f.exists()) {
            f.mkdirs()
        } else {
            true
        }
    }

    fun saveBitmap(fileName: String?, bm: Bitmap, mContext: Context) {
        val filepath = "${mContext.filesDir}/images/"
        if (fileIsExist(filepath)) {
            val file = File(filepath, fileName)
            try {
                // Writes the JPEG at quality 100. An IOException is printed and swallowed, and
                // nothing is written if the directory can't be created.
                FileOutputStream(file).use { stream ->
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    stream.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun saveFile(context: Context, capturedImage: ByteArray): String {
        // The millisecond prefix separates names between calls. The path is returned even when the
        // write failed.
        val file = File(context.cacheDir, System.currentTimeMillis().toString() + "image.jpg")
        try {
            FileOutputStream(file.path).use { it.write(capturedImage) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file.absolutePath
    }
}
