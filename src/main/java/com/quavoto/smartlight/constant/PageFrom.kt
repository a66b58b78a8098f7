/*
 * Declares three constants, ALL, GROUP and NORMAL, with no fields or methods.
 */
package com.quavoto.smartlight.constant

enum class PageFrom {
    ALL,
    GROUP,
    NORMAL
}
