/*
 * Declares callbacks that deliver mesh Group lists and report finished group changes, where the
 * Boolean isAdd tells which kind of change completed.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.Group

interface GroupProcessView : BaseView {

    fun getGroups(groups: List<Group>)

    // 添加组中节点失败
    fun addNodeToGroupFail()

    // 分组成功
    fun groupProcess(isAdd: Boolean)
}
