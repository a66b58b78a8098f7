/*
 * Connects a device detail view to the mesh layer and the HTTP API. It fetches device info, sends
 * query, switch, power-off-hold and reset commands to a provisioned node, and looks up the newest
 * OTA firmware version. Results go back to the DeviceDetailView held in mView. Failures are logged
 * through CHLogUtils, and only some of them reach the view. Every mesh send passes an empty
 * callback, so replies are not handled in this class. Node addresses and the connection flag come
 * from BleMeshManagerImpl's static state, so those sends depend on that state being current.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.ControllerUpdateVersionBean
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.DeviceDetailView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import no.nordicsemi.android.mesh.transport.ConfigNodeReset
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class DeviceDetailPresenter(val mView: DeviceDetailView) : BasePresenter<DeviceDetailView>(mView) {
    private val TAG = "DeviceDetailPresenter"

    @SuppressLint("CheckResult")
    fun appQueryDeviceInfo(uuid: String) {
        val map = hashMapOf<String, Any>()
        map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
        // When no mesh is selected, -1 is sent as the mesh id rather than leaving the key out.
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1


        SmartHttp.appQueryDevice(map)
            .subscribe(
                { t ->
                    if (t.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app查询设备成功")
                        // Relies on a successful response always carrying data, because the !!
                        // would throw inside the subscriber otherwise.
                        mView.queryDeviceInfo(t.data!!)
                    } else {
                        // A non-success response is only logged, and the view is not told.
                        CHLogUtils.saveAPPLog(TAG, "app查询设备失败")
                    }
                },
                { th ->
                    CHLogUtils.saveAPPLog(TAG, "app查询设备失败：${th.message}")
                    // Only unknown-host and timeout errors show a toast; every other error is only
                    // logged.
                    when (th) {
                        is UnknownHostException -> {
                            //连接不上http
                            ToastMaker.showMessage(R.string.network_not_connected)
                        }
                        is SocketTimeoutException -> {
                            //http请求超时
                            ToastMaker.showMessage(R.string.network_error)
                        }
                    }
                }
            )
    }

    /**
     * This is sent with an empty callback.
     */
    fun getHuancaiInfo() {
        // The target is the node stored in BleMeshManagerImpl, not a node passed by the caller.
        MeshAppUtils.sendData(
            BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
            PageSource.NORMAL, MeshCommand().getHuancaiInfo(),
            {}
        )
    }

    fun queryAllSettings(mProvisionedMeshNode: ProvisionedMeshNode?) {
        // This is null when the view is not a LifecycleOwner, and it is passed on to sendData as
        // is.
        var lifecycleOwner = mView as? LifecycleOwner
        // Air-condition devices get query(37), addressed to BleMeshManagerImpl's node. All other
        // devices get query(254), addressed to the node passed in. In both branches the boolean
        // argument is the negation of isPanelDevice.
        if (MeshAppUtils.isAirCondition(MeshAppUtils.getDeviceType(mProvisionedMeshNode))) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL, MeshCommand().query(37),
                {}, !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(mProvisionedMeshNode)), lifecycleOwner = lifecycleOwner
            )
        } else {
            MeshAppUtils.sendData(
                mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().query(254),
                {},
                !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(mProvisionedMeshNode)),
                lifecycleOwner = lifecycleOwner
            )
        }

    }

    /**
     * 重置设备
     */
    fun reSetNode(mProvisionedMeshNode: ProvisionedMeshNode?) {
        // Success is never reported from here. The view hears only about a thrown exception, and a
        // null node does nothing at all.
        try {
            if (mProvisionedMeshNode != null) {
                BleMeshManagerImpl.mMeshManagerApi
                    ?.createMeshPdu(mProvisionedMeshNode.unicastAddress, ConfigNodeReset())
            }
        } catch (e: Exception) {
            mView.resetDeviceFail()
            CHLogUtils.saveAPPLog(TAG, "重置设备失败：${e.message}")
        }
    }

    /**
     * 打开/关闭 灯开关
     */
    fun setLightSwitch(mProvisionedMeshNode: ProvisionedMeshNode?, isCheck: Boolean) {
        // A null node sends nothing. On an exception the view gets false together with the
        // requested state.
        try {
            if (mProvisionedMeshNode != null) {
                MeshAppUtils.sendData(
                    mProvisionedMeshNode.unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().set(MeshCommand().getSwitch(isCheck)),
                    {}
                )
            }
        } catch (e: Exception) {
            // Passes the requested state back with false, which lets the view reconcile its
            // switch.
            mView.changeLightSwitch(false, isCheck)
            CHLogUtils.saveAPPLog(TAG, "设置灯开关失败：${e.message}")
        }
    }

    /**
     * 打开/关闭 断电保持开关
     */
    fun setPowerOffHoldSwitch(mProvisionedMeshNode: ProvisionedMeshNode?, status: Int) {
        // There is no null check here, so a null node passes a null address into sendData.
        try {
            MeshAppUtils.sendData(
                mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getPowerOffHold(status)),
                {}
            )
        } catch (e: Exception) {
            mView.changePowerOffHoldSwitch(false, status)
            CHLogUtils.saveAPPLog(TAG, "断电保持开关失败：${e.message}")
        }
    }

    /**
     * OTA 升级
     */
    fun upgrade(
        version: String,
        deviceType: MeshAppUtils.ZmjDeviceType,
        mProvisionedMeshNode: ProvisionedMeshNode?
    ) {
        // When there is no BLE connection the method returns silently, and the view gets no
        // callback.
        if (!BleMeshManagerImpl.mIsConnected) {
            return
        }

        SmartHttp.queryOTAFileByDeviceType(deviceType, mProvisionedMeshNode)
            .subscribe(object : HttpRequest<HttpModel<FileInfo?>>(context, false) {
                override fun onSuccess(t: HttpModel<FileInfo?>) {
                    try {
                        if (t.isSuccess) {
                            if (null != t.data) {

                                // The device type picks which field of
                                // ControllerUpdateVersionBean, parsed from the file's JSON data,
                                // holds the new version. Types not listed use the file's own
                                // version string.
                                var newVersion: String = when (deviceType) {
                                    MeshAppUtils.ZmjDeviceType.QIE_XIANG -> {
                                        Gson().fromJson(
                                            t.data!!.getJsonData(),
                                            ControllerUpdateVersionBean::class.java
                                        ).getQieXiang()
                                    }
                                    MeshAppUtils.ZmjDeviceType.RGB_CONTROLL -> {
                                        Gson().fromJson(
                                            t.data!!.getJsonData(),
                                            ControllerUpdateVersionBean::class.java
                                        ).getRGBControl()
                                    }
                                    MeshAppUtils.ZmjDeviceType.DAIL -> {
                                        Gson().fromJson(
                                            t.data!!.getJsonData(),
                                            ControllerUpdateVersionBean::class.java
                                        ).getDali()
                                    }
                                    MeshAppUtils.ZmjDeviceType.MONOCHROME -> {
                                        Gson().fromJson(
                                            t.data!!.getJsonData(),
                                            ControllerUpdateVersionBean::class.java
                                        ).getAnalogDimmer()
                                    }
                                    MeshAppUtils.ZmjDeviceType.TWO_TONE -> {
                                        Gson().fromJson(
                                            t.data!!.getJsonData(),
                                            ControllerUpdateVersionBean::class.java
                                        ).getAnalogTWDimmer()
                                    }
                                    else -> {
                                        t.data!!.getFileVersion()
                                    }
                                }
                                // An empty version becomes "0", so the view always receives a
                                // non-empty string.
                                if (newVersion.isEmpty()) {
                                    newVersion = "0"
                                }

                                // Versions are compared part by part as numbers; only versions
                                // above 0.6.8 reach the view.
                                if (MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA == deviceType) {//版本高于0.6.8才提示升级
                                    // This gate compares the installed version passed in, not
                                    // newVersion.
                                    if (MeshAppUtils.compareVersion(version, "0.6.8") > 0) {
                                        mView.deviceUpdateInfo(t.data!!, newVersion)
                                    }
                                } else {
                                    mView.deviceUpdateInfo(t.data!!, newVersion)
                                }

                            }
                        }
                    } catch (e: Exception) {
                        // Any exception, such as a Gson parse error, is only logged, and the view
                        // gets no update.
                        CHLogUtils.saveAPPLog(TAG, "网络请求OTA信息失败：${e.message}")
                    }
                }
            })
    }
}
