/*
 * Declares two grant kinds, RIGHT_SETTING and TEMPORARY_OPERATION, with no fields or methods.
 */
package com.quavoto.smartlight.constant

enum class GrantType {
    RIGHT_SETTING,
    TEMPORARY_OPERATION
}
