/*
 * Pairs each advanced configuration menu entry with a lowercase snake_case key.
 */
package com.quavoto.smartlight.constant

enum class UserAdvanceConfigurationMenuList(var type: String) {
    USER_CUSTOM(type = "user_custom"),
    DURATION_LOCK(type = "duration_lock"),
    EYE_PROTECTION(type = "eye_protection"),
    UNLOCK_DURATION(type = "unlock_duration"),
    SET_DURATION(type = "set_duration"),
    SET_AUTHORIZER(type = "set_authorizer"),
    /**
     * These keys write eyeprotection and eyeprotector as one word, unlike eye_protection above.
     */
    SET_EYE_PROTECTION(type = "set_eyeprotection"),
    SET_EYE_PROTECTOR(type = "set_eyeprotector")
}
