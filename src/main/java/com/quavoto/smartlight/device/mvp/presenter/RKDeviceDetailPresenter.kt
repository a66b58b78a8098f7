/*
 * Sends device-detail requests for an RK device to the server and reports each outcome back to the
 * RKDeviceDetailView. Each method builds a HashMap body holding the device uuid, run through
 * MeshAppUtils.getTwelveMacByte, and the id of the currently selected mesh. It then subscribes to
 * the matching SmartHttp call and keeps the subscription in one shared CompositeDisposable.
 * Success and failure both go to view callbacks, and both are also logged. detachView disposes
 * that shared container, which cancels every request still in flight.
 */
package com.quavoto.smartlight.device.mvp.presenter

import io.reactivex.disposables.CompositeDisposable
import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.bindToastOwner
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.RKDeviceDetailView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker


import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class RKDeviceDetailPresenter(val mView: RKDeviceDetailView) :
    BasePresenter<RKDeviceDetailView>(mView) {
    private val TAG = "RKDeviceDetailPresenter"
    /**
     * Holds every request subscription so cancelRequests can stop them together; once disposed, an
     * RxJava CompositeDisposable disposes anything added later at once, so a request started after
     * cancelRequests delivers no result.
     */
    private val httpDisposables = CompositeDisposable()

    override fun detachView() {
        // Pending requests are cancelled first, so their callbacks stop before the base class
        // detaches the view.
        cancelRequests()
        super.detachView()
    }

    fun cancelRequests() {
        httpDisposables.dispose()
    }

    fun changeRoom(owner: LifecycleOwner, uuid: String, roomCode: String) {
        val map = HashMap<String, Any>()
        map["roomCode"] = roomCode
        map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
        map["groupControl"] = 0
        // With no mesh selected the request still goes out, carrying meshId -1 instead of an id.
        val meshId = ModifyMeshManager.selectMesh?.id ?: -1
        map["meshId"] = meshId
        httpDisposables.add(
            SmartHttp.appSwitchSceneOccasion(map).bindToastOwner(owner).subscribe(
                { t: HttpModel<AppManagementDevice.AppQuerySceneOccasionListResult?> ->
                    if (t.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app切换场景控制器当前场合成功")
                        view?.changeRoomSuccess()
                    } else {
                        // A reply whose isSuccess is false is treated like an error for the view,
                        // but no toast is shown.
                        view?.changeRoomFail()
                        CHLogUtils.saveAPPLog(TAG, "app切换场景控制器当前场合失败")
                    }
                }, { t: Throwable ->
                    view?.changeRoomFail()
                    CHLogUtils.saveAPPLog(TAG, "app切换场景控制器当前场合失败：${t.message}")
                    // Only two network errors show a toast: an unknown host and a socket timeout;
                    // any other Throwable just updates the view and the log.
                    if (t is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (t is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                })
        )
    }


    /**
     * 查询日光雷达图数据
     */
    @SuppressLint("CheckResult")
    fun getRadarChartData(owner: LifecycleOwner, uuid: String) {
        val map = HashMap<String, Any>()
        map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
        val meshId = ModifyMeshManager.selectMesh?.id ?: -1
        map["meshId"] = meshId
        httpDisposables.add(
            SmartHttp.appQueryRadarChartData(map).bindToastOwner(owner).subscribe(
                { t: HttpModel<List<AppManagementDevice.RadarChartResult?>?> ->
                    if (t.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app查询日光雷达图数据成功")
                        // filterNotNull drops null entries, so [a, null, b] reaches the view as
                        // [a, b]; a null data field passes null rather than an empty list.
                        view?.queryChartDataSuccess(t.data?.filterNotNull())
                    } else {
                        view?.queryChartDataFail()
                        CHLogUtils.saveAPPLog(TAG, "app查询日光雷达图数据失败")
                    }
                }, { t: Throwable ->
                    view?.queryChartDataFail()
                    CHLogUtils.saveAPPLog(TAG, "app查询日光雷达图数据失败：${t.message}")
                    if (t is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (t is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                })
        )
    }


    /**
     * 查询未配置的场景
     */
    @SuppressLint("CheckResult")
    fun queryRKUnSetSceneInfo(uuid: String) {
        // Unlike the other two requests, this one takes no LifecycleOwner and is not passed
        // through bindToastOwner; its map still carries the uuid and the selected meshId, or -1
        // when none is selected.
        val map = HashMap<String, Any>()
        map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
        val meshId = ModifyMeshManager.selectMesh?.id ?: -1
        map["meshId"] = meshId
        httpDisposables.add(SmartHttp.appQueryRKSceneInfo(map).subscribe(
            { t: HttpModel<AppManagementDevice.AppQueryRKSceneInfoResult?> ->
                if (t.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询未配置场景成功")
                    // Only the unsetSceneCodes field is passed on, and it is null when the reply
                    // has no data.
                    view?.queryRKUnSetSceneSuccess(t.data?.unsetSceneCodes)
                } else {
                    view?.queryRKUnSetSceneFail()
                    CHLogUtils.saveAPPLog(TAG, "app查询未配置场景失败")
                }
            }, { t: Throwable ->
                view?.queryRKUnSetSceneFail()
                CHLogUtils.saveAPPLog(TAG, "app查询未配置场景失败：${t.message}")
                if (t is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (t is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            }))
    }
}
