/*
 * Renders a color picker list where each row shows its color swatch over a selection background.
 * Each bind gives the row root a new StateListDrawable, so its look follows the view's selected
 * state, which comes from ColorBean.isSelected.
 */
package com.quavoto.smartlight.set.adapter

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.set.mvp.model.ColorBean

class ColorAdapter(list: MutableList<ColorBean>?) :
    BaseQuickAdapter<ColorBean, BaseViewHolder>(R.layout.item_chose_color, list) {

    override fun convert(holder: BaseViewHolder, colorBean: ColorBean) {
        val mStateListDrawable = StateListDrawable()
        val checked = context.resources.getDrawable(colorBean.selectDrawable)
        val unchecked =
            ColorDrawable(context.resources.getColor(android.R.color.transparent))
        // The selected state draws selectDrawable, and the unselected state draws a transparent
        // color.
        mStateListDrawable.addState(intArrayOf(android.R.attr.state_selected), checked)
        mStateListDrawable.addState(intArrayOf(-android.R.attr.state_selected), unchecked)
        holder.getView<View>(R.id.root).setBackground(mStateListDrawable)
        holder.getView<View>(R.id.root).isSelected = colorBean.isSelected
        // The inner swatch always shows the bean's own drawable, whatever the selection.
        holder.getView<View>(R.id.v_color).setBackground(context.resources.getDrawable(colorBean.drawable))
    }
}
