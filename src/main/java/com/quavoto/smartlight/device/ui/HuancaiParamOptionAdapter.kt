/*
 * Binds each string in the list to one row and puts the shared column label in a hidden view, so
 * every row reserves the same label space. Background and text color are set again on each bind,
 * so a recycled row always shows a white background and the same text color.
 */
package com.quavoto.smartlight.device.ui

import androidx.core.content.ContextCompat
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R

class HuancaiParamOptionAdapter(
    private val columnLabel: String
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_huancai_param_option) {

    /**
     * Replaces the whole data set through the base adapter's setList; the picker calls this on
     * each bind.
     */
    fun setFullList(items: List<String>) = setList(items)

    public override fun convert(
        holder: BaseViewHolder,
        item: String
    ) {
        val rowRoot = holder.itemView
        val labelTextView = holder.getView<TextView>(R.id.tvColumnLabel)
        val optionTextView = holder.getView<TextView>(R.id.tvOption)

        labelTextView.text = columnLabel
        // 标签保留占位但不可见
        labelTextView.visibility = View.INVISIBLE

        optionTextView.text = item

        rowRoot.setBackgroundColor(Color.WHITE)
        optionTextView.setTextColor(ContextCompat.getColor(rowRoot.context, R.color.color_text_two))
    }
}
