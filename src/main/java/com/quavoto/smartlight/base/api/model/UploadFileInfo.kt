/*
 * Describes one uploaded file; without @SerializedName, Gson would match keys by property name.
 */
package com.quavoto.smartlight.base.api.model

data class UploadFileInfo(
    val cloudFileId: Int,
    val fileUrl: String,
    val fileName: String,
    val cloudFileName: String,
    val fileSize:Long
)
