/*
 * Binds mesh members into item_mesh_member rows, showing each member's nickname and marking admins
 * with a check image.
 */
package com.quavoto.smartlight.user.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.user.mvp.model.MeshUserBean

class MeshInfoMemberAdapter(val datas: MutableList<MeshUserBean>) : BaseQuickAdapter<MeshUserBean, BaseViewHolder>(R.layout.item_mesh_member, datas) {

    override fun convert(holder: BaseViewHolder, item: MeshUserBean) {
        holder.setText(R.id.userMemberName, item.meshUser.nickname)
        // The else branch resets the icon because a recycled row may still show a previous admin's
        // check; INVISIBLE keeps the icon's space in the layout.
        if (item.isAdmin){
            holder.getView<ImageView>(R.id.checkImage).visibility = View.VISIBLE
        }else{
            holder.getView<ImageView>(R.id.checkImage).visibility = View.INVISIBLE
        }
    }
}
