/*
 * Drives the store settings screen. Each method sends one SmartHttp request, and only when the
 * response reports success does it update shared local state and call back into StoreSetView.
 * Renaming and deleting check whether the store is the one held in ModifyMeshManager.selectMesh,
 * and if so they also change the BLE mesh network held by BleMeshManagerImpl. Deleting or leaving
 * a store posts DeleteStore on the default EventBus, so other subscribers learn the store is gone.
 */
package com.quavoto.smartlight.user.mvp.presenter

import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryMallInformationResult
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshUser
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.db.UserImpl
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.user.mvp.model.MeshUserBean
import com.quavoto.smartlight.user.mvp.view.StoreSetView
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

/**
 * 门店设置
 */
class StoreSetPresenter(val mView: StoreSetView) :
    BasePresenter<StoreSetView>(mView) {
    var TAG = "StoreSetPresenter"

    /**
     * 重命名
     */
    fun updateMeshName(meshName: String, meshInfo: AppQueryMallInformationResult) {
        // Keeps the previous name so the view can be told both the old and new names. If the model
        // had no name, the success callback is skipped.
        val oldName = meshInfo.meshName
        // The model is renamed before the request is sent, so the check on success compares the
        // new name against the selected mesh's name.
        meshInfo.meshName = meshName
        val call = SmartHttp.modifyMesh(
            meshInfo.id.toString(),
            meshName,
            meshInfo.dayTimeType,
            meshInfo.openingTime
        )
        call.subscribe(object : HttpRequest<HttpModel<Any>>(context, true) {
            override fun onSuccess(bean: HttpModel<Any>) {
                if (bean.isSuccess) {
                    // When the renamed store is the selected one, the live BLE mesh network takes
                    // the new name and -1 is written under CURRENT_MESH.
                    if (meshInfo.meshName == ModifyMeshManager.selectMesh?.meshName) {
                        val mMeshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
                        mMeshNetwork?.meshName = meshName
                        SmartLightApplication.instance!!.preferences.putInteger(ConstantModel.CURRENT_MESH,-1).flush()
                    }
                    oldName?.let { mView.updateMeshNameSuccess(it, meshName) }
                }
            }
        })
    }

    /**
     * 获取门店成员
     */
    fun getMeshDetail(id: Int?) {
        val call = SmartHttp.queryNewMeshUser(id)
        call.subscribe(object : HttpRequest<HttpModel<List<MeshUser?>?>>(context, true) {
            override fun onSuccess(bean: HttpModel<List<MeshUser?>?>) {
                if (bean.isSuccess) {
                    val data = bean.data
                    // Null entries are dropped and a null list becomes empty, so on success the
                    // view always gets a non-null list of non-null members.
                    mView.getMeshDetailData(data?.filterNotNull() ?: emptyList())
                }
            }
        })
    }

    /**
     * 删除门店成员
     */
    fun deleteMember(
        meshId: String,
        meshUserBean: MeshUserBean
    ) {
        // The member is identified by the id of its wrapped meshUser, and the same bean object is
        // passed back to the view on success.
        val call = SmartHttp.deleteMeshMember(meshId, meshUserBean.meshUser.id.toString())
        call.subscribe(object : HttpRequest<HttpModel<Any>>(context, true) {
            override fun onSuccess(bean: HttpModel<Any>) {
                if (bean.isSuccess) {
                    mView.deleteMemberSuccess(meshUserBean)
                }
            }

        })
    }

    /**
     * 删除门店
     */
    fun deleteMesh(result: AppQueryMallInformationResult?) {
        val call = SmartHttp.deleteMesh(result?.id.toString())
        call.subscribe(object : HttpRequest<HttpModel<Any>>(context, true) {
            override fun onSuccess(bean: HttpModel<Any>) {
                if (bean.isSuccess) {
                    // The mesh network is reset only for the selected store. This check runs
                    // before selectMesh is cleared below, while it still holds that store.
                    if (result?.id == ModifyMeshManager.selectMesh?.id) {
                        BleMeshManagerImpl.resetMeshNetwork()
                    }
                    if (result?.id == ModifyMeshManager.selectMesh?.id) {
                        ModifyMeshManager.selectMesh = null
                    }
                    // The event carries the store name, which is null when result is null.
                    EventBus.getDefault().post(EventAppBean.DeleteStore(result?.meshName))
                    // Overwrites the stored MESH_USER_UUID_NEW value after every successful
                    // delete, whichever store was removed.
                    MMKVUtils.put(ConstantModel.MESH_USER_UUID_NEW, "")
                    mView.deleteMeshSuccess()
                }
            }
        })
    }

    /**
     * 退出门店
     */
    fun exitsStore(result: AppQueryMallInformationResult?) {
        // A null result sends no request, and the view gets no callback.
        if (result != null) {
            // When no user is logged in, the user id falls back to an empty string.
            val call = SmartHttp.signOutStore(result.id.toString(), UserImpl.getCurrentUser()?.userId?:"")
            call.subscribe(object : HttpRequest<HttpModel<Any>>(context, true) {
                override fun onSuccess(bean: HttpModel<Any>) {
                    if (bean.isSuccess) {
                        // Leaving a store posts DeleteStore like deleteMesh does, but it leaves
                        // the BLE mesh network and selectMesh untouched.
                        EventBus.getDefault().post(EventAppBean.DeleteStore(result.meshName))
                        mView.exitsStoreSuccess()
                    }
                }
            })

        }
    }



    /**
     * 获取邀請碼
     */
    fun getInviteCode(meshId: String) {
        val inviteCode: Observable<HttpModel<MutableMap<String, String>>> =
            SmartHttp.getInviteCode(meshId)
        inviteCode.subscribe(object : HttpRequest<HttpModel<MutableMap<String, String>>>(context, true) {
            override fun onSuccess(bean: HttpModel<MutableMap<String, String>>) {
                if (bean.isSuccess) {
                    val map = bean.data
                    // The code is read from the "result" key of the returned map. A null map or a
                    // missing key gives the view an empty string.
                    val code = map?.get("result") ?: ""
                    mView.getInviteCode(code)
                }
            }
        })
    }

    /**
     * 查询门店信息
     */
    fun queryMeshInfo(meshId: Int) {
        // The request body is a map with a single meshId entry.
        val map = HashMap<String, Any>()
        map["meshId"] = meshId
        val call = SmartHttp.appQueryMeshInfo(map)
        call.subscribe(object : HttpRequest<HttpModel<AppQueryMallInformationResult?>>(context, true) {
            // Request failures reach onFail, which lets the base class handle them first and then
            // tells the view.
            override fun onFail() {
                super.onFail()
                mView.queryMeshInfoResultFail()
            }

            override fun onSuccess(bean: HttpModel<AppQueryMallInformationResult?>) {
                if (bean.isSuccess) {
                    // A successful response with null data calls neither view callback.
                    bean.data?.let { mView.queryMeshInfoResultSuccess(it) }
                    // Returning here keeps the fail callback below from also firing.
                    return
                }
                // Reached only when the server reports that the request did not succeed.
                mView.queryMeshInfoResultFail()
            }
        })
    }

}
