/*
 * Reads and writes a two-channel light setting (a temperature and a brightness for each of two
 * channels) for one of three targets, chosen by the ModifyMeshManager flags: the whole mesh, the
 * selected group, or the single provisioned node. queryData fetches whole-mesh or group settings
 * over HTTP, caches them in ModifyMeshManager and passes them to the view, while a single node is
 * queried with a mesh command instead. setData builds one set command and sends it to the address
 * that matches the same target.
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
import com.quavoto.smartlight.set.mvp.view.ColorSelectTwoToneTwo_YunShuView
import com.quavoto.smartlight.utils.MeshAppUtils

class ColorSelectTwoToneTwoYunShuPresenter(val mView: ColorSelectTwoToneTwo_YunShuView) :
    BasePresenter<ColorSelectTwoToneTwo_YunShuView>(mView) {
    /**
     * Tag attached to every log entry this presenter writes.
     */
    private val TAG = ColorSelectTwoToneTwoYunShuPresenter::class.java.simpleName

    /*******************
     * 查询全部设备、当前分组或当前节点的设置
     ********************/
    fun queryData() {
        try {
            // isAllSet is checked before fromGroup, so when both flags are true the whole-mesh
            // branch wins.
            if (ModifyMeshManager.isAllSet) {
                // The whole-mesh query passes "0" as the group argument, where the group branch
                // passes the selected group's address.
                SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), "0")
                    .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                        override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                            if (t.isSuccess()) {
                                if (t.data != null) {
                                    // The result is cached before the view is notified, and the
                                    // view is told only when data is non-null, so a successful
                                    // reply with no data changes nothing.
                                    ModifyMeshManager.meshAllDeviceModel = t.data
                                    ModifyMeshManager.meshAllDeviceModel?.let {
                                        mView.queryAllDeviceSettingSuccess(
                                            it
                                        )
                                    }
                                }
                            } else {
                                // A non-success reply is only logged with its code, and the view
                                // is not told.
                                CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败：${t.code}")
                            }
                        }
                    })
            } else {
                if (ModifyMeshManager.fromGroup) {
                    SmartHttp.queryMeshGroup(
                        ModifyMeshManager.selectMesh?.id.toString(),
                        BleMeshManagerImpl.mSelectedGroup?.address.toString()
                    ).subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                        override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                            if (t.isSuccess()) {
                                if (t.data != null) {
                                    ModifyMeshManager.meshGroupModel = t.data
                                    ModifyMeshManager.meshGroupModel?.let { mView.queryGroupSettingSuccess(it) }
                                }
                            } else {
                                CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败：${t.code}")
                            }
                        }
                    })
                } else {
                    // For a single node the query goes out as mesh command 35 to its unicast
                    // address, and the callback is empty, so this path never calls the view.
                    MeshAppUtils.sendData(
                        BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                        PageSource.NORMAL,
                        MeshCommand().query(35)
                    ) {
                    }
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while building or starting the requests land here, and they
            // are logged rather than rethrown.
            CHLogUtils.saveAPPLog(TAG, "查询双路双色失败：${e.message}")
        }
    }

    /**********************
     * 设置网络亮度和色温
     ************************/
    fun setData(temperature: Int, bright: Int, temperatureDown: Int, brightDown: Int) {
        if (ModifyMeshManager.isAllSet) {
            // 0xFFFF is the Bluetooth mesh all-nodes address. Each temperature is integer-divided
            // by 50 before encoding, so 3000 becomes 60 and 3049 also becomes 60, while the
            // brightness values are sent as given.
            MeshAppUtils.sendData(0xFFFF,
                PageSource.ALL_SET,
                MeshCommand().set(
                    MeshCommand().getControllerTwoToneTwo(
                        temperature / 50,
                        bright,
                        temperatureDown / 50,
                        brightDown
                    )
                )
            ) {
                // The view receives the original unscaled temperatures, not the divided values
                // that were sent.
                mView.setDaliAllDevice(temperature, bright, temperatureDown, brightDown)
            }
        } else {
            if (ModifyMeshManager.fromGroup) {
                MeshAppUtils.sendData(BleMeshManagerImpl.mSelectedGroup?.address,
                    PageSource.GROUP,
                    MeshCommand().set(
                        MeshCommand().getControllerTwoToneTwo(
                            temperature / 50,
                            bright,
                            temperatureDown / 50,
                            brightDown
                        )
                    )
                ) {
                    // Same command as the whole-mesh case, but addressed to the selected group,
                    // and the view is told through the group callback.
                    mView.setDaliGroup(temperature, bright, temperatureDown, brightDown)
                }
            } else {
                // A single node gets the same command at its unicast address, and the empty
                // callback leaves the view unnotified.
                MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().set(
                        MeshCommand().getControllerTwoToneTwo(
                            temperature / 50,
                            bright,
                            temperatureDown / 50,
                            brightDown
                        )
                    )
                ) {
                }
            }
        }
    }


}
