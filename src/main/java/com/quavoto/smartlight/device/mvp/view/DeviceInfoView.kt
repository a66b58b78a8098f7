/*
 * Reports the outcome of renaming a node, and only the success path passes the new name back.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface DeviceInfoView : BaseView {

    // 重命名失败
    fun reNameNodeFail()

    // 设备名称修改成功
    fun reNameNodeSuccess(name: String)
}
