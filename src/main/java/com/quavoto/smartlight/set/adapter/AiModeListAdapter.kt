/*
 * Binds each AiModeItem to an item_ai_mode row, showing its title, trigger, effect text, icon and
 * a switch image picked from enabled; the adapter never changes enabled itself.
 */
package com.quavoto.smartlight.set.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.set.bean.AiModeItem

class AiModeListAdapter(
    data: MutableList<AiModeItem>
) : BaseQuickAdapter<AiModeItem, BaseViewHolder>(
    R.layout.item_ai_mode,
    data
) {
    init {
        // Taps on the switch image reach the adapter's child click listener.
        addChildClickViewIds(R.id.ivModeSwitch)
    }

    override fun convert(holder: BaseViewHolder, item: AiModeItem) {
        holder.setText(R.id.tvModeTitle, item.titleRes)!!
            .setText(R.id.tvModeTrigger, item.triggerRes)!!
            .setText(R.id.tvModeEffect, item.effectRes)!!
            .setImageResource(R.id.ivModeIcon,item.pic)
            .getView<ImageView>(R.id.ivModeSwitch)
            .setImageResource(if (item.enabled) R.drawable.ic_switch_on_img else R.drawable.ic_switch_off_img)
    }
}
