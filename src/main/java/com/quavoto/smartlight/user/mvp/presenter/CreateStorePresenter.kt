/*
 * Creates a new store mesh. createMesh builds a local mesh network through the BLE mesh manager,
 * exports it as JSON and registers it with the server. Only after the server accepts it does
 * addAllMeshGroup add an "AllDevice" group with id 0 to the returned mesh id. A failed mesh step
 * reports createMeshFail, while the group step reports createMeshSuccess on either outcome.
 */
package com.quavoto.smartlight.user.mvp.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper

import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.user.mvp.view.CreateStoreView
import com.quavoto.smartlight.utils.ToastMaker

import io.reactivex.Observable

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CreateStorePresenter(val mView: CreateStoreView) :
    BasePresenter<CreateStoreView>(mView) {
    internal val TAG = "CreateStorePresenter"
    private val handler = Handler(Looper.getMainLooper())

    @SuppressLint("CheckResult")
    fun addAllMeshGroup(meshId: Int, groupId: Int, groupName: String, meshName: String) {
        // The group build and its request are queued on the main looper instead of running inline
        // in the caller.
        handler.post {
            val groupData = MeshGroupModel.GroupData()
            val model: MeshGroupModel?
            model = MeshGroupModel()
            model.let {
                it?.groupName = groupName
                it?.groupId = groupId
                it?.meshId = meshId
                // groupName, groupId and meshId come from the caller, and groupType is fixed at 3
                // for every group made here.
                it?.groupType = 3
                GroupDataWriter.write(groupData, it!!)
            }

            val call: Observable<HttpModel<Any?>> = SmartHttp.addNewGroup(model)
            call.subscribe(
                { result: HttpModel<Any?> ->
                    if (result.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "addAllMeshGroup成功")
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "addAllMeshGroup失败")
                    }
                    // createMeshSuccess fires after the group step, whether it succeeded
                    // or not: the store itself already exists on the server, so a retry
                    // would create a second one. A missing "AllDevice" group is added later
                    // by AllDevicePresenter.queryAllDeviceInfo.
                    mView.createMeshSuccess()
                },
                { t: Throwable ->
                    when (t) {
                        is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                        is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)

                    }

                    // Errors also end in createMeshSuccess: an unknown host or a timeout shows a
                    // toast first, and any other error is only logged.
                    CHLogUtils.saveAPPLog(TAG, "addAllMeshGroup失败：" + t.message)
                    mView.createMeshSuccess()
                }
            )

        }
    }

    @SuppressLint("CheckResult")
    fun createMesh(meshName: String, meshType: Int, openingTime: List<AppManagementDevice.BusinessTimeResult>) {

        // Both calls go through a nullable mMeshManagerApi; when it is null, json stays null and
        // that null is what addMesh receives.
        BleMeshManagerImpl.mMeshManagerApi?.createMeshNetwork()
        // The export follows creation so that the JSON sent to the server describes the network
        // just created.
        val json: String? = BleMeshManagerImpl.mMeshManagerApi?.exportMeshNetwork()
        val call: Observable<HttpModel<Int?>?> = SmartHttp.addMesh(meshName, json, meshType, openingTime)
        call.subscribe({ result: HttpModel<Int?>? ->

            if (result != null && result.isSuccess) {
                // The reply's data is the new mesh id, which becomes the meshId of the AllDevice
                // group created with groupId 0.
                addAllMeshGroup(result.data!!, 0, "AllDevice", meshName)

            } else {

                // A null reply or one with isSuccess false ends the flow here, and no group is
                // created.
                mView.createMeshFail()
            }
        },
            { e: Throwable ->
                CHLogUtils.saveAPPLog(TAG, "createMesh失败" + e.message)
                // Only UnknownHostException and SocketTimeoutException show a toast; every error,
                // these included, is logged and reported as createMeshFail.
                when (e) {
                    is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)

                }

                mView.createMeshFail()
            }
        )
    }


}
