/*
 * Draws speakers as single-choice radio rows. Each item's selected flag picks both the name colour
 * and the checked or unchecked icon, so the selection lives in the items. Changing it means
 * updating selected and then notifying the adapter.
 */
package com.quavoto.smartlight.more.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

class SpeakerListAdapter(val datas: MutableList<AppManagementDevice.AppSpeakerListResultInfo>) :
    BaseQuickAdapter<AppManagementDevice.AppSpeakerListResultInfo, BaseViewHolder>(R.layout.rcv_item_speaker, datas) {
    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.AppSpeakerListResultInfo) {
        holder.setText(R.id.tv_speaker_name, item.name)
            .setTextColor(R.id.tv_speaker_name, if (item.selected) context.getColor(R.color.color_main) else context.getColor(R.color.color_262626))
            .setImageResource(R.id.iv_check, if (item.selected) R.drawable.ic_single_radio_img else R.drawable.ic_radio_unchecked)
    }
}
