/*
 * Predicate that picks panel and HuanCai controller ids, typed from a substring of the id, for
 * removal from the scan set. The one equal to the connected id, ignoring case, is spared; when
 * there is no connected id, every panel and controller matches.
 */
package com.quavoto.smartlight.home.ui

import com.quavoto.smartlight.utils.MeshAppUtils

internal class DevicesFragmentUnconnectedPanelOrControllerMatcher(
    private val connectedUnique12: String?
) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        val isPanel = MeshAppUtils.isPanelDevice(
            MeshAppUtils.getSubstringUUidDeviceType(it)
        )
        val isHuanCaiController = MeshAppUtils.isHuanCaiController(
            MeshAppUtils.getSubstringUUidDeviceType(it)
        )
        return (isPanel || isHuanCaiController) &&
            (connectedUnique12 == null || !it.equals(connectedUnique12, ignoreCase = true))
    }
}
