/*
 * Gson maps its one slash-containing JSON key to this String property.
 */
package com.quavoto.smartlight.base.api.model

import com.google.gson.annotations.SerializedName

data class SceneConfig(
    @SerializedName("亮度/色温/黄金光亮度")
    val 亮度色温黄金光亮度: String
)
