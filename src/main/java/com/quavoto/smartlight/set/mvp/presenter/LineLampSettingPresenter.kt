/*
 * Presenter that sends the line lamp's HTTP requests: change its parameters, read its device
 * record and read its parameters. Each request identifies the node by the value
 * MeshAppUtils.getTwelveMacByte derives from its uuid, plus the selected mesh id, and passes the
 * result to the view. Each kind of request has its own CompositeDisposable. Clearing one disposes
 * that kind's pending request so a late response cannot reach the view. A modify also cancels any
 * pending parameter query. detachView clears all three.
 */
package com.quavoto.smartlight.set.mvp.presenter

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LifecycleOwner

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.bindToastOwner
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.view.LineLampSettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * 灯带设置
 */
class LineLampSettingPresenter(val mView: LineLampSettingView) : BasePresenter<LineLampSettingView>(mView) {
    private val TAG = LineLampSettingPresenter::class.java.simpleName
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds at most the latest appQueryRKDevice subscription, because it is cleared by a new
     * query, by cancelQueryRKDevice, by appModifyRKDevice and by detachView.
     */
    private val queryDisposables = CompositeDisposable()
    private val modifyDisposables = CompositeDisposable()
    private val httpDisposables = CompositeDisposable()

    /**
     * 修改设备参数，传 -1 的参数不上报
     */
    public fun appModifyRKDevice(
        owner: LifecycleOwner,
        node: ProvisionedMeshNode?,
        sceneSwitch: Int? = -1, ledEnable: Int? = -1,
        upBrightness: Int? = -1, downBrightness: Int? = -1,
        upTemperature: Int? = -1, downTemperature: Int? = -1,
        emissionMode: Int? = -1
    ) {
        // With a null node or uuid the method returns without calling the view, so no success or
        // failure callback fires.
        if (node == null || node.uuid == null) {
            return
        }
        // Drops an in-flight parameter query so its older values cannot reach queryRKDeviceSuccess
        // after this modify has started.
        cancelQueryRKDevice()
        val map = hashMapOf<String, Any>()
        map["uuid"] = MeshAppUtils.getTwelveMacByte(node.uuid)
        // If no mesh is selected, -1 is sent as meshId.
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        // A value of -1 leaves the key out, while null sends 0. For example, ledEnable = 1 with
        // the other defaults gives only uuid, meshId and ledEnable = 1, and ledEnable = null gives
        // ledEnable = 0.
        if (null == sceneSwitch || -1 != sceneSwitch) {
            map["sceneSwitch"] = sceneSwitch ?: 0
        }
        if (null == ledEnable || -1 != ledEnable) {
            map["ledEnable"] = ledEnable ?: 0
        }
        if (null == upBrightness || -1 != upBrightness) {
            map["upBrightness"] = upBrightness ?: 0
        }
        if (null == downBrightness || -1 != downBrightness) {
            map["downBrightness"] = downBrightness ?: 0
        }
        if (null == upTemperature || -1 != upTemperature) {
            map["upTemperature"] = upTemperature ?: 0
        }
        if (null == downTemperature || -1 != downTemperature) {
            map["downTemperature"] = downTemperature ?: 0
        }
        if (null == emissionMode || -1 != emissionMode) {
            map["emissionMode"] = emissionMode ?: 0
        }
        // Disposes any earlier modify still in flight, so only the newest modify reports to the
        // view.
        modifyDisposables.clear()
        modifyDisposables.add(SmartHttp.appModifyRKDevice(map).bindToastOwner(owner).subscribe({
            if (it.isSuccess()) {
                CHLogUtils.saveAPPLog(TAG, "app修改设备参数成功")
                // Hands back the caller's ledEnable and sceneSwitch unchanged, which may be -1 or
                // null, not the values put in the map.
                mView.modifyRKDeviceSuccess(ledEnable, sceneSwitch)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app修改设备参数失败")
                mView.modifyRKDeviceFail()
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app修改设备参数失败：${it.message}")
            mView.modifyRKDeviceFail()
            // Only these two exception types show a toast. Any other error is only logged and
            // reported through modifyRKDeviceFail.
            when (it) {
                is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
            }
        }))
    }

    public fun appQueryDevice(owner: LifecycleOwner, node: ProvisionedMeshNode?) {
        if (node == null || node.uuid == null) {
            return
        }
        val map = hashMapOf<String, Any>()
        map["uuid"] = MeshAppUtils.getTwelveMacByte(node.uuid)
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        // Unlike the other two requests, httpDisposables.clear() is not called before adding this one.
        // A failed response here is never reported to the view.
        httpDisposables.add(SmartHttp.appQueryDevice(map).bindToastOwner(owner).subscribe({
            if (it.isSuccess()) {
                CHLogUtils.saveAPPLog(TAG, "app查询设备成功")
                // The !! throws if a successful response carries null data.
                mView.queryDeviceInfo(it.data!!)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app查询设备失败")
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app查询设备失败：${it.message}")
            when (it) {
                is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
            }
        }))
    }

    /**
     * 查询设备参数
     */
    public fun appQueryRKDevice(owner: LifecycleOwner, node: ProvisionedMeshNode?) {
        if (node == null || node.uuid == null) {
            return
        }
        val map = hashMapOf<String, Any>()
        map["uuid"] = MeshAppUtils.getTwelveMacByte(node.uuid)
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        CHLogUtils.saveAPPLog(TAG, "APP类型 false")
        // testPhase is always sent as 0 by this presenter.
        map["testPhase"] = 0
        queryDisposables.clear()
        queryDisposables.add(SmartHttp.appQueryRKDevice(map).bindToastOwner(owner).subscribe({
            if (it.isSuccess()) {
                CHLogUtils.saveAPPLog(TAG, "app查询设备参数成功")
                // The !! throws on a success with null data, the same as in appQueryDevice.
                mView.queryRKDeviceSuccess(it.data!!)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app查询设备参数失败")
                mView.queryRKDeviceFail()
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app查询设备参数失败：${it.message}")
            mView.queryRKDeviceFail()
            when (it) {
                is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
            }
        }))
    }

    public fun cancelQueryRKDevice() {
        queryDisposables.clear()
    }

    /**
     * All three are cleared before super.detachView() so that no pending response can call back
     * into a detached view.
     */
    override fun detachView() {
        queryDisposables.clear()
        modifyDisposables.clear()
        httpDisposables.clear()
        super.detachView()
    }
}
