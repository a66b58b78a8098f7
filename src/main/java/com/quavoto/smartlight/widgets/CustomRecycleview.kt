/*
 * A RecyclerView that never handles touch events on its own.
 */
package com.quavoto.smartlight.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomRecycleview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    /**
     * Returning false without calling super skips RecyclerView's own touch handling, so its drag
     * scrolling does not run.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }
}
