/*
 * Wraps three scene requests to SmartHttp for a SceneView: listing the scenes of a panel, running
 * a scene through the gateway, and deleting one scene. Each method subscribes to the returned
 * stream, logs the outcome, and reports success or failure to the view. Unknown-host and timeout
 * errors also show a network toast. The three calls share no state apart from reading the selected
 * mesh from ModifyMeshManager.
 */
package com.quavoto.smartlight.home.mvp.presenter

import android.os.Handler
import android.os.Looper

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.mvp.view.SceneView
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ScenePresenter(val mView: SceneView) : BasePresenter<SceneView>(mView) {

    private val TAG = "ScenePresenter"
    private val mHandler = Handler(Looper.getMainLooper())

    fun appQueryMapList(panelId: Int?) {
        SmartHttp.appQueryMapList(panelId)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询场景列表成功")
                    // On success, a missing data list becomes an empty list and null entries are
                    // dropped; any failure passes null instead, so the view can tell an empty
                    // result from a failed one.
                    mView.memberList(it.data?.filterNotNull() ?: emptyList())
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询场景列表失败")
                    mView.memberList(null)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app查询场景列表失败：" + it.message)
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
                mView.memberList(null)
            })
    }

    //执行场景
    fun appRemoteControlSceneByGateway(sceneId: Int) {
        val postParams = HashMap<String, Any>()
        // A sceneId of -1 leaves the key out. For example, sceneId 5 sends {sceneId=5, meshId,
        // controlType=0}, while -1 sends only meshId and controlType.
        if (-1 != sceneId) {
            postParams["sceneId"] = sceneId
        }
        // The !! throws NullPointerException before any request is made when no mesh is selected.
        postParams["meshId"] = ModifyMeshManager.selectMesh?.id!!
        postParams["controlType"] = 0
        SmartHttp.appRemoteControlSceneByGateway(postParams)
            .subscribe({
                if (it.isSuccess) {
                    mView.remoteControlSceneByGatewaySuccess()
                    CHLogUtils.saveAPPLog(TAG, "app执行场景信息成功")
                } else {
                    mView.remoteControlSceneByGatewayFail()
                    CHLogUtils.saveAPPLog(TAG, "app执行场景信息失败")
                }
            }, {
                mView.remoteControlSceneByGatewayFail()
                CHLogUtils.saveAPPLog(TAG, "app执行场景信息失败：" + it.message)
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                        // Only leaves the error lambda early; the view has already been told about
                        // the failure above.
                        return@subscribe
                    }
                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            })
    }

    //删除单场景信息
    fun appDeleteSingleSceneInformation(sceneId: Int) {
        val postParams = HashMap<String, Any>()
        // With -1 the request carries an empty map, because no other parameters are added here.
        if (-1 != sceneId) {
            postParams["sceneId"] = sceneId
        }
        SmartHttp.appDeleteSingleSceneInformation(postParams)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app删除单场景信息成功")
                    // The Boolean passed to dataReport is the delete outcome; both failure paths
                    // report false.
                    mView.dataReport(true)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app删除单场景信息失败")
                    mView.dataReport(false)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app删除单场景信息失败：" + it.message)
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
                mView.dataReport(false)
            })
    }
}
