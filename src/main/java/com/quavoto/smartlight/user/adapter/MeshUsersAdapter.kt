/*
 * Fills item_mesh_user rows for mesh users with a role icon chosen from the user's roleType, plus
 * the nickname and username text.
 */
package com.quavoto.smartlight.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.user.mvp.model.MeshUserBean

class MeshUsersAdapter(val datas: MutableList<MeshUserBean>) :
    BaseQuickAdapter<MeshUserBean, BaseViewHolder>(R.layout.item_mesh_user, datas) {

    override fun convert(holder: BaseViewHolder, item: MeshUserBean) {
        // roleType 1003, 1002 and 1000 or 1001 each map to an icon; any other value sets nothing,
        // so a recycled row keeps whatever icon it showed before.
        when (item.meshUser.roleType) {
            1003 -> {
                holder.setImageResource(R.id.twoIv, R.drawable.master_administrator_setting_icon)
            }
            1000, 1001 -> {
                holder.setImageResource(R.id.twoIv, R.drawable.sub_administrator_icon)
            }
            1002 -> {
                holder.setImageResource(R.id.twoIv, R.drawable.master_administrator_icon)
            }

        }
        holder.setText(R.id.userTypeTv, item.meshUser.nickname )
        holder.setText(R.id.userAccountTv, item.meshUser.username)

    }
}
