/*
 * Adapts an OkHttp upload call to FirmwareUploader.UploadCallback. Network failures become
 * onError. The body text is read first, empty if missing, so success passes it to onSuccess and
 * failure puts the status code and text into onError.
 */
package com.quavoto.smartlight

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 上传固件的OkHttp回调实现
 */
class UploadFirmwareCallback(
    private val callback: FirmwareUploader.UploadCallback
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback.onError("网络错误: ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        val bodyText = response.body?.string().orEmpty()
        if (response.isSuccessful) {
            callback.onSuccess(bodyText)
            return
        }
        callback.onError("上传失败: ${response.code} - $bodyText")
    }
}
