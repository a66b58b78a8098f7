package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * 场景设置
 */
interface SceneSettingContentView : BaseView {

    //成员列表
    fun memberList(list: List<AppManagementDevice.AppQueryPanelKeyMapResult>?)

    //数据上报
    fun dataReport(result: Boolean)
}
