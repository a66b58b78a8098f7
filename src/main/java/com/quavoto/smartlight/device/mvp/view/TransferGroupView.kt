/*
 * Declares callbacks that deliver mesh Group lists, signal a failed node addition, and report
 * whether adding a group succeeded.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.Group

interface TransferGroupView : BaseView {
    // 获取分组列表
    fun getGroups(groups: List<Group>)

    // 添加组中节点失败
    fun addNodeToGroupFail()

    fun addGroupSuccess()

    fun addGroupFail()
}
