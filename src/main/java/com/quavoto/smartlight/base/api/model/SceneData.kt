/*
 * Holds one scene as Gson reads it, with every key mapped by @SerializedName: one SceneConfig,
 * plus lists of SceneDataX entries and SceneSchedule entries.
 */
package com.quavoto.smartlight.base.api.model

import com.google.gson.annotations.SerializedName

data class SceneData(
    @SerializedName("gatewayUuid")
    val gatewayUuid: String,
    @SerializedName("meshId")
    val meshId: Int,
    @SerializedName("sceneConfig")
    val sceneConfig: SceneConfig,
    @SerializedName("sceneData")
    val sceneData: List<SceneDataX>,
    @SerializedName("sceneName")
    val sceneName: String,
    @SerializedName("sceneSchedule")
    val sceneSchedule: List<SceneSchedule>,
    @SerializedName("sceneType")
    val sceneType: Int
)
