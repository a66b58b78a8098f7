/*
 * Saves which device, group or scene a remote button controls, and sends a panel scene command to
 * the current node. appUpdateRemoteButton turns its arguments into a request map, posts it through
 * SmartHttp and reports success or failure to PanelBtnDetailView. sendPackage does not depend on
 * it.
 */
package com.quavoto.smartlight.panel.presenter

import android.annotation.SuppressLint
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.panel.view.PanelBtnDetailView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class PanelBtnDetailPresenter(val mView:PanelBtnDetailView) : BasePresenter<PanelBtnDetailView>(mView) {

    private val TAG = "PanelBtnDetailPresenter"

    @SuppressLint("CheckResult")
    fun appUpdateRemoteButton(elementType:Int ,romoteUUID:String,remoteButtonId:Int,uuid: String?,groupId:Int?,sceneId:Int?) {
        val map: HashMap<String, Any> = HashMap<String, Any>()
        // With no selected mesh, the request carries meshId -1.
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        map["elementType"] = elementType
        map["remoteUuid"] = romoteUUID
        map["remoteButtonId"] = remoteButtonId
        // the bound target depends on the element type
        when(elementType){
            // Type 1 adds uuid, type 2 adds groupId and type 4 adds sceneId, each defaulting a
            // null to empty or -1. Any other type adds no target key, so type 3, for example,
            // sends only the four base fields.
            1 -> {
                map["uuid"] = uuid ?: ""
            }
            2 -> {
                map["groupId"] = groupId ?: -1
            }
            4 -> {
                map["sceneId"] = sceneId ?: -1
            }
        }
        SmartHttp.appUpdateRemoteButton(map).subscribe({
            if (it.isSuccess){
                mView.appUpdateRemoteButtonSuccess()
            }else{
                mView.appUpdateRemoteButtonFail()
            }
        },{
            // A thrown error always reports failure first; a toast follows only for unknown-host
            // or socket-timeout errors.
            mView.appUpdateRemoteButtonFail()
            if (it is UnknownHostException){
                ToastMaker.showMessage(R.string.network_not_connected)
            }else if (it is SocketTimeoutException){
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    fun sendPackage(sceneId:Int, data: String, isDelete: Boolean?) {
        // Unlike MapPresenter.sendPackage, this ignores the ModifyMeshManager flags and always
        // targets the provisioned node's unicast address with PageSource.NORMAL.
        MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,PageSource.NORMAL,MeshCommand().set(MeshCommand().getPanelScene(sceneId,data,isDelete)),{},false)
    }

}
