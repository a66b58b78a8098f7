/*
 * Draws a rectangle outline onto an ARGB_8888 mutable copy of a bitmap and returns the copy. The
 * corner coordinates are first clamped to the image bounds and then ordered, so callers may pass
 * the corners in any order or partly outside the image.
 */
package com.quavoto.smartlight.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.quavoto.smartlight.R
import kotlin.math.max
import kotlin.math.min

object BitmapDrawUtil {
    /**
     * 在Bitmap上画框
     * @param context
     * @param originalBitmap 原始图片
     * @param startX 起点x坐标
     * @param endX 终点x坐标
     * @param startY 起点y坐标
     * @param endY 终点y坐标
     * @param strokeWidth 线宽 px
     * @param color 画笔颜色值
     * @return 画好矩形框的Bitmap副本
     */
    fun drawRectOnBitmap(
        context: Context,
        originalBitmap: Bitmap,
        startX: Float,
        endX: Float,
        startY: Float,
        endY: Float,
        strokeWidth: Float = 5f,
        color: Int = context.resources.getColor(R.color.color_main)
    ): Bitmap {

        // 创建一个可修改的Bitmap副本，以便在上面绘制
        val bitmapWithRect = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)

        // 创建Canvas和Paint对象
        val canvas = Canvas(bitmapWithRect)
        // STROKE style draws only the border at strokeWidth pixels, leaving the inside of the
        // rectangle unchanged.
        val paint = Paint().apply {
            this.color = color
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            isAntiAlias = true
        }

        //将坐标限制在图片范围内
        val originalWidth = originalBitmap.width.toFloat()
        val originalHeight = originalBitmap.height.toFloat()

        // Clamping keeps each corner on the image, e.g. startX -10 on a 200-wide bitmap becomes 0
        // and endX 250 becomes 200.
        val convertStartX = startX.coerceIn(0F, originalWidth)
        val convertStartY = startY.coerceIn(0F, originalHeight)
        val convertEndX = endX.coerceIn(0F, originalWidth)
        // The RectF below takes min and max of each pair, so startX 150 with endX 50 still yields
        // left 50 and right 150.
        val convertEndY = endY.coerceIn(0F, originalHeight)


        // 绘制矩形框
        canvas.drawRect(
            RectF(
                min(convertStartX, convertEndX),
                min(convertStartY, convertEndY),
                max(convertStartX, convertEndX),
                max(convertStartY, convertEndY)
            ),
            paint
        )

        // The returned bitmap is the new copy; originalBitmap itself is never drawn on.
        return bitmapWithRect
    }
}
