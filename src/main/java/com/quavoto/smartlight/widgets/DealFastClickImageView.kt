/*
 * An image view whose click helper drops taps that come within 500 ms of the last accepted one.
 */
package com.quavoto.smartlight.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * 处理ImageView疯狂点击的问题
 */
class DealFastClickImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    fun dealClickTooFast(listener: (v: View) -> Unit) {
        // lastTime lives in the closure, so each call installs a fresh listener with its own
        // window, and the first tap always passes.
        var lastTime = 0L
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            //每隔500毫秒才能响应点击事件
            if (currentTimeMillis - lastTime > 500L) {
                // Only accepted taps move lastTime, e.g. taps at 1000 and 1400 ms: the second is
                // ignored.
                lastTime = currentTimeMillis
                listener(this)
            }
        }
    }
}
