/*
 * Presenter for MoreGoodsHeatView that loads one mesh user's detail and the list of report grids.
 * Both requests use an HttpRequest built from the presenter's context with true as its second
 * argument. Only onSuccess is overridden, so failed requests get no handling in this class. A
 * response whose isSuccess is false is dropped silently for the detail and logged for the grid
 * list.
 */
package com.quavoto.smartlight.goodsheat.mvp.presenter

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshUser
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.goodsheat.mvp.view.MoreGoodsHeatView
import java.util.ArrayList
import java.util.HashMap

class MoreGoodsHeatPresenter(val mView: MoreGoodsHeatView) : BasePresenter<MoreGoodsHeatView>(mView) {
    private val TAG = "MoreGoodsHeatPresenter"

    fun getMeshDetail(meshId: Int, userId: Int) {
        SmartHttp.querySingleMeshUser(meshId, userId).subscribeWith(object : HttpRequest<HttpModel<MeshUser>>(context, true) {

            override fun onSuccess(t: HttpModel<MeshUser>) {
                if (t.isSuccess){
                    mView.getMeshDetailData(t.data)
                }
            }
        })
    }

    fun queryStore() {
        val map = HashMap<String,String>()
        // The map stays empty, so this request sends no query parameters.
        SmartHttp.appQueryReportGridList(map).subscribeWith(object : HttpRequest<HttpModel<List<AppManagementDevice.AppQueryReportGridResult?>?>>(context, true) {

            override fun onSuccess(it: HttpModel<List<AppManagementDevice.AppQueryReportGridResult?>?>) {
                if (it.isSuccess){
                    val list = ArrayList<AppManagementDevice.AppQueryReportGridResult>()
                    // A null data field and null entries both become an empty result. A new
                    // ArrayList is filled so queryStoreData receives a mutable list of non-null
                    // grids.
                    list.addAll(it.data?.filterNotNull() ?: listOf())
                    CHLogUtils.saveAPPLog(TAG, "app查询报表网格列表成功")
                    mView.queryStoreData(list)
                }else{
                    CHLogUtils.saveAPPLog(TAG, "app查询报表网格列表失败")
                }
            }
        })
    }

}
