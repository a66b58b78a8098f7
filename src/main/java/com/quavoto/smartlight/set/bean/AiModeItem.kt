/*
 * Describes one AI mode entry: string and drawable resources for display, the scene codes it
 * covers, an enabled flag and an optional scene config. The secondary constructor wraps a single
 * code in a list, and matches tells whether a given scene code belongs to this entry.
 */
package com.quavoto.smartlight.set.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import java.io.Serializable

data class AiModeItem(
    var id:Int,
    val sceneCodes: List<String>,
    @StringRes val titleRes: Int,
    @StringRes val triggerRes: Int,
    var effectRes: String,
    @DrawableRes val pic: Int,
    var enabled: Boolean = true,
    var sceneConfig: AppManagementDevice.SceneConfig?
) : Serializable{
    /**
     * Takes one scene code string as the only entry of sceneCodes.
     */
    constructor(
        id:Int,
        sceneCode: String,
        @StringRes titleRes: Int,
        @StringRes triggerRes: Int,
        effectRes: String,
        @DrawableRes pic: Int,
        enabled: Boolean = true,
        sceneConfig: AppManagementDevice.SceneConfig?
    ) : this(id, listOf(sceneCode), titleRes, triggerRes, effectRes, pic, enabled, sceneConfig)

    fun matches(sceneCode: String?): Boolean {
        if (sceneCode.isNullOrBlank()) return false
        // This is a substring test: with sceneCodes ["ab12"], "b1" matches but "c" does not, while
        // null or blank input never matches.
        return sceneCodes.any { it.contains(sceneCode) }
    }
}
