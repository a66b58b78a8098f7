/*
 * A text view whose click helper drops taps that come within 1000 ms of the last accepted one.
 */
package com.quavoto.smartlight.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 处理TextView疯狂点击的问题
 */
class DealFastClickTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    fun dealClickTooFast(listener: (v: View) -> Unit) {
        // Captured by the listener lambda, so the window is per call; starting at 0 lets the first
        // tap through.
        var lastTime = 0L
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            //每隔1000毫秒才能响应点击事件
            if (currentTimeMillis - lastTime > 1000L) {
                // Ignored taps leave lastTime alone, e.g. accepted at 2000 ms, taps at 2600 and
                // 3001 ms: only 3001 passes.
                lastTime = currentTimeMillis
                listener(this)
            }
        }
    }
}
