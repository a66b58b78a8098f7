/*
 * Builds the hex command for a two-tone scene step and fetches the current settings the scene
 * screen starts from. queryData picks one of three sources by ModifyMeshManager flags: the whole
 * mesh when isAllSet is set, one group's settings when fromGroup is set, or else a direct mesh
 * query to one device. The two HTTP paths cache the reply in ModifyMeshManager before passing it
 * to the view. The device path only sends the query.
 */
package com.quavoto.smartlight.scene.presenter

import android.os.Handler
import android.os.Looper

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.view.SceneTwoToneView
import com.quavoto.smartlight.utils.MeshAppUtils

import no.nordicsemi.android.mesh.utils.MeshParserUtils

class SceneTwoTonePresenter(val mView: SceneTwoToneView) : BasePresenter<SceneTwoToneView>(mView) {

    private val TAG = "SceneTwoTonePresenter"

    private val handler: Handler = Handler(Looper.getMainLooper())

    /*
     ***时间调节,亮度,0x22,时间/50,亮度
     */
    fun getCommandString(time: Int, brightness: Int): String {
        var array = ByteArray(3)
        array[0] = 0x22
        // Packs three bytes: 0x22, time divided by 50, and brightness, each cut to its low 8 bits.
        // Time 1000 and brightness 80 give 22 14 50, returned as "221450". Division truncates, so
        // time 1020 also gives 14, and a quotient above 255 wraps, so time 13000 gives 04.
        array[1] = (time / 50).toByte()
        array[2] = brightness.toByte()
        return MeshParserUtils.bytesToHex(array,false)
    }

    fun queryData(item: AppManagementDevice.SceneDataResult?) {
        try {
            // isAllSet is checked before fromGroup, so when both are set the whole-mesh query
            // runs.
            if (ModifyMeshManager.isAllSet) {
                // Group argument "0" is used for the all-devices query; if no mesh is selected,
                // the id is sent as the text "null".
                SmartHttp.queryMeshGroup((ModifyMeshManager.selectMesh?.id).toString(), "0")
                    .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                        override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                            if (t.isSuccess()) {
                                if (t.getData() != null) {
                                    ModifyMeshManager.meshAllDeviceModel = t.getData()
                                    val meshAllDeviceModel = ModifyMeshManager.meshAllDeviceModel
                                    meshAllDeviceModel?.let {
                                        mView.queryAllDeviceSettingSuccess(it)
                                    }
                                }
                            } else {
                                // A non-success code is only logged and the view gets no failure
                                // callback; a success with null data is ignored as well.
                                CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败：${t.getCode()}")
                            }
                        }
                    })
            } else {
                // 分组
                if (ModifyMeshManager.fromGroup) {
                    // With no item or groupId, or no local group for that id, nothing is requested
                    // and the view is not called.
                    item?.groupId?.let { id ->
                        val group = MeshAppUtils.getDeviceGroup(id)
                        CHLogUtils.saveAPPLog(TAG, "groupId $id group ${group?.getAddress()}")
                        group?.let {
                            SmartHttp.queryMeshGroup((ModifyMeshManager.selectMesh?.id).toString(), it.getAddress().toString())
                                .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                                        if (t.isSuccess()) {
                                            if (t.getData() != null) {
                                                ModifyMeshManager.meshGroupModel = t.getData()
                                                val meshGroupModel = ModifyMeshManager.meshGroupModel
                                                meshGroupModel?.let {
                                                    mView.queryGroupSettingSuccess(it)
                                                }
                                            }
                                        } else {
                                            CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败：${t.getCode()}")
                                        }
                                    }
                                })
                        }
                    }
                } else {
                    item?.uuid?.let {
                        val provisioner = MeshAppUtils.getSubstringUUidProvisioner(it)
                        CHLogUtils.saveAPPLog(TAG, "uuid $it provisioner ${provisioner?.getUuid()}")
                        // The callback passed is empty, so this presenter does not handle the
                        // device's reply to this query.
                        MeshAppUtils.sendData(provisioner?.getUnicastAddress(), PageSource.NORMAL, MeshCommand().query(33), { })
                    }
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while this method runs end up here; they are logged and the
            // view is not told.
            CHLogUtils.saveAPPLog(TAG, "查询双色控制器失败：${e.message}")
        }
    }
}
