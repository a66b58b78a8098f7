/*
 * Scanner callbacks that keep the devices fragment's online flags in step with BLE scans. Each
 * discovered device's unique id is cached and collected into the fragment's tempScanResult set.
 * Panels and HuanCai controllers are marked online as soon as they are seen; other devices are
 * marked online only while a mesh connection exists. When a scan stops normally while connected,
 * every node's online flag is worked out again from that set, and a new scan is queued one second
 * later while the fragment is visible. All of this state lives on the owning fragment.
 */
package com.quavoto.smartlight.home.ui

import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.scan.ScannerListener
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.lightblesdk.util.Utils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import java.util.Locale

class DevicesFragmentScannerListener(private val owner: DevicesFragment) : ScannerListener {
    /**
     * When Bluetooth turns off, every node is marked offline and a UI refresh is scheduled.
     */
    override fun bluetoothState(isOpen: Boolean) {
        if (!isOpen) {
            owner.deviceNodes.forEach { it.isOnline = false }
            owner.scheduleDeviceUiRefresh()
        }
    }

    override fun locationState(isOpen: Boolean) {

    }


    override fun deviceDiscovered(device: ExtendedBluetoothDevice) {
        // Discovery is ignored entirely while the fragment reports that it is refreshing.
        if (owner.isRefreshing) return
        val deviceUnique = Utils.getDeviceUnique(device.scanResult)
        // Ids that are blank or the literal "-1" stay out of the upper-cased cache, but they still
        // go into tempScanResult below.
        if( deviceUnique.isNotBlank() && !deviceUnique.equals("-1")){
            owner.recentScanDeviceCache[deviceUnique.uppercase(Locale.ROOT)] = device
        }
        // added is false when the id was already seen this round, and the connected branch below
        // depends on it.
        val added = owner.tempScanResult.add(deviceUnique)
        // 从可见设备表中查找对应的 Bean
        val bean = owner.visibleDeviceMap[deviceUnique.uppercase(Locale.ROOT)]
        // Both type checks read the node held by the visible bean for this id, if one exists.
        val isPanel =  MeshAppUtils.isPanelDevice(
            MeshAppUtils.getDeviceType(
                bean?.provisionedMeshNode
            )
        )
        val isHuanCaiController =  MeshAppUtils.isHuanCaiController(
            MeshAppUtils.getDeviceType(
                bean?.provisionedMeshNode
            )
        )
        // Panels and controllers are marked online whenever they are seen, whether or not a mesh
        // connection exists and whether or not the id is new, and then the method returns before
        // the size-based refresh logic.
        if (isPanel || isHuanCaiController) {
            CHLogUtils.saveAPPLog(owner.TAG,"发现面板啦....")
            if (bean != null && !bean.isOnline) {
                bean.isOnline = true
                val groupSize = owner.visibleDeviceMap.size
                owner.schedulePanelRealtimeRefresh()
            }
            return
        }
        // 已连接时仅处理灯具类设备
        if (BleMeshManagerImpl.mIsConnected && added) {
            // 直接标记状态
            if (bean != null && !bean.isOnline) {
                bean.isOnline = true
                val groupSize = owner.visibleDeviceMap.size
                // Lists with at most 80 visible devices refresh in real time; larger lists, for
                // example 81 devices, use the batched refresh.
                if (isPanel) {
                    owner.schedulePanelRealtimeRefresh()
                } else if (groupSize <= 80) {
                    owner.scheduleSmallListRealtimeRefresh()
                } else {
                    owner.scheduleScanBatchRefresh()
                }
            }
        }
    }

    override fun scanningStopped(reasonCode: Int) {
        // Stop events are also dropped while refreshing, and when location or Bluetooth is off
        // nothing is updated and no new scan is queued.
        if (owner.isRefreshing) return
        if (!BleHelper.isLocationOpen(owner.mContext) || !BleHelper.isBleOpen(owner.mContext)) {
            return
        }
        // Online state is worked out again only for reasonCode 0 while connected.
        if (reasonCode == 0 && BleMeshManagerImpl.mIsConnected) {
            val nodeUnique = BleMeshManagerImpl.mProvisionedMeshNode?.let(Utils::getProvisionedMeshNodeUnique)
            // 优先使用当前连接设备地址得到的 unique
            val connectedUnique12 = owner.bleAddrToUnique12(BleMeshManagerImpl.connectDevice?.address)
                ?.takeIf(String::isNotBlank) ?: nodeUnique
            // Adding the connected id keeps that node online even if this round's scan did not
            // report it.
            if (connectedUnique12 != null) {
                owner.tempScanResult.add(connectedUnique12)
            }
            // 按本轮扫描结果更新在线状态
            owner.deviceNodes.forEach { bean ->
                bean.isOnline = owner.tempScanResult.contains(
                    Utils.getProvisionedMeshNodeUnique(bean.provisionedMeshNode)
                )
            }
            owner.scheduleDeviceUiRefresh()
            // 从扫描结果中移除非当前连接的面板和幻彩控制器
            owner.tempScanResult.removeAll(DevicesFragmentUnconnectedPanelOrControllerMatcher(connectedUnique12))
            // All online flags were just applied, so any pending batched refresh is cancelled.
            // tempScanResult is not cleared, so the light ids carry into the next round.
            owner.scanBatchRefreshPending = false
            owner.deviceUiRefreshHandler.removeCallbacks(owner.scanBatchRefreshRunnable)
        }
        if (BleMeshManagerImpl.mIsConnected && owner.mVisible) {
            // This runs for any reasonCode, as long as the fragment is connected and visible.
            owner.scannerHandler.postDelayed({ ScanManager.startScan(1) }, 1000)
        }
    }
}
