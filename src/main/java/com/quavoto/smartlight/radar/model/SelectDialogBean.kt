/*
 * Holds a selectable text and an optional unit label.
 */
package com.quavoto.smartlight.radar.model

data class SelectDialogBean(var txt: String, var unit: String? = "")
