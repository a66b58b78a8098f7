/*
 * Scan callback that decides whether a scanned device belongs to this mesh and hands the node and
 * device to BleMeshManagerImpl.onProvisionedDeviceFound. All the state it reads and writes lives
 * on BleMeshManagerImpl, so that object must hold mMeshManagerApi before scan results arrive. Each
 * result is tried in a fixed order: first the proxy-reconnect target match, then network identity,
 * then node identity, and anything else is only logged. A scan failure clears the scanning flag
 * and, when still disconnected and reconnection is wanted, schedules another scan.
 */
package com.quavoto.lightblesdk.ble

import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.Utils
import com.quavoto.loglibrary.CHLogUtils
import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * 扫描相关的回调
 * */
class InitBleMashManagerCallback:ScanManager.ScanCallbackListener {

    /**
     * 扫描失败
     * */
    override fun onScanFailed(errorCode: Int) {
        CHLogUtils.saveAPPLog("BleMeshManagerImpl", "扫描失败 errorCode：$errorCode")
        // The flag is cleared before any retry so that it matches the stopped scan.
        BleMeshManagerImpl.mIsScanning = false
        // A retry is scheduled only while disconnected with needReconnect set; otherwise scanning
        // stays stopped. Each failure schedules one retry 3000 ms later.
        if (!BleMeshManagerImpl.mIsConnected && BleMeshManagerImpl.needReconnect) {
            // 延时重新扫描
            BleMeshManagerImpl.mHandler.postDelayed({ BleMeshManagerImpl.startScan() },3000)
        }
    }
    /**
     * 扫描结果
     * */
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        // Service data under the mesh proxy UUID can be null; the identity checks below use it.
        val serviceData = Utils.getServiceData(result, BleMeshManager.MESH_PROXY_UUID)
        val scanRecord = result.scanRecord
        val device = ExtendedBluetoothDevice(result)
        // Results without raw advertisement bytes are dropped before any matching.
        if (scanRecord == null || scanRecord.bytes == null) {
            return
        }
        // 快速重连兜底
        if (BleMeshManagerImpl.isAddDevice && BleMeshManagerImpl.proxyReconnectRunning && BleMeshManagerImpl.proxyReconnectTarget12 != null && !BleMeshManagerImpl.mIsConnected) {
            // This is the fallback path during the add-device proxy reconnect. A device whose
            // unique id equals proxyReconnectTarget12, ignoring case, is connected at once and
            // skips the identity checks. Any exception is swallowed, and matching then falls
            // through to those checks.
            try {
                val deviceUnique =
                    Utils.getDeviceUnique(result)
                if (BleMeshManagerImpl.proxyReconnectTarget12.equals(deviceUnique, ignoreCase = true)) {
                    CHLogUtils.saveAPPLog(
                        "mesh_dev",
                        "Proxy重连兜底：命中target12=" + BleMeshManagerImpl.proxyReconnectTarget12 + " addr=" + result.device.address + "，直接发起连接"
                    )
                    // Uses the node keyed by the selected provisioner's UUID, or null when
                    // mMeshNetwork is null.
                    val node = if (BleMeshManagerImpl.mMeshNetwork != null) BleMeshManagerImpl.mMeshNetwork!!.getNode(
                        BleMeshManagerImpl.mMeshNetwork?.selectedProvisioner?.provisionerUuid
                    ) else null
                    BleMeshManagerImpl.onProvisionedDeviceFound(node, device)
                    // Returning here keeps the same result from also going through the identity
                    // branches.
                    return
                }
            } catch (e: Exception) {
            }
        }

        // The !! on mMeshManagerApi throws if it has not been set before scanning.
        if (BleMeshManagerImpl.mMeshManagerApi!!.isAdvertisingWithNetworkIdentity(serviceData)) {
            // Network identity counts only when the network ID matches; otherwise the result is
            // ignored without a log.
            if (BleMeshManagerImpl.mMeshManagerApi!!.networkIdMatches(serviceData)) {
                val node =
                    if (BleMeshManagerImpl.mMeshNetwork != null) BleMeshManagerImpl.mMeshNetwork!!.getNode(
                        BleMeshManagerImpl.mMeshNetwork?.selectedProvisioner?.provisionerUuid
                    ) else null
                // When already connected, the match is ignored so that no second connection
                // starts.
                if (!BleMeshManagerImpl.mIsConnected) {
                    BleMeshManagerImpl.onProvisionedDeviceFound(node, device)
                }
            }
        } else if (BleMeshManagerImpl.mMeshManagerApi!!.isAdvertisedWithNodeIdentity(serviceData)) {
            if (BleMeshManagerImpl.checkIfNodeIdentityMatches(serviceData!!)) {
                // Prefers mProvisionedMeshNode and falls back to the network's first node; the !!
                // throws when the network is missing or has no nodes.
                val node = if (BleMeshManagerImpl.mProvisionedMeshNode == null) {
                    BleMeshManagerImpl.mMeshNetwork?.nodes?.let { it.firstOrNull() }!!
                } else {
                    BleMeshManagerImpl.mProvisionedMeshNode
                }
                if (!BleMeshManagerImpl.mIsConnected) {
                    BleMeshManagerImpl.onProvisionedDeviceFound(node, device)
                }
            } else {
                CHLogUtils.saveAPPLog("BleMeshManagerImpl", "checkIfNodeIdentityMatches false")
            }
        } else {
            // A device advertising neither identity is only logged.
            CHLogUtils.saveAPPLog("BleMeshManagerImpl", "扫描到设备不是该mesh的设备")
        }
    }
}
