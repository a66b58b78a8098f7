/*
 * Reads and writes two colour-temperature and brightness pairs for the target picked by
 * ModifyMeshManager flags, checked as isAllSet, then fromGroup, with the provisioned node as the
 * fallback. Whole-mesh and group reads go over HTTP, and each reply is cached into
 * ModifyMeshManager before the view is called. A node read is a single mesh query with nothing
 * after it. setData packs both pairs into one set command for the chosen address, and calls the
 * view back only for the whole-mesh and group targets.
 */
package com.quavoto.smartlight.set.mvp.presenter

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.view.ColorSelectTwoToneTwoView
import com.quavoto.smartlight.utils.MeshAppUtils

class ColorSelectTwoToneTwoPresenter(val mView: ColorSelectTwoToneTwoView) : BasePresenter<ColorSelectTwoToneTwoView>(mView) {
    private val TAG = "ColorSelectTwoToneTwoPresenter"

    fun queryData() {
        try {
            if (ModifyMeshManager.isAllSet) {
                // The whole-mesh read sends "0" as the group argument and stores the reply in
                // meshAllDeviceModel.
                SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), "0").subscribe(object :
                    HttpRequest<HttpModel<MeshGroupModel>>(
                        context, true
                    ) {
                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        if (t.isSuccess) {
                            if (t.data != null) {
                                ModifyMeshManager.meshAllDeviceModel = t.data
                                ModifyMeshManager.meshAllDeviceModel?.let {
                                    mView.queryAllDeviceSettingSuccess(it)
                                }
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败：" + t.code)
                        }
                    }
                })
            } else {
                if (ModifyMeshManager.fromGroup) {
                    // The group read uses the selected group's address converted to text, and the
                    // reply goes to meshGroupModel, leaving meshAllDeviceModel untouched.
                    SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(),
                        BleMeshManagerImpl.mSelectedGroup?.address.toString())
                        .subscribe(object :
                            HttpRequest<HttpModel<MeshGroupModel>>(
                                context, true
                            ) {
                            override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                                if (t.isSuccess) {
                                    // A successful reply with null data leaves the cached model as
                                    // it was, and the view is not called.
                                    if (t.data != null) {
                                        ModifyMeshManager.meshGroupModel = t.data
                                        ModifyMeshManager.meshGroupModel?.let {
                                            mView.queryGroupSettingSuccess(it)
                                        }
                                    }
                                } else {
                                    // A failure only logs the response code; nothing reaches the
                                    // view.
                                    CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败：" + t.code)
                                }
                            }
                        })
                } else {
                    // Node reads send just one query command with an empty callback, so this
                    // method does nothing further after sending.
                    MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                        PageSource.NORMAL,
                        MeshCommand().query((0x23).toByte()), {})
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown inside this try block are caught; they are logged by message
            // and not rethrown.
            CHLogUtils.saveAPPLog(TAG, "查询双路双色失败：" + e.message)
        }

    }

    /**
     * Each temperature is divided by 50 with integer division before packing. For example,
     * temperature 2700 and temperatureDown 4075 go out as 54 and 81, while both brightness values
     * go out as given; the view callbacks get the original, undivided values.
     */
    fun setData(temperature: Int, bright: Int, temperatureDown: Int, brightDown: Int) {
        if (ModifyMeshManager.isAllSet) {
            // The whole-mesh write goes to the fixed address 0xFFFF under PageSource.ALL_SET.
            MeshAppUtils.sendData(0xFFFF,
                PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getControllerTwoToneTwo(
                    temperature / 50, bright, temperatureDown / 50, brightDown
                )), {
                    mView.setDaliAllDevice(temperature, bright, temperatureDown, brightDown)
                })
        } else if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(BleMeshManagerImpl.mSelectedGroup?.address,
                PageSource.GROUP,
                MeshCommand().set(MeshCommand().getControllerTwoToneTwo(
                    temperature / 50, bright, temperatureDown / 50, brightDown
                )), {
                    mView.setDaliGroup(temperature, bright, temperatureDown, brightDown)
                })
        } else {
            // The node write passes an empty callback, so the view hears nothing about single-node
            // changes.
            MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getControllerTwoToneTwo(
                    temperature / 50, bright, temperatureDown / 50, brightDown
                )), {

                })
        }
    }
}
