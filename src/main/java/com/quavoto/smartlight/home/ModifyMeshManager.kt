/*
 * Holds the mesh selection and the group and all-device models that several screens share, and
 * sends their changes to the server. It is a single process-wide object, so whatever one caller
 * sets is seen by all later calls, including the mesh id that SonosDeviceStore reads by default.
 * Each request method subscribes to a SmartHttp call, writes the outcome to the app log, and shows
 * a toast only for no-connection or timeout errors. Callers must fill meshGroupModel or
 * meshAllDeviceModel before calling the matching modify method.
 */
package com.quavoto.smartlight.home

import android.annotation.SuppressLint

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ModifyMeshManager {

    private val TAG = "ModifyMeshManager"

    //选中的mesh
    var selectMesh: AppManagementDevice.AppQueryMallInformationResult? = null

    //是否是组详情进的
    var fromGroup = false

    //mesh组详情model
    var meshGroupModel: MeshGroupModel? = null

    //mesh所有设备model
    var meshAllDeviceModel: MeshGroupModel? = null

    //都设置了吗？
    var isAllSet: Boolean = false

    //修改mesh
    @SuppressLint("CheckResult")
    fun modifyMesh(meshId: Int? = 1) {

    }

    @SuppressLint("CheckResult")
    fun deleteMeshGroupSetting(groupId: Int) {
        // Without a selected mesh the request is still sent, with -1 as the mesh id.
        SmartHttp.deleteNewMeshGroup(selectMesh?.id ?: -1, groupId)
            .subscribe({
                // A reply that is not a success is only logged; the user sees no message for it.
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "deleteMeshGroupSetting成功")
                } else {
                    CHLogUtils.saveAPPLog(TAG, "deleteMeshGroupSetting失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "deleteMeshGroupSetting失败：${it.message}")
                // Only these two network errors reach the user; every other failure is just
                // logged.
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

    fun modifyMeshGroupSetting() {
        // run makes the model the receiver, so the whole model is sent; when meshGroupModel is
        // null nothing is sent or logged.
        meshGroupModel?.run {
            SmartHttp.modifyNewGroup(this)
                .subscribe({
                    if (it.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "modifyMeshGroupSetting成功")
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "modifyMeshGroupSetting失败")
                    }
                }, {
                    CHLogUtils.saveAPPLog(TAG, "modifyMeshGroupSetting失败：${it.message}")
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
    }

    fun modifyMeshAllDeviceSetting() {
        // Uses the same endpoint as modifyMeshGroupSetting but sends the all-device model instead,
        // with its own log text.
        meshAllDeviceModel?.run {
            SmartHttp.modifyNewGroup(this)
                .subscribe({
                    if (it.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "modifyMeshAllDeviceSetting成功")
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "modifyMeshAllDeviceSetting失败")
                    }
                }, {
                    CHLogUtils.saveAPPLog(TAG, "modifyMeshAllDeviceSetting失败：${it.message}")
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
    }
}
