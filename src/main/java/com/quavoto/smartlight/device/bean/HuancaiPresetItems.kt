/*
 * Builds preset items from name arrays or lists, using each name's zero-based index as its id.
 */
@file:JvmName("HuancaiPresetItemKt")

package com.quavoto.smartlight.device.bean

fun Array<String>.toHuancaiPresetItems(): List<HuancaiPresetItem> =
    asList().toHuancaiPresetItems()

fun List<String>.toHuancaiPresetItems(): List<HuancaiPresetItem> =
    mapIndexed { index, name -> HuancaiPresetItem(index, name) }
