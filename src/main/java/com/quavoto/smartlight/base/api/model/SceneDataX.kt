/*
 * One entry of SceneData.sceneData, read by Gson; actionData stays a raw String, as this class
 * never parses it.
 */
package com.quavoto.smartlight.base.api.model

import com.google.gson.annotations.SerializedName

data class SceneDataX(
    @SerializedName("actionData")
    val actionData: String,
    @SerializedName("controlType")
    val controlType: Int,
    @SerializedName("elementType")
    val elementType: Int,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("uuid")
    val uuid: String
)
