/*
 * getItemOffsets reserves the divider's height below each chosen row, and onDraw paints the
 * drawable into that space across the list's inner width. Both ask the same predicate, so the
 * reserved space and the drawing stay in step.
 */
package com.quavoto.smartlight.widgets

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal divider under each row of a vertical list whose adapter position passes
 * [showDivider]; other rows get no divider and no space for one.
 */
class ConditionalDividerItemDecoration(
    private val divider: Drawable,
    private val showDivider: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && showDivider(position)) {
            // A drawable with no intrinsic height, such as a plain ColorDrawable that reports -1,
            // still gets 1 px.
            outRect.set(0, 0, 0, divider.intrinsicHeight.coerceAtLeast(1))
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val height = divider.intrinsicHeight.coerceAtLeast(1)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Rows with no adapter position, for example during removal animations, are skipped.
            if (position == RecyclerView.NO_POSITION || !showDivider(position)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin, inside the space added by
            // getItemOffsets.
            val top = child.bottom + params.bottomMargin
            divider.setBounds(left, top, right, top + height)
            divider.draw(c)
        }
    }
}
