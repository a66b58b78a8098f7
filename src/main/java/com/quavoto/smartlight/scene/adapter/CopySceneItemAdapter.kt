/*
 * Binds each selectable scene entry to a copy-scene row showing its display name and a radio icon.
 * Entries flagged with showCustomSceneTag show their raw sceneName plus a localized manual-scene
 * suffix, and the rest take their name from Constants.getSceneName. The adapter only reads
 * isChecked and never changes it, so the caller must update the items and refresh the list itself.
 */
package com.quavoto.smartlight.scene.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.constant.Constants

class CopySceneItemAdapter(val datas: MutableList<AppManagementDevice.SelectSceneItemBean>) :
    BaseQuickAdapter<AppManagementDevice.SelectSceneItemBean, BaseViewHolder>(
        R.layout.item_copy_scene,
        datas
    ) {
    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.SelectSceneItemBean) {
        // Only an explicit true selects this branch.
        if (item.showCustomSceneTag == true) {
            holder.setText(
                R.id.userMemberName,
                item.data.sceneName + "(" + context.getString(R.string.str_manual_scene) + ")"
            )
        } else {
            val name = Constants.getSceneName(context, item.data)
            holder.setText(R.id.userMemberName, name)
        }
        // Both branches set the icon, so a recycled row never keeps a stale checked state.
        if (item.isChecked) {
            holder.setImageResource(R.id.checkImage, R.drawable.ic_single_radio_img)
        } else {
            holder.setImageResource(R.id.checkImage, R.drawable.ic_radio_unchecked)
        }
    }
}
