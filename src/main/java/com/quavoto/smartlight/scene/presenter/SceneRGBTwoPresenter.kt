/*
 * Builds the hex payload for a seven-byte scene command and loads the current settings for a
 * scene's target. queryData picks one of three sources. When ModifyMeshManager.isAllSet is true it
 * fetches settings for the whole mesh. When fromGroup is true it resolves the scene's group and
 * fetches that group's settings. Otherwise it sends a mesh query to the node matched by the
 * scene's uuid. HTTP results are written into ModifyMeshManager before the view reads them back
 * from there, so other screens can share them.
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
import com.quavoto.smartlight.scene.view.SceneRGBTwoView
import com.quavoto.smartlight.utils.MeshAppUtils
import io.reactivex.Observable
import no.nordicsemi.android.mesh.utils.MeshParserUtils

class SceneRGBTwoPresenter(mV: SceneRGBTwoView) : BasePresenter<SceneRGBTwoView>(mV) {

    private val TAG = "SceneRGBTwoPresenter"

    private val handler: Handler = Handler(Looper.getMainLooper())

    val mView: SceneRGBTwoView = mV

    /**
     * Byte 0 is the fixed header 0x1E and bytes 1 to 4 stay zero. For example, lightness 5000 and
     * temperature 40 give 1E 00 00 00 00 28 64, returned as hex without a 0x prefix.
     */
    fun getCommandString(lightness: Int, temperature: Int) : String {
        val cmdArray = ByteArray(7)
        cmdArray[0] = 0x1E
        cmdArray[1] = 0
        cmdArray[2] = 0
        cmdArray[3] = 0
        cmdArray[4] = 0
        // toByte keeps only the low 8 bits, so temperature 300 is stored as 44.
        cmdArray[5] = temperature.toByte()
        // Integer division truncates, so 120 becomes 2 and anything under 50 becomes 0. The
        // quotient also wraps past 255, so 12800 yields 0.
        cmdArray[6] = (lightness / 50).toByte()

        return MeshParserUtils.bytesToHex(cmdArray, false)
    }

    /**
     * 查询数据
     */
    fun queryData(data: AppManagementDevice.SceneDataResult?) {
        try {
            // isAllSet is checked first, so it wins when fromGroup is also set.
            if(ModifyMeshManager.isAllSet) {
                // Passes "0" where the group branch passes a group address. If no mesh is
                // selected, the mesh id becomes the text "null".
                val call: Observable<HttpModel<MeshGroupModel>> = SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), "0")
                call.subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {

                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        // A success with null data leaves the view uninformed; a failure logs only
                        // the code.
                        if (t.isSuccess) {
                            if (t.data != null) {
                                ModifyMeshManager.meshAllDeviceModel = t.data
                                ModifyMeshManager.meshAllDeviceModel?.let { mView.queryAllDeviceSettingSuccess(it) }
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败：${t.code}")
                        }
                    }
                })
            } else if(ModifyMeshManager.fromGroup) {
                // A null scene or groupId skips the query without any log.
                val groupId = data?.groupId?.toInt()
                if (groupId != null) {
                    val group = MeshAppUtils.getDeviceGroup(groupId)

                    CHLogUtils.saveAPPLog(TAG,"groupId $groupId group ${group?.address}")

                    // If no local group matches the id, only the log above is written.
                    group?.let {
                        val call: Observable<HttpModel<MeshGroupModel>> = SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), it.address.toString())
                        call.subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {

                            override fun onSuccess(t: HttpModel<MeshGroupModel>) {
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
                    }
                }
            } else {
               val uuid = data?.uuid

                uuid?.let {
                    val provisioner = MeshAppUtils.getSubstringUUidProvisioner(uuid)
                    CHLogUtils.saveAPPLog(TAG,"uuid $uuid provisioner ${provisioner?.uuid}")

                    // No reply is handled here, because the callback is empty.
                    MeshAppUtils.sendData(provisioner?.unicastAddress,PageSource.NORMAL, MeshCommand().query(0x21), {

                    })
                }
            }
        } catch (e: Exception) {
            // Only catches exceptions thrown while choosing and issuing requests; errors from the
            // subscriptions arrive later and do not pass through here.
            CHLogUtils.saveAPPLog(TAG, "查询数据失败：${e.message}")
        }
    }
}
