/*
 * Drives the detail screen of a mesh relay node over Bluetooth mesh and the server. Settings
 * queries and node resets go out as mesh messages through MeshAppUtils and the static
 * BleMeshManagerImpl manager, and renaming writes the new name into the current mesh network.
 * upgrade asks the server for OTA file info and decides whether to offer an update. Results reach
 * the RelayDetailView directly through mView, and several paths end with no view callback when the
 * mesh network, node or connection is missing.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.lightblesdk.cmd.MeshCommand
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.ControllerUpdateVersionBean
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.RelayDetailView
import com.quavoto.smartlight.utils.MeshAppUtils


import no.nordicsemi.android.mesh.transport.ConfigNodeReset
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class RelayDetailPresenter(val mView: RelayDetailView) :
    BasePresenter<RelayDetailView>(mView) {
    private val TAG: String = "RelayDetailPresenter"
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 查询设备全部设置
     */
    fun queryAllSettings(provisionedNode: ProvisionedMeshNode?) {
        // Sends MeshCommand().query(254) to the node's unicast address with an empty callback, so
        // no reply is handled here; the final argument is true only when
        // MeshAppUtils.isPanelDevice is false for the node's device type.
        MeshAppUtils.sendData(
            provisionedNode?.unicastAddress,
            PageSource.NORMAL,
            MeshCommand().query(254),
            {

            },
            !MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(provisionedNode))
        )
    }

    @SuppressLint("RestrictedApi")
    fun reNameNode(provisionedNode: ProvisionedMeshNode?, nodeName: String) {
        // If the mesh manager, its network or the node is null, the method returns without telling
        // the view.
        val meshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        if (meshNetwork != null) {
            if (provisionedNode != null) {
                // The name is set on the node object before updateNodeName runs, so the node keeps
                // the new name even when the update returns false and the view is told it failed.
                provisionedNode.setNodeName(nodeName)
                val result = meshNetwork.updateNodeName(provisionedNode, nodeName)
                if (result) {
                    mView.reNameNodeSuccess(nodeName)
                } else {
                    mView.reNameNodeFail()
                }
            }

        }
    }

    fun reSetNode(provisionedNode: ProvisionedMeshNode?) {
        provisionedNode?.let {
            try {
                // Only an exception thrown while building the reset PDU reaches the view, through
                // resetDeviceFail; a normal return reports nothing here, and a null node is
                // ignored.
                BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(
                    it.unicastAddress,
                    ConfigNodeReset()
                )

            } catch (e: Exception) {
                mView.resetDeviceFail()
                CHLogUtils.saveAPPLog(TAG, "重置设备失败：${e.message}")
            }
        }
    }

    fun upgrade(version: String, deviceType: MeshAppUtils.ZmjDeviceType) {
        // Without a live mesh connection no server request is made and the view hears nothing.
        if (!BleMeshManagerImpl.mIsConnected) {
            return
        }
        SmartHttp.queryOTAFileByDeviceType(deviceType)
            .subscribe(object : HttpRequest<HttpModel<FileInfo?>>(context, false) {
                override fun onSuccess(t: HttpModel<FileInfo?>) {
                    try {
                        if (t.isSuccess && null != t.data) {
                            // The version to compare against depends on the device type: five
                            // controller types read their own field from the JSON in jsonData,
                            // e.g. RGB_CONTROLL uses rgbControl, while every other type uses
                            // fileVersion directly.
                            val newVersion = when (deviceType) {
                                MeshAppUtils.ZmjDeviceType.QIE_XIANG -> {
                                    Gson().fromJson(
                                        t.data!!.jsonData,
                                        ControllerUpdateVersionBean::class.java
                                    ).qieXiang
                                }
                                MeshAppUtils.ZmjDeviceType.RGB_CONTROLL -> {
                                    Gson().fromJson(
                                        t.data!!.jsonData,
                                        ControllerUpdateVersionBean::class.java
                                    ).rgbControl

                                }
                                MeshAppUtils.ZmjDeviceType.DAIL -> {
                                    Gson().fromJson(
                                        t.data!!.jsonData,
                                        ControllerUpdateVersionBean::class.java
                                    ).dali
                                }
                                MeshAppUtils.ZmjDeviceType.MONOCHROME -> {
                                    Gson().fromJson(
                                        t.data!!.jsonData,
                                        ControllerUpdateVersionBean::class.java
                                    ).analogDimmer
                                }
                                MeshAppUtils.ZmjDeviceType.TWO_TONE -> {
                                    Gson().fromJson(
                                        t.data!!.jsonData,
                                        ControllerUpdateVersionBean::class.java
                                    ).analogTWDimmer
                                }
                                else -> {
                                    t.data!!.fileVersion
                                }
                            }

                            // Versions are compared part by part as integers, e.g. "1.2.10" is
                            // lower than "1.3.0".
                            if (MeshAppUtils.compareVersion(version, newVersion) < 0) {
                                //带摄像头的设备仅在当前版本高于0.6.8时提示升级
                                if (MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA == deviceType) {
                                    // Against the threshold 0.6.8, "0.6.9" shows the update
                                    // and "0.6.8" does not.
                                    if (MeshAppUtils.compareVersion("0.6.8", version) < 0) {
                                        // Both checks must pass for a camera device: with current
                                        // version 0.6.5 and a newer file on the server, no update
                                        // is offered, because 0.6.5 is not above 0.6.8.
                                        mView.deviceUpdateInfo(t.data!!, newVersion)
                                    }
                                } else {
                                    mView.deviceUpdateInfo(t.data!!, newVersion)
                                }
                            } else {
                                // Reached when the current version equals or exceeds the server's;
                                // a failed reply or one with null data skips both branches without
                                // logging.
                                CHLogUtils.saveAPPLog(TAG, "没有OTA升级版本")
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception in this block, such as jsonData that Gson cannot parse, is
                        // only logged, and the view gets no callback.
                        CHLogUtils.saveAPPLog(TAG, "网络请求OTA信息失败：${e.message}")
                    }
                }
            })
    }
}
