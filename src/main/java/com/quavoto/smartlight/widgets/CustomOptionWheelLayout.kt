package com.quavoto.smartlight.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.github.gzuliyujiang.wheelview.contract.TextProvider
import com.quavoto.smartlight.R

/**
 * The option wheel of the app's select dialog: the chosen row in the app's main colour, and items
 * that give their own text (TextProvider) shown by that text.
 */
class CustomOptionWheelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : OptionWheelLayout(context, attrs) {

    init {
        setSelectedTextColor(ContextCompat.getColor(context, R.color.color_main))
        wheelView.setFormatter { item -> if (item is TextProvider) item.provideText() else item.toString() }
    }
}
