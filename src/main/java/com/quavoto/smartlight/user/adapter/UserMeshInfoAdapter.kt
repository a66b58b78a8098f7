/*
 * Shows one item_user_mesh row per mall information result and binds only its meshName text; no
 * other field of the result reaches the row.
 */
package com.quavoto.smartlight.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

class UserMeshInfoAdapter(val datas: MutableList<AppManagementDevice.AppQueryMallInformationResult>) : BaseQuickAdapter<AppManagementDevice.AppQueryMallInformationResult, BaseViewHolder>(R.layout.item_user_mesh, datas) {

    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.AppQueryMallInformationResult) {
        holder.setText(R.id.meshNameTv,item.meshName)
    }
}
