/*
 * Loads and writes the primary, secondary and other energy-saving levels of a mesh. initAll and
 * initGroup fetch group settings over HTTP through SmartHttp.queryMeshGroup, cache the result in
 * ModifyMeshManager and pass it to the view. queryData asks a single node for one level over the
 * mesh, and setData writes a level to a node, a group or every device through
 * MeshAppUtils.sendData. The HTTP and mesh paths share no state inside this class; the cache they
 * fill lives in ModifyMeshManager.
 */
package com.quavoto.smartlight.more.mvp.presenter

import android.os.Handler
import android.os.Looper

import com.quavoto.lightblesdk.Constant.EnergyConservation
import com.quavoto.lightblesdk.Constant.EnergyConservationNew
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.more.mvp.view.PrivaryEnergyView
import com.quavoto.smartlight.utils.MeshAppUtils

import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class PrivaryEnergyPresenter(val mView: PrivaryEnergyView) :
    BasePresenter<PrivaryEnergyView>(mView) {
    private val TAG = "PrivaryEnergyPresenter"
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The mesh id comes from ModifyMeshManager.selectMesh; if none is selected, Kotlin's toString
     * on null sends the text "null" as the id.
     */
    fun initAll() {
        // "0" queries the settings of the whole mesh instead of a single group
        SmartHttp.queryMeshGroup(
            ModifyMeshManager.selectMesh?.id.toString(),
            "0"
        )
            .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                    // Only a successful response with non-null data reaches the cache and the
                    // view. A successful response with null data does nothing, and a failure is
                    // only logged with its code.
                    if (t.isSuccess) {
                        //往缓存里面放一份
                        if (t.data != null) {
                            // The view receives the object that was just cached, so
                            // ModifyMeshManager.meshAllDeviceModel and what the view is given are
                            // the same object.
                            ModifyMeshManager.meshAllDeviceModel = t.data
                            ModifyMeshManager.meshAllDeviceModel?.let {
                                mView.queryAllDeviceSettingSuccess(it)
                            }
                        }
                    } else {
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "查询所有设备信息失败：${t.code}"
                        )
                    }
                }
            })
    }

    /**
     * Follows the same flow as initAll, but keyed by the group address and cached in
     * meshGroupModel, a separate field, so a group fetch never overwrites the whole-mesh cache.
     * The address is sent as text: for example, address 49153 becomes "49153", and a null group
     * becomes "null".
     */
    fun initGroup(group: Group?) {
        SmartHttp.queryMeshGroup(
            ModifyMeshManager.selectMesh?.id.toString(),
            group?.address.toString()
        )
            .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                    if (t.isSuccess) {
                        //往缓存里面放一份
                        if (t.data != null) {
                            ModifyMeshManager.meshGroupModel = t.data
                            ModifyMeshManager.meshGroupModel?.let {
                                mView.queryGroupSettingSuccess(it)
                            }
                        }

                    } else {
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "查询分组设置信息失败：${t.code}"
                        )
                    }
                }
            })
    }

    /**
     * The level (PRIMARY 0x01, SECOND 0x02) travels in the query command itself. Success callbacks
     * are empty.
     */
    fun queryData(node: ProvisionedMeshNode?, energyConservationNew: EnergyConservationNew) {
        // The three branches make identical calls. Any level other than PRIMARY or SECOND falls to
        // else and is queried the same way. A null node passes a null address to sendData.
        when (energyConservationNew) {
            EnergyConservationNew.PRIMARY -> {
                MeshAppUtils.sendData(
                    node?.unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().query(MeshCommand().getEnergyConservation(energyConservationNew)),
                    callback = {

                    }

                )
            }
            EnergyConservationNew.SECOND -> {
                MeshAppUtils.sendData(
                    node?.unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().query(MeshCommand().getEnergyConservation(energyConservationNew)),
                    callback = {

                    }
                )
            }
            else -> {
                MeshAppUtils.sendData(
                    node?.unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().query(MeshCommand().getEnergyConservation(energyConservationNew)),
                    callback = {

                    }
                )
            }
        }
    }

    /**
     * The caller chooses the level through type and supplies hOrOther, mode and temperature, which
     * go into the payload in that order after gradientTime. The target is a non-null node first,
     * then a group, and every device only when both are null.
     */
    fun setData(
        node: ProvisionedMeshNode?,
        group: DeviceGroup?,
        type: EnergyConservation,
        status: Int,
        time: Int,
        light: Int,
        gradientTime: Int,
        hOrOther: Int,
        mode: Int,
        temperature: Int,
        onDelayed: Boolean

    ) {
        if (node != null) {
            MeshAppUtils.sendData(
                node.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(
                    MeshCommand().getEnergyConservation(
                        type,
                        status,
                        time,
                        light,
                        gradientTime,
                        hOrOther,
                        mode,
                        temperature,
                        onDelayed
                    )
                ),
                callback = {

                })
        } else if (group != null) {
            // If the DeviceGroup's inner group is null, the address sent is null. The view
            // callback gets the values passed in, reporting hOrOther and temperature but not mode;
            // the node branch above leaves the view untouched.
            MeshAppUtils.sendData(
                group.group?.address,
                PageSource.GROUP,
                MeshCommand().set(
                    MeshCommand().getEnergyConservation(
                        type,
                        status,
                        time,
                        light,
                        gradientTime,
                        hOrOther,
                        mode,
                        temperature,
                        onDelayed
                    )
                ),
                callback = {
                    mView.setGroupEnergy(status, time, light, gradientTime, hOrOther, temperature)

                }
            )
        } else {
            // 65535 (0xFFFF) addresses every node in the mesh
            MeshAppUtils.sendData(
                65535,
                PageSource.ALL_SET,
                MeshCommand().set(
                    MeshCommand().getEnergyConservation(
                        type,
                        status,
                        time,
                        light,
                        gradientTime,
                        hOrOther,
                        mode,
                        temperature,
                        onDelayed
                    )
                ),
                callback = {
                    mView.setAllDeviceEnergy(status, time, light, gradientTime, hOrOther, temperature)

                },
            )
        }
    }
}
