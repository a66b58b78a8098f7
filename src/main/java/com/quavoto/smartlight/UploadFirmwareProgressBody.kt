/*
 * Function object that forwards each progress integer unchanged to UploadCallback.onProgress.
 */
package com.quavoto.smartlight

/**
 * 上传固件进度回调，转发给 UploadCallback
 */
class UploadFirmwareProgressBody(
    private val callback: FirmwareUploader.UploadCallback,
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        callback.onProgress(progress)
    }
}
