/*
 * Runs BLE scanning for the new-device list and retries when no device turns up. init resets the
 * retry counter and registers the scan listener. searchDevice checks Bluetooth and location before
 * it starts a scan. Each scanningStopped either posts another searchDevice one second later or
 * tells the view the scan has ended. release cancels any pending retry, unregisters the listener
 * and clears the current connection, so it should pair with init. Other methods list the local
 * mesh nodes, connect to a scanned device and query a node's switch state.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.scan.ScannerListener
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.NewDeviceListView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class NewDeviceListPresenter(val mView: NewDeviceListView) : BasePresenter<NewDeviceListView>(mView) {

    private val TAG = "NewDeviceListPresenter"

    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * With a limit of 3, searchDevice scans at most three times per init. scanCount goes 1, 2, 3,
     * and the stop that follows the third scan fails the check 3 < 3, which calls scanStop.
     */
    private val maxScanCount = 3

    private var scanCount = 0

    /**
     * hasDevice is set from outside this class. Once it is true, the next scanningStopped stops
     * retrying and calls scanStop.
     */
    var hasDevice: Boolean = false
        set(value) {
            field = value
        }

    private val scannerListener = object : ScannerListener {

        override fun deviceDiscovered(device: ExtendedBluetoothDevice) {
            mView.findDevice(device)
        }

        override fun scanningStopped(errorCode: Int) {
            // 未找到设备时延迟重新扫描，最多 maxScanCount 次
            if (!hasDevice && scanCount < maxScanCount) {
                // The retry is posted on the main-looper handler so that release can cancel it
                // with removeCallbacksAndMessages.
                mHandler.postDelayed({
                    searchDevice()
                }, 1000)
            } else {
                mView.scanStop()
            }
        }

        override fun bluetoothState(isOpen: Boolean) {
        }

        override fun locationState(isOpen: Boolean) {
        }
    }

    fun init() {
        scanCount = 0
        ScanManager.addScannerListener(scannerListener)
    }

    fun release() {
        mHandler.removeCallbacksAndMessages(null)
        ScanManager.removeScannerListener(scannerListener)
        BleMeshManagerImpl.clearCurrentConnectDevice()
    }

    fun searchDevice() {
        try {
            if (!BleHelper.isBleOpen(context)) {
                CHLogUtils.saveAPPLog(TAG, "蓝牙未打开")
                mView.bleNeedOpen()
                return
            }
            if (!BleHelper.isLocationOpen(context)) {
                CHLogUtils.saveAPPLog(TAG, "蓝牙位置未打开")
                mView.locationRequest()
                return
            }
            CHLogUtils.saveAPPLog(TAG, "开始扫描")
            // The counter rises only after both checks pass, so returning early for Bluetooth or
            // location does not use up a retry.
            scanCount++
            ScanManager.startScan(1)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "扫描失败" + e.message)
            stopScan()
        }
    }

    fun connectDevice(device: ExtendedBluetoothDevice) {
        BleMeshManagerImpl.connect(device)
        BleMeshManagerImpl.needReconnect = true
    }

    fun stopScan() {
        try {
            CHLogUtils.saveAPPLog(TAG, "停止扫描")
            ScanManager.stopScan(1)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "停止扫描失败：" + e.message)
        }
    }

    fun getDevices() {
        val meshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        val list = ArrayList<ProvisionedMeshNode>()
        meshNetwork?.let {
            try {
                for (node in meshNetwork.nodes) {
                    val uuid = node.uuid
                    // Every node except the one matching the selected provisioner's uuid is logged
                    // and passed to the view. An exception skips the view call.
                    if (uuid != it.selectedProvisioner.provisionerUuid) {
                        CHLogUtils.saveAPPLog(TAG, "本地设备 uuid $uuid ${node.nodeName}")
                        list.add(node)
                    }
                }
                mView.getDevices(list)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "查询设备失败：" + e.message)
            }
        }
    }

    fun querySwitchStatus(provisionedMeshNode: ProvisionedMeshNode) {
        try {
            // 询问开关状态
            MeshAppUtils.sendData(
                provisionedMeshNode.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().query(1),
                {},
                !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(provisionedMeshNode))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            CHLogUtils.saveAPPLog(TAG, "queryAllConfig失败：" + e.message)
        }
    }
}
