/*
 * Three-value enum naming a scene flow's source page, or NONE.
 */
package com.quavoto.lightblesdk.Constant

enum class SceneProcessSource {
    ADD_PAGE,
    MODIFY_PAGE,
    NONE,
}
