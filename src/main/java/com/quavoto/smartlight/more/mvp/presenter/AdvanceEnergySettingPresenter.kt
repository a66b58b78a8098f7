/*
 * Reads energy-saving settings for the selected mesh in two ways. It fetches them from the server
 * for all devices or for one group, caches the result in ModifyMeshManager and hands it to the
 * view. It also sends a mesh query command to one node over Bluetooth. Every request reads
 * ModifyMeshManager.selectMesh, which should be set first. If it is null, the id is sent as the
 * string "null".
 */
package com.quavoto.smartlight.more.mvp.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.lightblesdk.Constant.EnergyConservationNew
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.more.mvp.view.AdvanceEnergySettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class AdvanceEnergySettingPresenter(val mView: AdvanceEnergySettingView) : BasePresenter<AdvanceEnergySettingView>(mView) {
    private val TAG = "AdvanceEnergySettingPresenter"
    private val handler = Handler(Looper.getMainLooper())

    fun initAll() {
        // Passes "0" as the group argument, whereas initGroup passes a group address. The result
        // is stored as meshAllDeviceModel rather than meshGroupModel.
        SmartHttp.queryMeshGroup(
            ModifyMeshManager.selectMesh?.id.toString(),
            "0"
        )
            .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                    if (t.isSuccess) {
                        if (null != t.data) {
                            // Writes the cache before notifying the view, so the view and any
                            // other reader of ModifyMeshManager see the same object.
                            ModifyMeshManager.meshAllDeviceModel = t.data
                            ModifyMeshManager.meshAllDeviceModel?.let {
                                AdvanceEnergySettingPresenter@ mView.queryAllDeviceSettingSuccess(
                                    it
                                )
                            }
                        }
                    } else {
                        // On a server-reported failure the code only logs, and the view gets no
                        // callback.
                        CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败：${t.code}")
                    }
                }
            })
    }

    fun initGroup(group: Group?) {
        SmartHttp.queryMeshGroup(
            ModifyMeshManager.selectMesh?.id.toString(),
            "${group?.address.toString()}"
        )
            .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                    if (t.isSuccess) {
                        if (null != t.data) {
                            ModifyMeshManager.meshGroupModel = t.data
                            ModifyMeshManager.meshGroupModel?.let {
                                AdvanceEnergySettingPresenter@ mView.queryGroupSettingSuccess(
                                    it
                                )
                            }
                        }
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败：${t.code}")
                    }
                }
            })
    }

    /**
     * Wraps the energy-conservation command for the given type in a query message and sends it to
     * the node's unicast address. The send callback is empty, so nothing here handles a reply.
     */
    fun queryData(node: ProvisionedMeshNode?, energyConservationNew: EnergyConservationNew) {
        try {
            val msg = MeshCommand().query(
                MeshCommand()
                    .getEnergyConservation(energyConservationNew)
            )
            MeshAppUtils.sendData(
                node?.unicastAddress,
                PageSource.NORMAL,
                msg,
                {
                }
            )
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "查询护眼开关失败：${e.message}")
        }
    }
}
