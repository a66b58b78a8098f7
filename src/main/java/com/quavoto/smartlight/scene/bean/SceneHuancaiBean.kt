/*
 * Holds one scene option's title, check state, selected text, and brightness, speed and direction
 * settings.
 */
package com.quavoto.smartlight.scene.bean

data class SceneHuancaiBean
    (
    val title: String,
    var isCheckBean: Boolean,
    var selectedStr: String,
    var brightness: Int = 50,
    var speed: Int = 50,
    var direction: Int = 0

)
