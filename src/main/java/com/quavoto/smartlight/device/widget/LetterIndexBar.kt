/*
 * Draws 27 entries, A to Z and then '#', each taking an equal share of the view's height, and maps
 * a touch's y position to one of those entries. The selected letter can be set from outside or
 * changed by touch. The listener fires only when a touch lands on an available letter that differs
 * from the current selection.
 */
package com.quavoto.smartlight.device.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Vertical A-Z index beside a list. Letters that have entries are dark, the others grey; touching
 * or sliding over an available letter reports it through onLetterChangedListener.
 */
class LetterIndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var onLetterChangedListener: ((Char) -> Unit)? = null

    private val letters = ('A'..'Z').toList() + '#'
    private var available: Set<Char> = emptySet()
    private var selected: Char? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun setAvailableLetters(letters: Set<Char>) {
        available = letters
        invalidate()
    }

    fun setSelectedLetter(letter: Char?) {
        if (selected != letter) {
            selected = letter
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (height == 0) return
        // For example, a height of 540 gives each entry a cell of 20 px.
        val cell = height.toFloat() / letters.size
        // Sized by the cell's height, but never wider than the narrow bar.
        paint.textSize = minOf(cell * 0.7f, width * 0.8f)
        letters.forEachIndexed { index, letter ->
            paint.color = when {
                letter == selected -> Color.parseColor("#1E88E5")
                letter in available -> Color.DKGRAY
                else -> Color.LTGRAY
            }
            // The baseline sits at 0.8 of each cell, which leaves room above it for the glyph.
            canvas.drawText(letter.toString(), width / 2f, cell * (index + 0.8f), paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (height == 0) return true
                // With a height of 540, y = 45 gives 45 / 540 × 27 = 2.25, so index 2, which is
                // 'C'. Touches above or below the bar are clamped to 'A' or '#'.
                val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                val letter = letters[index]
                // Touches on grey letters and repeats of the current letter change nothing, but
                // they are still consumed.
                if (letter in available && letter != selected) {
                    setSelectedLetter(letter)
                    onLetterChangedListener?.invoke(letter)
                }
                return true
            }
        }
        // Other actions, such as ACTION_UP, go to the default View handling.
        return super.onTouchEvent(event)
    }
}
