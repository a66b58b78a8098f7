/*
 * Builds the hex scene command for a light with RGB and colour temperature, and loads the current
 * settings a scene screen should show. queryData picks one of three sources from shared
 * ModifyMeshManager flags. All-set mode and group mode fetch a MeshGroupModel from the server,
 * store it back into ModifyMeshManager and hand it to SceneRGBThreeView. A single ungrouped device
 * is instead queried directly over the mesh, so its reply does not come back through this class.
 */
package com.quavoto.smartlight.scene.presenter

import android.graphics.Color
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
import com.quavoto.smartlight.scene.view.SceneRGBThreeView
import com.quavoto.smartlight.utils.MeshAppUtils

import kotlin.math.roundToInt

import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.utils.MeshParserUtils

class SceneRGBThreePresenter(val mView: SceneRGBThreeView) :
    BasePresenter<SceneRGBThreeView>(mView) {
    private val TAG = "SceneRGBThreePresenter"
    var deviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
        private set
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 生成命令
     */
    fun getCommandString(color: Int, rgbBright: Int, colorTemperature: Int, bright: Int): String {
        // colorToHSV gives hue in 0..360 and saturation in 0..1, which are rounded to whole
        // degrees and whole percent.
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        val h = (hsv[0]).roundToInt()
        val s = (hsv[1] * 100).roundToInt()
        CHLogUtils.saveAPPLog(
            TAG,
            "color $color rgbBright $rgbBright bright $colorTemperature colorTemperature $bright"
        )
        // Packs seven bytes: a fixed leading byte, the hue as a big-endian 16-bit value,
        // saturation, rgbBright and colorTemperature (only their low 8 bits survive), and bright
        // divided by 50 with integer division. For pure blue and bright 250, hue 240 gives 00 F0,
        // saturation 1.0 gives 64 (that is, 100), and 250 / 50 gives 05.
        val data = byteArrayOf(
            0x1E, ((h shr 8) and 0xff).toByte(), (h and 0xff).toByte(), s.toByte(),
            rgbBright.toByte(), colorTemperature.toByte(), (bright / 50).toByte()
        )
        return MeshParserUtils.bytesToHex(data, false)
    }

    /**
     * 查询数据
     */
    fun queryData(result: AppManagementDevice.SceneDataResult?) {
        try {
            // In all-set mode the query passes "0" as the group argument, and the result is cached
            // as meshAllDeviceModel.
            if (ModifyMeshManager.isAllSet) {
                //查询当前网络下所有设备信息
                SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), "0")
                    .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                        override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                            if (t.isSuccess) {
                                // A successful response with null data is dropped, with no view
                                // callback and no log.
                                if (t.data != null) {
                                    ModifyMeshManager.meshAllDeviceModel = t.data
                                    ModifyMeshManager.meshAllDeviceModel?.let {
                                        mView.queryAllDeviceSettingSuccess(
                                            it
                                        )
                                    }
                                }
                            } else {
                                CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败：${t.code}")
                            }
                        }
                    })
            } else {
                if (!ModifyMeshManager.fromGroup) {
                    //非组内设备：直接向设备查询数据
                    val uuid = result?.uuid
                    // A null result or uuid means no query is sent. If no provisioner matches the
                    // uuid, a null unicast address is passed on.
                    uuid?.apply {
                        val provisioner: ProvisionedMeshNode? =
                            MeshAppUtils.getSubstringUUidProvisioner(this)
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "uuid $this provisioner ${provisioner?.uuid}"
                        )
                        val cmd = MeshCommand().query(0x21)
                        // The completion callback is empty, so nothing in this class processes the
                        // device's answer.
                        MeshAppUtils.sendData(provisioner?.unicastAddress, PageSource.NORMAL, cmd, {
                        })
                    }
                } else {
                    //组内设备：查询分组设置信息
                    val groupId = result?.groupId
                    groupId?.apply {
                        // groupId is narrowed to Int to look up the local mesh Group, and no
                        // request is made when no group matches.
                        val group: Group? = MeshAppUtils.getDeviceGroup(groupId.toInt())
                        CHLogUtils.saveAPPLog(TAG, "groupId $groupId group ${group?.address}")
                        group?.apply {
                            // The server is queried by the group's mesh address rather than by
                            // groupId, and the result is cached as meshGroupModel.
                            SmartHttp.queryMeshGroup(
                                ModifyMeshManager.selectMesh?.id.toString(),
                                group.address.toString()
                            )
                                .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                                        if (t.isSuccess) {
                                            if (t.data != null) {
                                                ModifyMeshManager.meshGroupModel = t.data
                                                ModifyMeshManager.meshGroupModel?.let {
                                                    mView.queryGroupSettingSuccess(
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
                    }
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while starting the queries reach this catch. Results
            // delivered later through the subscriptions do not.
            CHLogUtils.saveAPPLog(TAG, "查询数据失败：${e.message}")
        }
    }
}
