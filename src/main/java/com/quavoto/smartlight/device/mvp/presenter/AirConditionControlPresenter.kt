/*
 * Drives air-conditioner control for one of three targets picked from shared ModifyMeshManager
 * flags: every device (isAllSet), the selected group (fromGroup), or the single provisioned node.
 * isAllSet is checked first, so it wins when both flags are set. All-devices and group queries go
 * to the backend through SmartHttp.queryMeshGroup, are cached in ModifyMeshManager and handed to
 * the view, while a single-node query goes out as a mesh command. Set commands are built with
 * MeshCommand and sent through MeshAppUtils.sendData, and only the all-devices and group paths
 * notify the view once sending completes.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.AirConditionControlView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils

class AirConditionControlPresenter(val mView: AirConditionControlView) : BasePresenter<AirConditionControlView>(mView) {

    private val TAG = "CurtainControlPresenter"

    /**
     * 查询空调配置信息
     */
    fun queryAirConditionSettings() {
        // Only exceptions thrown while building or starting a request or send are caught here and
        // logged.
        try {
            if (ModifyMeshManager.isAllSet) {
                // Passes "0" in place of a group address; a null selectMesh makes the id argument
                // the string "null".
                SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(),
                        "0")
                        .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                            override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                                if (t.isSuccess) {
                                    t.data?.let {
                                        // The response is stored in the shared cache first, and
                                        // the view then receives that same cached object.
                                        ModifyMeshManager.meshAllDeviceModel = it
                                        ModifyMeshManager.meshAllDeviceModel?.let { it1 ->
                                            mView.queryAllDeviceSettingSuccess(
                                                    it1)
                                        }
                                    }
                                } else {
                                    // A non-success response is only logged with its code; the
                                    // view gets no callback.
                                    CHLogUtils.saveAPPLog(TAG, "查询数据失败：${t.code}")
                                }
                            }
                        })
            } else if (ModifyMeshManager.fromGroup) {
                // A missing selected group turns the address argument into the string "null".
                SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(),
                        BleMeshManagerImpl.mSelectedGroup?.address.toString())
                        .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                            override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                                if (t.isSuccess) {
                                    t.data?.let {
                                        ModifyMeshManager.meshGroupModel = it
                                        ModifyMeshManager.meshGroupModel?.let { it1 ->
                                            mView.queryGroupSettingSuccess(
                                                    it1)
                                        }
                                    }
                                } else {
                                    CHLogUtils.saveAPPLog(TAG, "查询数据失败：${t.code}")
                                }
                            }
                        })
            } else {
                // A single node is queried over the mesh instead of the backend, and the empty
                // callback never calls the view.
                MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL, MeshCommand().query(0x25), {

                })
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "查询数据失败：${e.message}")

        }
    }

    /**
     * Sends the enable flag to the target chosen by the same flag order as the query.
     */
    fun setAirConditionEnable(enable: Boolean) {
        if (ModifyMeshManager.isAllSet) {
            // 0xFFFF is the Bluetooth Mesh all-nodes address, so every node receives the command.
            MeshAppUtils.sendData(0xFFFF, PageSource.ALL_SET, MeshCommand().set(MeshCommand().setAirConditionEnable(enable)), {
                mView.setDataAllDevice()
            })
        } else if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(BleMeshManagerImpl.mSelectedGroup?.address, PageSource.GROUP, MeshCommand().set(MeshCommand().setAirConditionEnable(enable)), {
                mView.setDataGroup()
            })
        } else {
            MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL, MeshCommand().set(MeshCommand().setAirConditionEnable(enable)), {
            })
        }
    }

    /**
     * Sends brandId, brand and temp in that order as one parameter command, with the same targets
     * and callbacks as setAirConditionEnable.
     */
    fun setAirConditionSettings(brandId: Int, brand: Int, temp: Int) {
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(0xFFFF, PageSource.ALL_SET, MeshCommand().set(MeshCommand().setAirConditionParameters(brandId, brand, temp)), {
                mView.setDataAllDevice()
            })
        } else if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(BleMeshManagerImpl.mSelectedGroup?.address, PageSource.GROUP, MeshCommand().set(MeshCommand().setAirConditionParameters(brandId, brand, temp)), {
                mView.setDataGroup()
            })
        } else {
            MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL, MeshCommand().set(MeshCommand().setAirConditionParameters(brandId, brand, temp)), {
            })
        }
    }

}
