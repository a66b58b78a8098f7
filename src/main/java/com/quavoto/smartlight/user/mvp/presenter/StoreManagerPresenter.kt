/*
 * Loads every store the user can see by requesting all mesh info, merges the admin and participant
 * groups into one list, and hands that list to the view through queryStoreData. The request goes
 * through HttpRequest with the BasePresenter context. The view is called only when the response is
 * successful and carries data.
 */
package com.quavoto.smartlight.user.mvp.presenter

import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AllMeshInfo
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryMallInformationResult
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.user.mvp.view.StoreManagerView

class StoreManagerPresenter(val mView: StoreManagerView) :
    BasePresenter<StoreManagerView>(mView) {

    fun queryStore() {
        val call = SmartHttp.queryAllMeshInfo()
        call.subscribe(object : HttpRequest<HttpModel<AllMeshInfo>>(
            context,
            true
        ) {
            override fun onSuccess(bean: HttpModel<AllMeshInfo>) {
                // A failed response, or a successful one with null data, never calls
                // queryStoreData.
                if (bean.isSuccess) {
                    val allMeshList = ArrayList<AppQueryMallInformationResult>()
                    val allMeshInfo = bean.data
                    allMeshInfo?.let {
                        val admin = allMeshInfo.admin
                        val participant = allMeshInfo.participant
                        // Admin stores go in before participant ones, so 2 admin and 3 participant
                        // entries give the view 5 items with the admins first. A null or empty
                        // group is skipped, so the view can receive an empty list.
                        if (!admin.isNullOrEmpty()) {
                            allMeshList.addAll(admin)
                        }
                        if (!participant.isNullOrEmpty()) {
                            allMeshList.addAll(participant)
                        }
                        mView.queryStoreData(allMeshList)
                    }
                }
            }
        })
    }
}
