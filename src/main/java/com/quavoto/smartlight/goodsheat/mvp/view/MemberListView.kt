/*
 * Receives the member list and, after a deletion succeeds, the removed entry; both arguments are
 * nullable, so implementations must handle null.
 */
package com.quavoto.smartlight.goodsheat.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface MemberListView : BaseView {
    fun memberList(value: List<AppManagementDevice.AppQueryReportGridAllUserResult>?)
    fun deleteSuccess(item: AppManagementDevice.AppQueryReportGridAllUserResult?)
}
