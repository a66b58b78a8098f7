/*
 * Fetches a list for a mapping type through SmartHttp and passes the entries to the view on
 * success. Failures are written to the app log. Unknown-host and socket-timeout errors also show a
 * toast.
 */
package com.quavoto.smartlight.panel.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.panel.view.SelectSceneView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SelectScenePresenter(
    val mView: SelectSceneView
) : BasePresenter<SelectSceneView>(mView) {

    private val TAG = "SelectScenePresenter"

    private val handler: Handler = Handler(Looper.getMainLooper())

    fun appQueryMapList(mappingType: Int?) {
        SmartHttp.appQueryMapList(
                mappingType
        ).subscribe(
                { response ->
                    if (response.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app查询场景列表成功")
                        // A null data list becomes an empty list, and null elements are dropped,
                        // so memberList always receives a list without nulls.
                        mView.memberList(response.data?.filterNotNull() ?: emptyList())
                    } else {
                        // A response whose isSuccess is false is only logged. The view is not
                        // called, and no toast is shown.
                        CHLogUtils.saveAPPLog(TAG, "app查询场景列表失败")
                    }
                },
                { error ->
                    CHLogUtils.saveAPPLog(TAG, "app查询场景列表失败：" + error.message)
                    // Only these two network errors show a toast. Any other error is only logged.
                    if (error is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (error is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
        )
    }
}
