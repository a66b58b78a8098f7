/*
 * Fetches scene lists from the server by one of three queries: scenes of a map, scenes bound to
 * one RK device in a room, or scenes of a group. Each successful response is cleaned of nulls and
 * handed to the view's memberList. The map query passes true as the second argument, and the other
 * two pass false. A response whose success flag is false is only logged. A thrown error is logged,
 * and for an unknown host or a socket timeout a toast is also shown. Each call subscribes at once
 * and keeps no disposable, so nothing here cancels a request in flight.
 */
package com.quavoto.smartlight.scene.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.view.CopySceneView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CopyScenePresenter(val mView: CopySceneView) : BasePresenter<CopySceneView>(mView) {

    private val TAG = CopyScenePresenter::class.java.simpleName

    private val handler = Handler(Looper.getMainLooper())

    /**
     * app查询场景列表
     */
    @SuppressLint("CheckResult")
    fun appQueryMapList(mapId: Int?) {
        // No scheduler is set here, so the thread these callbacks run on is whatever SmartHttp's
        // stream uses.
        SmartHttp.appQueryMapList(mapId)
            .subscribe(
                { httpModel ->
                    if (httpModel.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app查询场景列表成功")
                        // A null data list becomes empty and null entries are dropped, so the view
                        // always gets a non-null list; true sets this map query apart from the
                        // other two queries, which pass false.
                        mView.memberList(httpModel.data.orEmpty().filterNotNull(), true)
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app查询场景列表失败")
                    }
                }
            ) { throwable: Throwable ->
                CHLogUtils.saveAPPLog(TAG, "app查询场景列表失败：${throwable.message}")
                // Only these two network errors reach the user; any other throwable is just
                // logged.
                if (throwable is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (throwable is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            }
    }

    /**
     * app查询RK设备绑定场景列表
     */
    @SuppressLint("CheckResult")
    fun appQueryRKSceneList(
        roomCode: String,
        deviceInfoBean: ProvisionedMeshNode,
        type: SceneType? = null
    ) {
        // A null node uuid is passed on as an empty string; the request sends this converted form,
        // while the log line below records the raw uuid.
        val uuid = MeshAppUtils.getTwelveMacByte(deviceInfoBean.uuid ?: "")
        CHLogUtils.saveAPPLog(TAG, "uuid ${deviceInfoBean.uuid}")
        // selectMesh is read at call time and may be null, in which case a null mesh id is sent;
        // type stays null unless the caller supplies one.
        SmartHttp.appQueryRKSceneList(ModifyMeshManager.selectMesh?.id, uuid, roomCode, type)
            .subscribe({ httpModel ->
                if (httpModel.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询rk设备绑定场景列表成功")
                    mView.memberList(httpModel.data.orEmpty().filterNotNull(), false)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询rk设备绑定场景列表失败")
                }
            }
            ) { throwable: Throwable ->
                CHLogUtils.saveAPPLog(TAG, "app查询rk设备绑定场景列表失败：${throwable.message}")
                if (throwable is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (throwable is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            }
    }

    /**
     * app查询项目分组的场景信息
     */
    @SuppressLint("CheckResult")
    fun appQueryGroupSceneList(groupId: Int) {
        // Same flow as the device query, but keyed by the selected mesh id and the group id only.
        SmartHttp.appQueryGroupSceneList(ModifyMeshManager.selectMesh?.id, groupId)
            .subscribe(
                { httpModel ->
                    if (httpModel.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app查询分组的场景信息成功")
                        mView.memberList(httpModel.data.orEmpty().filterNotNull(), false)
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app查询分组的场景信息失败")
                    }
                }
            ) { throwable: Throwable ->
                CHLogUtils.saveAPPLog(TAG, "app查询分组的场景信息失败：${throwable.message}")
                if (throwable is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (throwable is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            }
    }
}
