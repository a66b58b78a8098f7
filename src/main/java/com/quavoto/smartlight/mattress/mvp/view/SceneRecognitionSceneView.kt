package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * 多场景识别
 */
interface SceneRecognitionSceneView : BaseView {

    //成员列表
    fun memberList(list: List<AppManagementDevice.AppQueryPanelKeyMapResult>?)

    //获取RK设备信息失败
    fun queryRKDeviceFail()

    //获取RK设备信息成功
    fun queryRKDeviceSuccess(appQueryRKDeviceResult: AppManagementDevice.AppQueryRKDeviceResult)

    //数据上报
    fun dataReport(result: Boolean)

    //数据修改
    fun modifyResult(result: Boolean)
}
