/*
 * Lists user results in member_list_item rows, showing each nickname and username. The settings
 * image in every row is registered so the host can react to taps on it.
 */
package com.quavoto.smartlight.goodsheat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

/**
 * 成员列表
 */
class MemberListAdapter(data: MutableList<AppManagementDevice.AppQueryReportGridAllUserResult>) :
    BaseQuickAdapter<AppManagementDevice.AppQueryReportGridAllUserResult, BaseViewHolder>(
        R.layout.member_list_item,
        data
    ) {


    init {
        // Registering deviceSetImg makes taps on it go to the adapter's child-click listener for
        // that row position.
        addChildClickViewIds(R.id.deviceSetImg)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: AppManagementDevice.AppQueryReportGridAllUserResult
    ) {
        holder.setText(R.id.nameTv, item.nickname)
        holder.setText(R.id.accountTv, item.username)
    }


}
