/*
 * Drives firmware updates for mesh lighting devices: it scans for nearby devices, lists the local
 * mesh nodes, fetches firmware info from the server, sends the update commands over the mesh, and
 * reports the new version back. Scan results and all request outcomes go to the view passed in as
 * mView. upgrade() must succeed before requestUpdate() and otaStart() are useful, because it fills
 * serviceVersion, fileId and fileUrlCloud, which those two methods read. addScanListener() and
 * removeScanListener() bracket the scanning phase. While hasDevice stays false, every stop of a
 * scan schedules a new one.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.scan.ScannerListener
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.APIRetrofit
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.ControllerUpdateVersionBean
import com.quavoto.smartlight.base.api.model.MeshData
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.MoreDevicesUpdateVidew
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class MoreDevicesUpdatePresenter(val mView: MoreDevicesUpdateVidew) : BasePresenter<MoreDevicesUpdateVidew>(mView) {

    private val TAG = "MoreDevicesUpdatePresenter"
    /**
     * Server id of the firmware file. It stays empty until upgrade() gets a successful response,
     * and otaStart() sends nothing while it is empty.
     */
    private var fileId = ""
    /**
     * Cloud URL of the same file, set together with fileId. A null value from the server becomes
     * "".
     */
    private var fileUrlCloud = ""
    /**
     * Firmware version offered by the server. requestUpdate() sends it as it stands, so calling
     * that before upgrade() has succeeded sends "0.0.0".
     */
    var serviceVersion = "0.0.0"
    /**
     * Set from outside this class. scanningStopped reads it to decide whether to keep rescanning.
     */
    var hasDevice = false


    /**
     * Picks the firmware image number for a device type. For three types the choice also depends
     * on the device's current version, through the sign of compareVersion. Any type not listed
     * gets 1.
     */
    private fun getBinId(zmjDeviceType: MeshAppUtils.ZmjDeviceType, version: String): Int {
        var binId = 1
        when (zmjDeviceType) {
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA -> {
                binId = 7
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA -> {
                //当前固件版本低于 0.7.5 时 binId=7，否则 binId=9
                binId = if (MeshAppUtils.compareVersion("0.7.5", version) > 0) 7 else 9
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA -> {
                binId = 8
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_LUKA_1_CAMERA -> {
                binId = 10
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA -> {
                binId = 11
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META2_1_CAMERA -> {
                binId = 2
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META2_2_CAMERA -> {
                binId = 3
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_METAG2_NO_CAMERA -> {
                binId = 4
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_METAG2_1_CAMERA -> {
                //当前固件版本低于 0.7.7 时 binId=2，否则 binId=6
                // Compared part by part: "0.7.6" is below "0.7.7", so binId stays 2.
                binId = if (MeshAppUtils.compareVersion("0.7.7", version) > 0) 2 else 6
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_METAG2_2_CAMERA -> {
                //当前固件版本低于 0.7.5 时 binId=3，否则 binId=5
                binId = if (MeshAppUtils.compareVersion("0.7.5", version) > 0) 3 else 5
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_MUSES_1_CAMERA -> {
                binId = 16
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_MUSES_2_CAMERA -> {
                binId = 17
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_KANO_1_CAMERA -> {
                binId = 18
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_KANO_2_CAMERA -> {
                binId = 19
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA -> {
                binId = 20
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_1_CAMERA -> {
                binId = 21
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA -> {
                binId = 22
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_PENDANT_META2_1_CAMERA -> {
                binId = 23
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA -> {
                binId = 24
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_HALO_META2_2_CAMERA -> {
                binId = 25
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_2_CAMERA -> {
                binId = 26
            }
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA -> {
                binId = 27
            }
            else -> {
                binId = 1
            }
        }
        return binId
    }

    /**
     * Bound to the main looper, so the delayed rescans run on the main thread.
     * removeScanListener() clears every callback still queued here.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * A single listener instance is kept so that addScanListener() and removeScanListener()
     * register and remove the same reference.
     */
    private val scannerListener = object : ScannerListener {
        override fun locationState(enabled: Boolean) {
        }

        override fun bluetoothState(enabled: Boolean) {
        }

        // Every discovered device is forwarded without filtering; choosing among them is left to
        // the view.
        override fun deviceDiscovered(device: ExtendedBluetoothDevice) {
            mView.findDevice(device)
        }

        // The stop reason is ignored. The retry loop (stop, wait 1500 ms, searchDevice, stop
        // again) runs until hasDevice becomes true or removeScanListener() drops the pending
        // callback.
        override fun scanningStopped(reason: Int) {
            //扫描停止，如果没有扫到设备，再次扫描
            if (!hasDevice) mHandler.postDelayed({
                searchDevice()
            }, 1500)
        }
    }

    @SuppressLint("CheckResult")
    fun appUpdateDeviceVersion(uuid: String, version: String) {
        val appMap = HashMap<String, Any>()
        appMap["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
        val meshInfo = ModifyMeshManager.selectMesh
        val meshId = meshInfo?.id ?: -1
        appMap["meshId"] = meshId
        // transferVersion runs before the request is built, so a version it cannot parse throws
        // out of this method and no request is sent.
        val vId = transferVersion(version)
        appMap["vid"] = vId
        SmartHttp.appModifyNewDevice(appMap).subscribe({
            if (it.isSuccess) {
                mView.updateVersionSuccess(uuid)
            } else {
                mView.updateVersionFail(uuid)
            }
        }, {
            mView.updateVersionFail(uuid)
            when (it) {
                is UnknownHostException -> {
                    ToastMaker.showMessage(R.string.network_not_connected)
                }
                is SocketTimeoutException -> {
                    ToastMaker.showMessage(R.string.network_error)
                }
            }
        })
    }

    /**
     * Padding only adds zeros and never cuts: "1.10.20" becomes "11020", which keeps all five
     * digits.
     */
    private fun transferVersion(version: String): String {
        val versionCode = version.replace(".", "")
        // Dots are dropped, and the digits are padded to
        // four places: "1.2.3" becomes "123" and then "0123". A non-numeric version throws.
        return String.format("%04d", Integer.parseInt(versionCode))
    }


    /**
     * 获取本地已添加的设备
     */
    fun getDevices() {
        // Hands the view every node except the one whose uuid matches the selected provisioner.
        // With no mesh network it returns without calling the view. If reading the nodes throws,
        // the error is only logged and the view gets nothing.
        val mesh = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        val nodes = arrayListOf<ProvisionedMeshNode>()
        if (mesh == null) return
        try {
            mesh.nodes.forEach {
                if (it.uuid.contentEquals(mesh.selectedProvisioner.provisionerUuid).not()) {
                    CHLogUtils.saveAPPLog(TAG, "本地设备 uuid ${it.uuid}")
                    nodes.add(it)
                }
            }
            mView.getDevices(nodes)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "查询设备失败：" + e.message)
        }
    }


    /**
     * If the scan cannot start, it logs and calls stopScan() with the same argument, 1, to leave
     * the scanner stopped.
     */
    fun searchDevice() {
        try {
            CHLogUtils.saveAPPLog(TAG, "开始扫描")
            ScanManager.startScan(1)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "扫描失败" + e.message)
            stopScan()
        }
    }

    /**
     * Errors from stopping are logged and swallowed, so callers never see a failure here.
     */
    fun stopScan() {
        try {
            CHLogUtils.saveAPPLog(TAG, "停止扫描")
            ScanManager.stopScan(1)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "停止扫描失败：" + e.message)
        }

    }


    /**
     * Starts the connection first, then sets needReconnect on the same manager.
     */
    fun connectDevice(device: ExtendedBluetoothDevice) {
        BleMeshManagerImpl.connect(device)
        BleMeshManagerImpl.needReconnect = true
    }

    /**
     * 升级
     */
    fun upgrade(deviceType: MeshAppUtils.ZmjDeviceType, node: ProvisionedMeshNode?) {
        // With no current connection it returns silently and the view gets no callback.
        if (!BleMeshManagerImpl.mIsConnected) return
        SmartHttp.queryOTAFileByDeviceType(deviceType, node).subscribe(object : HttpRequest<HttpModel<FileInfo?>>(context, false) {
            override fun onSuccess(t: HttpModel<FileInfo?>) {
                try {
                    if (t.isSuccess && t.data != null) {
                        // For the five controller types, the version is read from a JSON string in
                        // jsonData, using a field specific to each type. Every other type uses
                        // fileVersion directly.
                        when (deviceType) {
                            MeshAppUtils.ZmjDeviceType.RGB_CONTROLL -> {
                                val dataBean = Gson().fromJson(t.data!!.jsonData, ControllerUpdateVersionBean::class.java)
                                serviceVersion = dataBean.rgbControl
                            }
                            MeshAppUtils.ZmjDeviceType.MONOCHROME -> {
                                val dataBean = Gson().fromJson(t.data!!.jsonData, ControllerUpdateVersionBean::class.java)
                                serviceVersion = dataBean.analogDimmer
                            }
                            MeshAppUtils.ZmjDeviceType.TWO_TONE -> {
                                val dataBean = Gson().fromJson(t.data!!.jsonData, ControllerUpdateVersionBean::class.java)
                                serviceVersion = dataBean.analogTWDimmer
                            }
                            MeshAppUtils.ZmjDeviceType.DAIL -> {
                                val dataBean = Gson().fromJson(t.data!!.jsonData, ControllerUpdateVersionBean::class.java)
                                serviceVersion = dataBean.dali
                            }
                            MeshAppUtils.ZmjDeviceType.QIE_XIANG -> {
                                val dataBean = Gson().fromJson(t.data!!.jsonData, ControllerUpdateVersionBean::class.java)
                                serviceVersion = dataBean.qieXiang
                            }
                            else -> serviceVersion = t.data!!.fileVersion
                        }
                        // These values are what otaStart() later sends to the device.
                        fileId = t.data!!.id.toString()
                        fileUrlCloud = t.data!!.fileUrlCloud ?: ""
                        mView.deviceUpdateInfo(t.data!!, serviceVersion)
                    }
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "网络请求OTA信息失败：" + e.message)
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    fun getSingleMesh(meshId: Int) {
        SmartHttp.appQueryMallInformation(meshId)
                .subscribe({
                    if (it.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app查询商场信息成功")
                        val mConfig = Gson().fromJson(it.data!!.meshConfiguration, MeshData.MeshConfig::class.java)
                        //渲染UI
                        mView.getMeshConfig(mConfig!!)
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app查询商场信息失败")
                    }
                }, {
                    CHLogUtils.saveAPPLog(TAG, "app查询商场信息失败：" + it.message)
                    when (it) {
                        is UnknownHostException -> {
                            ToastMaker.showMessage(R.string.network_not_connected)
                        }
                        is SocketTimeoutException -> {
                            ToastMaker.showMessage(R.string.network_error)
                        }
                    }
                })
    }

    /**
     * Pair each call with removeScanListener(); otherwise discovered devices and rescans keep
     * reaching this presenter.
     */
    fun addScanListener() {
        ScanManager.addScannerListener(scannerListener)
    }

    fun removeScanListener() {
        ScanManager.removeScannerListener(scannerListener)
        // Removing queued callbacks as well stops a rescan that was already scheduled by
        // scanningStopped.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * unicastAddress:升级的设备地址
     */
    fun requestUpdate(unicastAddress: Int?, deviceType: MeshAppUtils.ZmjDeviceType, version: String) {
        val binId = getBinId(deviceType, version)
        CHLogUtils.saveAPPLog(TAG, "bindId $binId")

        CHLogUtils.saveAPPLog(TAG, "unicastAddress $unicastAddress")
        MeshAppUtils.sendData(unicastAddress, PageSource.NORMAL, MeshCommand().otaSingle(MeshCommand().getUpgrade(binId, serviceVersion)), {}, false)

    }

    /**
     * 启动固件更新所需远程设备下载固件的信息。
     * urlSSID:wifi名称
     * urlPwd: wifi密码
     */
    fun otaStart(unicastAddress: Int?, urlSSID: String, urlPwd: String) {
        Log.e("unicastAddress", "${unicastAddress}")
        if (fileId.isNotEmpty()) {
            MeshAppUtils.sendData(unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().otaStart(MeshCommand().getOTAStart(APIRetrofit.getFileUrl(fileId), urlSSID, urlPwd, fileUrlCloud)),
                    {},
                    false)
        } else CHLogUtils.saveAPPLog(TAG, "OTA升级失败,fileId 为空")
    }


}
