/*
 * Runs over-the-air firmware upgrades for mesh lights: it scans for devices over BLE, connects to
 * one, asks the server for the newest OTA file for a device type, and sends upgrade and start
 * commands over the mesh. The scanner and connection listeners registered in init() pass
 * discoveries, readiness and disconnects to the OTAView, and release() must undo that registration
 * and cancel pending work. upgrade() stores the server's file id and cloud URL, which otaStart()
 * later reads, so otaStart only sends its command after an upgrade query has succeeded.
 * appUpdateDeviceVersion reports a device's version to the server.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.ble.MeshConnectCallBack
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.APIRetrofit
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.OTAView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class OTAPresenter(val mView: OTAView) : BasePresenter<OTAView>(mView) {
    private val TAG = "OTAPresenter"
    /**
     * Nothing in this class sets this flag. While it stays false, every scan stop schedules
     * another search two seconds later.
     */
    var hasDevice = false
    /**
     * Empty until upgrade() gets a newer file from the server. otaStart() refuses to run while
     * this is still empty.
     */
    private var fileId = ""
    private var fileUrlCloud = ""
    /**
     * Stays "0.0.0" until the server offers a version newer than the device's. It is only
     * overwritten in that case.
     */
    var serverFileVersion = "0.0.0"
    /**
     * Posts to the main looper. The disconnect callback and release() both clear it, which cancels
     * any pending rescan.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    // Devices below the given firmware version keep the older bin id
    private fun getBinId(type: MeshAppUtils.ZmjDeviceType, version: String): Int {
        // The mapping is keyed on the device's current firmware, not on the server version. Any
        // type not listed falls to bin id 1.
        return when (type) {
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META2_1_CAMERA -> 2
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META2_2_CAMERA -> 3
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_METAG2_1_CAMERA -> {
                // Parts compare as integers, so "0.7.6" is older than "0.7.7" and keeps bin id 2,
                // while "0.7.10" is newer.
                if (MeshAppUtils.compareVersion(version, "0.7.7") < 0) 2 else 6
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_METAG2_2_CAMERA -> {
                if (MeshAppUtils.compareVersion(version, "0.7.5") < 0) 3 else 5
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_METAG2_NO_CAMERA -> 4
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA -> 8
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA -> 7

            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA -> {
                // Older Aura firmware shares bin id 7 with META_UNI_1; newer firmware moves to 9.
                if (MeshAppUtils.compareVersion(version, "0.7.5") < 0) 7 else 9
            }

            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_LUKA_1_CAMERA -> 10
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA -> 11

            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA -> 20
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_PENDANT_META2_1_CAMERA -> 23
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA -> 24

            //muses
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_MUSES_1_CAMERA -> 16

            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_MUSES_2_CAMERA -> 17

            //kano
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_KANO_1_CAMERA -> 18
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_KANO_2_CAMERA -> 19
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_1_CAMERA -> 21
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA -> 22
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_HALO_META2_2_CAMERA -> 25
            //单独一个elephant和uni
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_2_CAMERA -> 26
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA -> 27
            else -> 1
        }
    }

    // True when newVersion (major.minor.patch) is strictly greater than oldVersion
    private fun isHasNewVersion(oldVersion: String, newVersion: String): Boolean {
        // Only oldVersion is checked for three parts, so "1.2" returns false. Example: old "1.2.9"
        // and new "1.3.0" have equal majors and 2 < 3, so the result is true. Old "2.0.0" and new
        // "1.9.9" give false. Parse or index exceptions from here are caught by upgrade()'s try
        // block.
        val oldVersionNumbers = oldVersion.split(".")
        val newVersionNumbers = newVersion.split(".")
        if (oldVersionNumbers.size != 3) {
            return false
        }
        return Integer.parseInt(oldVersionNumbers[0]) < Integer.parseInt(newVersionNumbers[0])
                || (Integer.parseInt(oldVersionNumbers[0]) == Integer.parseInt(newVersionNumbers[0])
                && Integer.parseInt(oldVersionNumbers[1]) < Integer.parseInt(newVersionNumbers[1])
                )
                || (Integer.parseInt(oldVersionNumbers[0]) == Integer.parseInt(newVersionNumbers[0])
                && Integer.parseInt(oldVersionNumbers[1]) == Integer.parseInt(newVersionNumbers[1])
                && Integer.parseInt(oldVersionNumbers[2]) < Integer.parseInt(newVersionNumbers[2]))
    }

    /**
     * Registered in init() and removed in release(). It forwards the SDK's connection events to
     * the view.
     */
    private val connectCallBack = object : MeshConnectCallBack {
        override fun onDeviceDisconnected(device: BluetoothDevice, isOk: Int) {
            CHLogUtils.saveAPPLog(TAG, "设备已断开连接：${device.address},${device.name}")
            // Cancels any delayed searchDevice() before the view is told the connection failed.
            mHandler.removeCallbacksAndMessages(null)
            mView.connectFail()
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            CHLogUtils.saveAPPLog(TAG, "设备已连接：${device.address},${device.name}")
        }

        override fun onDeviceReady(device: BluetoothDevice) {
            CHLogUtils.saveAPPLog(TAG, "onDeviceReady：device:${device.address}")
            mView.onDeviceReady(device)
        }

        override fun onDeviceConnecting(deice: BluetoothDevice) {
            mView.connectDevice()
        }

    }

    /**
     * Starts the SDK connection first, then sets needReconnect on the same manager.
     */
    fun connectDevice(device: ExtendedBluetoothDevice) {
        BleMeshManagerImpl.connect(device)
        BleMeshManagerImpl.needReconnect = true
    }


    private val scannerListener = object : com.quavoto.lightblesdk.scan.ScannerListener {
        override fun bluetoothState(state: Boolean) {

        }

        override fun locationState(state: Boolean) {

        }

        override fun deviceDiscovered(device: ExtendedBluetoothDevice) {
            mView.findDevice(device)

        }

        override fun scanningStopped(reason: Int) {

            // Rescans until hasDevice becomes true. Each retry goes back through searchDevice(),
            // so Bluetooth and location are checked again. The loop ends once a device is known or
            // release() clears the handler.
            if (!hasDevice) {
                mHandler.postDelayed({
                    searchDevice()
                }, 2000)
            } else {
                stopScan()
            }
        }
    }

    /**
     * Call this before scanning or connecting so that callbacks reach the view. Pair it with
     * release().
     */
    fun init() {
        ScanManager.addScannerListener(scannerListener)
        BleMeshManagerImpl.meshConnectCallBack.add(connectCallBack)
    }

    fun release() {
        ScanManager.removeScannerListener(scannerListener)
        BleMeshManagerImpl.meshConnectCallBack.remove(connectCallBack)
        mHandler.removeCallbacksAndMessages(null)
        // Besides removing both listeners and pending posts, release() also drops the SDK's
        // current connection target.
        BleMeshManagerImpl.clearCurrentConnectDevice()
    }

    /**
     * Bluetooth is checked before location, so the view gets at most one request per call. The
     * scan uses the same argument that stopScan() passes.
     */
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
            ScanManager.startScan(1)
        } catch (e: Exception) {
            // A failed start is only logged and the scan is stopped. The view is not told.
            CHLogUtils.saveAPPLog(TAG, "扫描失败${e.message}")
            stopScan()
            return
        }
    }

    fun stopScan() {
        try {
            CHLogUtils.saveAPPLog(TAG, "停止扫描")
            ScanManager.stopScan(1)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "停止扫描失败：${e.message}")
        }
    }

    @SuppressLint("CheckResult")
    fun appUpdateDeviceVersion(uuid: String, version: String) {
        val paramsHashMap: HashMap<String, Any> =
            HashMap()
        // meshId falls back to -1 when no mesh is selected.
        paramsHashMap["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
        val meshId = ModifyMeshManager.selectMesh?.id ?: -1
        paramsHashMap["meshId"] = meshId
        paramsHashMap["vid"] = transferVersion(version)
        val call = SmartHttp.appModifyNewDevice(paramsHashMap)
        // Both an unsuccessful response and a thrown error report updateVersionFail. Only an
        // unknown host or a timeout adds a toast.
        call.subscribe({ baseOutput: HttpModel<Any> ->
            if (baseOutput.isSuccess) {
                mView.updateVersionSuccess(uuid)
            } else {
                mView.updateVersionFail(uuid)
            }
        }, { e: Throwable? ->
            mView.updateVersionFail(uuid)
            if (e is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (e is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    private fun transferVersion(version: String): String {
        // Drops the dots, parses the rest as one integer and pads it to four digits. For example,
        // "0.7.5" becomes "075", then 75, then "0075", and "1.10.2" becomes "1102". A non-numeric
        // part throws NumberFormatException to the caller.
        return String.format("%04d", version.replace(".", "").toInt())
    }

    fun upgrade(version: String, deviceType: MeshAppUtils.ZmjDeviceType, singleUpdate: Boolean) {
        // The server is queried per device type. HttpRequest is built with the presenter's context
        // and true.
        val call = SmartHttp.queryOTAFileByDeviceType(deviceType)
        call.subscribe(object : HttpRequest<HttpModel<FileInfo?>>(context, true) {
            override fun onSuccess(baseOutput: HttpModel<FileInfo?>) {
                try {
                    if (baseOutput.isSuccess) {
                        if (baseOutput.data != null) {
                            // The device version is compared against the server's fileVersion. For
                            // example, device "0.7.4" against server "0.7.6" goes on to send the
                            // upgrade command.
                            if (isHasNewVersion(version, baseOutput.data!!.fileVersion)) {
                                serverFileVersion = baseOutput.data!!.fileVersion
                                val binId = getBinId(deviceType, version)
                                CHLogUtils.saveAPPLog(TAG, "bindId $binId")
                                // singleUpdate picks otaSingle or otaGroup around the same
                                // getUpgrade payload. Only the single call passes the trailing
                                // false.
                                if (singleUpdate) {
                                    // The command is addressed to the provisioned mesh node's
                                    // unicast address, which is null when no node is set.
                                    MeshAppUtils.sendData(
                                        BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                                        PageSource.NORMAL,
                                        MeshCommand().otaSingle(
                                            MeshCommand().getUpgrade(
                                                binId,
                                                baseOutput.data!!.fileVersion,
                                            )
                                        ),
                                        {

                                        },
                                        false
                                    )
                                } else {
                                    MeshAppUtils.sendData(
                                        BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                                        PageSource.NORMAL,
                                        MeshCommand().otaGroup(
                                            MeshCommand().getUpgrade(
                                                binId,
                                                baseOutput.data!!.fileVersion,
                                            )
                                        ),
                                        {

                                        }
                                    )
                                }
                                // The file id and URL are stored only after the command is sent.
                                // If sendData throws, the values from an earlier query stay in
                                // place for otaStart().
                                fileId = baseOutput.data!!.id.toString()
                                fileUrlCloud = baseOutput.data!!.fileUrlCloud ?: ""
                            } else {
                                CHLogUtils.saveAPPLog(TAG, "没有OTA升级版本")
                                mView.showOTAFailMessage(R.string.no_ota_update)
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "没有OTA升级版本")
                            mView.showOTAFailMessage(R.string.no_ota_update)
                        }
                    } else {
                        // A response that is not successful is shown as an incomplete download,
                        // not as "no update".
                        mView.showOTAFailMessage(R.string.file_download_not_complete)
                    }
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "OTA升级失败：${e.message}")
                    mView.showOTAFailMessage(R.string.ota_update_fail)
                }
            }

            override fun onFail() {
                super.onFail()
                // Passes 0 instead of a string resource, so the view must handle that case
                // separately.
                mView.showOTAFailMessage(0)
            }
        })
    }

    /**
     * Builds the start payload from the file's download URL (derived from fileId), the two given
     * strings and the stored cloud URL, then sends it to the provisioned node.
     */
    fun otaStart(urlSSID: String, urlPwd: String) {
        if (!TextUtils.isEmpty(fileId)) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().otaStart(
                    MeshCommand().getOTAStart(
                        APIRetrofit.getFileUrl(fileId),
                        urlSSID, urlPwd, fileUrlCloud
                    )
                ),
                {

                },
                false
            )
        } else {
            // This branch is reached when upgrade() has not yet stored a file id.
            CHLogUtils.saveAPPLog(TAG, "OTA升级失败,fileId 为空")
            mView.showOTAFailMessage(R.string.ota_update_fail)
        }


    }
}
