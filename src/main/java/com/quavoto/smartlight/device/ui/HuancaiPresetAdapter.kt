package com.quavoto.smartlight.device.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.HuancaiPresetItem

/**
 * Preset cards of the Huancai controller screen. The card of selectedPresetId is drawn selected;
 * a tap hands the preset to onPresetClick. Static presets show the still cover, dynamic ones the
 * animated cover.
 */
class HuancaiPresetAdapter(private val onPresetClick: (HuancaiPresetItem) -> Unit) :
    BaseQuickAdapter<HuancaiPresetItem, BaseViewHolder>(R.layout.item_huancai_preset) {

    var isStaticTab = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selectedPresetId = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener { _, _, position -> onPresetClick(data[position]) }
    }

    fun submit(presets: List<HuancaiPresetItem>) {
        setList(presets)
    }

    override fun convert(holder: BaseViewHolder, item: HuancaiPresetItem) {
        holder.setText(R.id.presetNameTv, item.name)
            .setGone(R.id.presetCoverIv, !isStaticTab)
            .setGone(R.id.presetDynamicCoverIv, isStaticTab)
            .setBackgroundResource(
                R.id.presetInner,
                if (item.id == selectedPresetId) R.drawable.bg_huancai_preset_card_selected
                else R.drawable.bg_huancai_preset_card_normal
            )
    }
}
