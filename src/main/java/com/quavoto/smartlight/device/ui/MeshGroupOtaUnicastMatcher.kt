/*
 * Predicate that is true for an OTA list item whose node's unicast address equals src.
 */
package com.quavoto.smartlight.device.ui

import com.quavoto.smartlight.device.bean.MeshGroupOtaDeviceItem

/**
 * 按单播地址匹配列表项的谓词。
 */
internal class MeshGroupOtaUnicastMatcher(val src: Int) : (MeshGroupOtaDeviceItem) -> Boolean {
    override fun invoke(item: MeshGroupOtaDeviceItem): Boolean =
        item.node.unicastAddress == src;

}
