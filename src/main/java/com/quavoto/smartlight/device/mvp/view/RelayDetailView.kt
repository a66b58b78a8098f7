/*
 * Declares callbacks for renaming a node, where success returns the name, for a reset failure, and
 * for firmware update info with its new version string.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.mvp.view.BaseView

interface RelayDetailView : BaseView {
    // 重命名失败
    fun reNameNodeFail()

    // 设备名称修改成功
    fun reNameNodeSuccess(name: String)

    // 重置失败
    fun resetDeviceFail()

    // 设备升级信息
    fun deviceUpdateInfo(fileInfo: FileInfo, newVersion: String)
}
