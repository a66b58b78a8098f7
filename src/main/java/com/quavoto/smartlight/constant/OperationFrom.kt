/*
 * Declares two constants, ONE and ALL, with no fields or methods.
 */
package com.quavoto.smartlight.constant

enum class OperationFrom {
    ONE,
    ALL
}
