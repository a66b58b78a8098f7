/*
 * Binds a panel key to a scene on the server, reads that binding back, and sends the matching
 * panel scene command into the mesh. Both server calls build their request from the arguments,
 * subscribe to the SmartHttp result, log each outcome and hand it to MapView. sendPackage works
 * apart from them: it picks its target from the ModifyMeshManager flags and the BleMeshManagerImpl
 * addresses.
 */
package com.quavoto.smartlight.panel.presenter

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.panel.view.MapView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class MapPresenter(val mView: MapView) : BasePresenter<MapView>(mView) {
    private val TAG = "MapPresenter"

    /**
     * app新增/更新面板按键与场景关系
     */
    fun appHandlePanelKeyAndSceneRelationShip(meshId: Int?,panelUuid: String, buttonId: Int, sceneId: Int) {
        val map: HashMap<String, Any> = HashMap<String, Any>()
        // A null meshId is still sent, as -1, rather than left out of the map.
        map["meshId"] = meshId ?: -1
        map["buttonId"] = buttonId
        map["panelUuid"] = panelUuid
        // -1 means no scene is bound to the key
        if (sceneId != -1){
            map["sceneId"] = sceneId
        }
        // Every outcome reaches the view through dataReport: true only when isSuccess holds, and
        // false for a failed response or a thrown error.
        SmartHttp.appHandlePanelKeyAndSceneRelationShip(map).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app新增/更新面板按键与场景关系成功")
                mView.dataReport(true)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app新增/更新面板按键与场景关系失败")
                mView.dataReport(false)
            }
        },{
            CHLogUtils.saveAPPLog(TAG, "app新增/更新面板按键与场景关系失败：${it.message}")
            // Only unknown-host and socket-timeout errors show a toast; any other error is just
            // logged and reported as false.
            if (it is UnknownHostException){
                ToastMaker.showMessage(R.string.network_not_connected)
            }else if (it is SocketTimeoutException){
                ToastMaker.showMessage(R.string.network_error)
            }
            mView.dataReport(false)
        })
    }

    /**
     * app查询面板按键的场景
     */
    fun appQueryPanelKeyMap(meshId: Int?, panelUuid: String, buttonId: Int) {
        SmartHttp.appQueryPanelKeyMap(meshId, panelUuid, buttonId).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app查询面板按键的场景成功")
                // The view is called only for a successful response with non-null data; a failed
                // response or an error is logged and never reaches memberList.
                it.data?.apply {
                    mView.memberList(this)
                }
            } else {
                CHLogUtils.saveAPPLog(TAG, "app查询面板按键的场景失败")
            }
        },{
            CHLogUtils.saveAPPLog(TAG, "app查询面板按键的场景失败：${it.message}")
            if (it is UnknownHostException){
                ToastMaker.showMessage(R.string.network_not_connected)
            }else if (it is SocketTimeoutException){
                ToastMaker.showMessage(R.string.network_error)
            }
        })

    }

    fun sendPackage(
        sceneId:Int,
        data: String,
        isDelete: Boolean? = false
    ) {
        // isAllSet is checked before fromGroup, so when both are set the command goes to address
        // 65535 with PageSource.ALL_SET; a null group or node address is passed to sendData as
        // null.
        if (ModifyMeshManager.isAllSet){
            MeshAppUtils.sendData(65535,PageSource.ALL_SET,MeshCommand().set(MeshCommand().getPanelScene(sceneId,data,isDelete)),{})
        }else if (ModifyMeshManager.fromGroup){
            MeshAppUtils.sendData(BleMeshManagerImpl.mSelectedGroup?.address,PageSource.GROUP,MeshCommand().set(MeshCommand().getPanelScene(sceneId,data,isDelete)),{})
        }else{
            // Only this single-node branch passes the extra false argument to sendData.
            MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,PageSource.NORMAL,MeshCommand().set(MeshCommand().getPanelScene(sceneId,data,isDelete)),{},false)
        }
    }

}
