/*
 * Extends BaseView with callbacks for a list query's success or failure and for a modify outcome.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface AiModeListView : BaseView {
    fun queryRKListSuccess(list:List<AppManagementDevice.AppQueryPanelKeyMapResult>)
    fun queryRKListFail()
    fun modifyResult(result:Boolean)
}
