/*
 * Streams a successful OkHttp response body into destFile in 8 KB chunks and reports to a
 * FirmwareUploader.DownloadCallback. A non-success status or a missing body ends at once with
 * onError. Otherwise the callback gets onProgress only when the whole-number percent changes, then
 * a final 100 and onSuccess with the absolute path. Any exception while reading or writing turns
 * into onError, and a finally block closes the body.
 */
package com.quavoto.smartlight

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 下载文件的OkHttp回调实现：写入 destFile 并回调下载进度。
 */
class DownloadFileOkHttpCallback(
    private val callback: FirmwareUploader.DownloadCallback,
    private val destFile: File
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback.onError("下载失败: ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body
        if (!response.isSuccessful) {
            // The error body is read here so the server's text ends up in the message.
            callback.onError("下载失败: http ${response.code} ${body?.string().orEmpty()}")
            return
        }
        if (body == null) {
            callback.onError("下载失败: response body 为空")
            return
        }

        // contentLength is -1 when the length is unknown, and a throw is treated the same way.
        val totalBytes = try { body.contentLength() } catch (_: Exception) { -1L }
        var downloadedBytes = 0L
        var lastPercent = -1

        try {
            body.source().inputStream().use { input ->
                FileOutputStream(destFile).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read <= 0) break
                        output.write(buffer, 0, read)
                        downloadedBytes += read
                        // For example, 4096 of 8192 bytes gives 50. With an unknown length the
                        // percent stays -1, equal to the starting lastPercent, so no progress is
                        // sent inside the loop.
                        val percent = if (totalBytes > 0) {
                            ((downloadedBytes * 100f) / totalBytes).toInt().coerceIn(0, 100)
                        } else {
                            -1
                        }
                        if (percent != lastPercent) {
                            lastPercent = percent
                            callback.onProgress(percent, downloadedBytes, totalBytes)
                        }
                    }
                    output.flush()
                }
            }
            // This is sent even when the length was unknown or 100 was already reported, so
            // listeners may see 100 twice.
            callback.onProgress(100, downloadedBytes, totalBytes)
            callback.onSuccess(destFile.absolutePath)
        } catch (e: Exception) {
            callback.onError("下载写文件失败: ${e.message}")
        } finally {
            try {
                body.close()
            } catch (_: Exception) {
                // ignore
            }
        }
    }
}
