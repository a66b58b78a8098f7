package com.quavoto.smartlight.widgets

import android.content.Context
import android.util.AttributeSet
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout

/**
 * The date wheels in the order month, day, year, for the flavours that write dates as MM-dd-yyyy.
 * Range, formatter and the selected-date listener are those of DateWheelLayout.
 */
class NewDateWheelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DateWheelLayout(context, attrs) {

    init {
        val views = listOf(monthWheelView, monthLabelView, dayWheelView, dayLabelView, yearWheelView, yearLabelView)
        val params = views.map { it.layoutParams }
        views.forEach { removeView(it) }
        views.forEachIndexed { index, view -> addView(view, params[index]) }
    }
}
