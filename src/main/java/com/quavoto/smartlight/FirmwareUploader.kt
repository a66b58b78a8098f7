package com.quavoto.smartlight

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * Sends a file to the ESP device's HTTP server (multipart POST to its upload path) and fetches
 * files back from it; callbacks come on OkHttp's worker threads.
 */
class FirmwareUploader(context: Context) {

    private val appContext = context.applicationContext

    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    interface UploadCallback {
        fun onProgress(percent: Int)
        fun onSuccess(response: String)
        fun onError(error: String)
    }

    interface DownloadCallback {
        /** progressPercent is -1 while the total size is unknown. */
        fun onProgress(progressPercent: Int, bytesRead: Long, totalBytes: Long)
        fun onSuccess(filePath: String)
        fun onError(error: String)
    }

    /** Size of the file behind the uri in bytes, or -1 when it can't be told. */
    fun getFileSize(uri: Uri): Long {
        try {
            appContext.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) {
                    return it.getLong(0)
                }
            }
        } catch (e: Exception) {
            // falls back to the descriptor below
        }
        return try {
            appContext.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
        } catch (e: Exception) {
            -1L
        }
    }

    /**
     * Reports whether the device's HTTP server answers on endpoint within timeoutMs; any HTTP
     * answer counts as reachable.
     */
    fun pingDeviceAsync(deviceIp: String, port: Int, timeoutMs: Int, endpoint: String, onResult: (Boolean) -> Unit) {
        Thread {
            val pingClient = client.newBuilder()
                .connectTimeout(timeoutMs.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs.toLong(), TimeUnit.MILLISECONDS)
                .build()
            val request = Request.Builder().url("http://$deviceIp:$port$endpoint").head().build()
            val ok = try {
                pingClient.newCall(request).execute().use { true }
            } catch (e: Exception) {
                false
            }
            onResult(ok)
        }.start()
    }

    fun uploadFirmware(
        fileUri: Uri,
        fileName: String,
        deviceIp: String,
        port: Int,
        endpoint: String,
        callback: UploadCallback
    ) {
        val fileBody = ProgressFileBody(fileUri, getFileSize(fileUri), UploadFirmwareProgressBody(callback))
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", fileName, fileBody)
            .build()
        val request = Request.Builder()
            .url("http://$deviceIp:$port$endpoint")
            .post(body)
            .build()
        client.newCall(request).enqueue(UploadFirmwareCallback(callback))
    }

    fun downloadFileOkHttp(url: String, destFile: File, callback: DownloadCallback) {
        val request = Request.Builder().url(url).get().build()
        client.newCall(request).enqueue(DownloadFileOkHttpCallback(callback, destFile))
    }

    /** The file's bytes, streamed from the content resolver, reporting the percent sent. */
    private inner class ProgressFileBody(
        private val uri: Uri,
        private val size: Long,
        private val onProgress: (Int) -> Unit
    ) : RequestBody() {
        override fun contentType() = "application/octet-stream".toMediaType()

        override fun contentLength() = size

        override fun writeTo(sink: BufferedSink) {
            val input = appContext.contentResolver.openInputStream(uri)
                ?: throw java.io.IOException("cannot open $uri")
            input.source().use { source ->
                var sent = 0L
                var lastPercent = -1
                val buffer = okio.Buffer()
                while (true) {
                    val read = source.read(buffer, 8 * 1024)
                    if (read == -1L) break
                    sink.write(buffer, read)
                    sent += read
                    val percent = if (size > 0) (sent * 100 / size).toInt() else -1
                    if (percent != lastPercent) {
                        lastPercent = percent
                        onProgress(percent)
                    }
                }
            }
        }
    }
}
