/*
 * One entry of SceneData.sceneSchedule, read by Gson; week is kept as a list of Int values.
 */
package com.quavoto.smartlight.base.api.model

import com.google.gson.annotations.SerializedName

data class SceneSchedule(
    @SerializedName("hour")
    val hour: Int,
    @SerializedName("minute")
    val minute: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("week")
    val week: List<Int>
)
