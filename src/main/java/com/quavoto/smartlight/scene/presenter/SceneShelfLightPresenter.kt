/*
 * Builds the four-byte shelf light command and loads the current settings for either a group or a
 * single node. queryData follows ModifyMeshManager.fromGroup, so the caller must pass the argument
 * that matches that flag, because the other argument is ignored. The group path fetches the
 * group's settings, stores them in ModifyMeshManager.meshGroupModel and hands them to the view.
 * The node path queries the device using the uuid converted by MeshAppUtils.getTwelveMacByte and
 * passes only its deviceSettings to the view, storing nothing.
 */
package com.quavoto.smartlight.scene.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.view.SceneShelfLightView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.Observable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.utils.MeshParserUtils

class SceneShelfLightPresenter(mV: SceneShelfLightView) : BasePresenter<SceneShelfLightView>(mV) {

    private val TAG = "SceneShelfLightPresenter"

    private val handler: Handler = Handler(Looper.getMainLooper())

    val mView: SceneShelfLightView = mV

    /**
     * Header 0x20 is followed by one byte each for lightness, temperature and blue level, keeping
     * the low 8 bits of each. Lightness is not divided here, so lightness 80, temperature 50 and
     * blueLevel 255 give "205032FF".
     */
    fun getCommandString(lightness: Int, temperature: Int, blueLevel: Int) : String {
        val cmdArray = ByteArray(4)
        cmdArray[0] = 0x20
        cmdArray[1] = lightness.toByte()
        cmdArray[2] = temperature.toByte()
        cmdArray[3] = blueLevel.toByte()
        return MeshParserUtils.bytesToHex(cmdArray, false)
    }

    /**
     * 查询数据
     */
    fun queryData(group: Group?=null, node: ProvisionedMeshNode?=null) {
        try {
            if(ModifyMeshManager.fromGroup) {
                // With group left null, the group address is sent as the text "null".
                val call: Observable<HttpModel<MeshGroupModel>> = SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), group?.address.toString())
                call.subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {

                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        // A success with null data leaves the view without a callback.
                        if(t.isSuccess) {
                            if(t.data != null) {
                                ModifyMeshManager.meshGroupModel = t.data
                                ModifyMeshManager.meshGroupModel?.let { mView.queryGroupSettingSuccess(it) }
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败：${t.code}")
                        }
                    }
                })
            } else {
                // This does nothing when node or its uuid is null.
                node?.let {
                    it.uuid?.let { uuid ->
                        val map = HashMap<String,Any>()
                        map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
                        val meshId = ModifyMeshManager.selectMesh?.id
                        // With no mesh selected, -1 is sent as the mesh id.
                        map["meshId"] = meshId ?: -1
                        val appQueryDevice = SmartHttp.appQueryDevice(map)
                        // A success lacking data or deviceSettings is logged as success but never
                        // reaches the view.
                        appQueryDevice.subscribe({ t ->
                            if(t.isSuccess) {
                                CHLogUtils.saveAPPLog(TAG,"app查询设备成功")
                                t.data?.deviceSettings?.let { deviceSettings ->
                                    mView.queryDeviceSettingSuccess(deviceSettings)
                                }
                            } else {
                                CHLogUtils.saveAPPLog(TAG,"app查询设备失败")
                            }
                        },{ e ->
                            CHLogUtils.saveAPPLog(TAG,"app查询设备失败：${e.message}")
                            // A toast is shown only for an unknown host or a timeout; any other
                            // error is just logged.
                            if(e is UnknownHostException) {
                                ToastMaker.showMessage(R.string.network_not_connected)
                            } else if(e is SocketTimeoutException) {
                                ToastMaker.showMessage(R.string.network_error)
                            }
                        })
                    }
                }
            }
        } catch (e: Exception) {
            // Only catches errors thrown while issuing requests, not errors reported later through
            // the subscriptions.
            CHLogUtils.saveAPPLog(TAG, "错误 ${e.message}")
        }
    }
}
