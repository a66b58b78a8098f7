/*
 * Builds the ordered step queue for running a scene and answers how long to wait after each step
 * and which transports the steps need. buildQueue drops layout entries, keeps the other steps in
 * order and moves steps whose uuid-derived device type is a single-fire panel to the end, each
 * repeated four times. The caller is expected to pause delayAfterMs after each queued step. The
 * object holds no state beyond its two interval constants.
 */
package com.quavoto.smartlight.scene

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.utils.MeshAppUtils

/**
 * 场景执行逻辑聚合点：排序 / 可执行判定 / 每步等待 / 无需蓝牙判定
 */
object SceneActionRunner {

    /**
     * ElementTypeEnum:
     * 1 - 组
     * 2 - 单灯
     * 3 - 延迟
     * 4 - 音乐
     */
    private const val BLE_INTERVAL_MS = 320L
    private const val SONOS_INTERVAL_MS = 1_000L

    /**
     * 生成执行队列：
     * - elementType == 100 的步骤过滤掉
     * - 单火面板设备会复制4份，追加到队列末尾
     */
    fun buildQueue(source: List<AppManagementDevice.SceneDataResult>?): ArrayList<AppManagementDevice.SceneDataResult> {
        // Both lists keep the source's relative order, so deferred panel steps stay ordered among
        // themselves.
        val sourceList = ArrayList<AppManagementDevice.SceneDataResult>()
        val onlyFourTimesDealDeviceList = ArrayList<AppManagementDevice.SceneDataResult>()

        // A null source is treated as empty and yields an empty queue.
        for (sceneData in source ?: emptyList()) {
            if (sceneData.elementType == SceneDataResult.TYPE_LAYOUT) continue
            // The device type comes from a substring of the step's uuid, so every step is checked
            // this way, whatever its element type.
            if (MeshAppUtils.isSingleFirePanelDevice(MeshAppUtils.getSubstringUUidDeviceType(sceneData.uuid))) {
                onlyFourTimesDealDeviceList.add(sceneData)
            } else {
                sourceList.add(sceneData)
            }
        }

        val finalList = ArrayList<AppManagementDevice.SceneDataResult>()
        finalList.addAll(sourceList)
        // Example: source [A, P, B] with P a panel gives [A, B, P, P, P, P].
        for (sceneData in onlyFourTimesDealDeviceList) {
            finalList.add(sceneData)
            finalList.add(sceneData)
            finalList.add(sceneData)
            finalList.add(sceneData)
        }
        return finalList
    }

    fun hasBleActions(actionDataList: List<AppManagementDevice.SceneDataResult>?): Boolean {
        val list = actionDataList ?: emptyList()
        // A null or empty list reports false.
        if (list.isEmpty()) return false
        for (sceneData in list) {
            if (sceneData.elementType == SceneDataResult.TYPE_DEVICE || sceneData.elementType == SceneDataResult.TYPE_DEVICE_GROUP) return true
        }
        return false
    }

    fun hasSonosActions(actionDataList: List<AppManagementDevice.SceneDataResult>?): Boolean {
        val list = actionDataList ?: emptyList()
        if (list.isEmpty()) return false
        for (sceneData in list) {
            if (sceneData.elementType == SceneDataResult.TYPE_SONOS) return true
        }
        return false
    }

    fun canRunWithoutBle(actionDataList: List<AppManagementDevice.SceneDataResult>?): Boolean {
        // True only when no device or group step exists and at least one Sonos step does, so a
        // null or empty list gives false.
        return !hasBleActions(actionDataList) && hasSonosActions(actionDataList)
    }

    /**
     * 每一步执行后，需要等待多久（毫秒）
     */
    fun delayAfterMs(item: AppManagementDevice.SceneDataResult): Long {
        return when (item.elementType) {
            3 -> {
                // A null or non-numeric actionData counts as zero seconds: "5" gives 320 + 5000 =
                // 5320 ms, while "abc" gives 320 ms.
                val delaySeconds = item.actionData?.toIntOrNull() ?: 0
                BLE_INTERVAL_MS + (delaySeconds * 1_000L)
            }
            4 -> SONOS_INTERVAL_MS
            else -> BLE_INTERVAL_MS
        }
    }
}
